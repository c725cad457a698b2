/*
 * Parses the preferences JSON with Gson and keeps its configs and webpages, plus the main URL and
 * its bare domain.
 */
package cyrilix.webium.core

import com.google.gson.Gson
import javax.inject.Singleton

@Singleton
class PreferencesManager(private val gson: Gson) {

    lateinit var mainUrl: String
    lateinit var mainDomain: String

    var webpages: List<Webpage> = emptyList()
    var configs: List<Config> = emptyList()

    fun loadPreferences(preferencesText: String) {
        val preferences = gson.fromJson(preferencesText, WebiumPreferences::class.java)
        configs = preferences.configs
        webpages = preferences.webpages
        // With no configs, mainUrl and mainDomain stay unset and reading them throws. When configs
        // exist but have no main_url key, first throws.
        if (configs.isEmpty()) {
            return
        }
        mainUrl = configs.first { it.key == "main_url" }.value
        mainDomain = mainUrl.substringAfter("://").substringBefore("/").replace("www.", "")
    }

}
