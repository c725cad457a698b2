/*
 * The shape Gson parses from the preferences JSON; @Keep preserves its names.
 */
package cyrilix.webium.core

import androidx.annotation.Keep

@Keep
data class WebiumPreferences(
    val configs: List<Config>,
    val webpages: List<Webpage>
)
