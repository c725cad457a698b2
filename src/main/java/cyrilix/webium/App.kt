package cyrilix.webium

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import cyrilix.webium.core.PreferencesManager
import cyrilix.xstyler.XStyler
import cyrilix.xstyler.internal.style.ActivityStyle
import cyrilix.xstyler.internal.style.GlobalStyle
import cyrilix.xstyler.internal.style.ViewStyle
import cyrilix.xstyler.internal.util.AppAttribute

@HiltAndroidApp
class App : Hilt_App()
{
    @Inject
    lateinit var preferencesManager: PreferencesManager

    override fun onCreate()
    {
        super.onCreate()
        // Set before anything is styled; the package of App is taken as the application package,
        // and the !! throws if the class has no package.
        XStyler.packageName = javaClass.`package`!!.name
        // Assets are read synchronously on the main thread during startup; a missing app.json,
        // plugins.json or config file throws here and the app does not start.
        val appJson = assets.open("app.json").bufferedReader().use { it.readText() }
        val pluginsJson = assets.open("plugins.json").bufferedReader().use { it.readText() }
        val gson = Gson()
        val appAttributes = gson.fromJson<List<AppAttribute>>(appJson, object: TypeToken<List<AppAttribute>>(){}.type)
        // Parsed with the same element type as app.json, so plugins.json must hold a list of
        // AppAttribute entries.
        XStyler.plugins = gson.fromJson(pluginsJson, object: TypeToken<List<AppAttribute>>(){}.type)

        // Later entries win: an attribute name repeated for the same activity and view overwrites
        // the earlier value, because putAll replaces existing keys.
        XStyler.interceptor.globalStyle = appAttributes.fold(GlobalStyle(LinkedHashMap())) { globalStyle, appAttribute ->
            with(appAttribute) {
                val viewStyle = ViewStyle(mutableMapOf(name to value), LinkedHashMap())
                val existingStyle = globalStyle.findViewStyle(activityName, viewId)
                if (existingStyle != null) {
                    // Merge into the style already registered for this view
                    existingStyle.xmlAttributes.putAll(viewStyle.xmlAttributes)
                    existingStyle.bitmapAttributes.putAll(viewStyle.bitmapAttributes)
                } else {
                    // First entry for this activity creates its ActivityStyle; later views of the
                    // same activity are added to the existing map.
                    val viewStyles = globalStyle.activityNameToStyles[activityName]?.viewIdToStyles
                    if (viewStyles != null) {
                        viewStyles[viewId] = viewStyle
                    } else {
                        globalStyle.activityNameToStyles[activityName] = ActivityStyle(mutableMapOf(viewId to viewStyle))
                    }
                }
            }
            globalStyle
        }
        // Runs after injection in super.onCreate, so preferencesManager is initialised by this
        // point.
        val config = assets.open("config").bufferedReader().use { it.readText() }
        preferencesManager.loadPreferences(config)
    }
}
