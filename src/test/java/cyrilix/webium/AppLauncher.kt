package cyrilix.webium

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cyrilix.webium.app.main.main.MainViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README): launches the manifest's launcher activity, or the one named by
 * -Dactivity (with -Dextras=KEY=VALUE,...), as Android would, under Robolectric; reports each
 * page's load as the browser engine would, prints what the screen holds and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // An empty property selects the manifest's launcher activity.
        val name = System.getProperty("activity").orEmpty()
        val intent = if (name.isEmpty()) {
            // Fails here when the manifest declares no launcher activity.
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
            // Takes a full or short class name: "SplashActivity" matches
            // "cyrilix.webium.app.splash.SplashActivity"; throws if none match.
            val info = activities.first { it.name == name || it.name.endsWith(".$name") }
            Intent().setClassName(app, info.name)
        }
        // Entries without '=' are dropped; "a=true,b=x=y" puts boolean a and the string "x=y"
        // under b.
        System.getProperty("extras").orEmpty().split(",").filter { it.contains("=") }.forEach {
            val (key, value) = it.split("=", limit = 2)
            if (value == "true" || value == "false") intent.putExtra(key, value.toBoolean()) else intent.putExtra(key, value)
        }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() drives the activity through create, start, post-create, resume and visible.
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // Runs posted work such as fragment transactions before the first dump.
        ShadowLooper.idleMainLooper()
        println("== ${activityClass.name}")
        // An activity that finishes during setup has no screen to dump; its result is printed
        // instead.
        if (activity.isFinishing) {
            val shadow = shadowOf(activity)
            // Arrays are turned into lists so their contents print rather than their identity.
            println("finished with result ${shadow.resultCode}: ${shadow.resultIntent?.extras?.let { b -> b.keySet().associateWith { key -> b.get(key).let { v -> if (v is Array<*>) v.toList() else v } } }}")
            return
        }
        dump(activity.window.decorView, "")
        val webViews = BrowserEngine.webViews(activity.window.decorView)
        if (webViews.isNotEmpty()) {
            // Robolectric loads no pages, so each WebView is told its load finished.
            webViews.forEach { BrowserEngine.finishLoad(it) }
            Thread.sleep(500) // lets Coil decode the tab icons off the main thread
            // Advances the main looper's clock by one second, running delayed work due within it.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            println("-- once the pages have reported their loads")
            dump(activity.window.decorView, "")
        }
        if (activity is cyrilix.webium.app.main.MainActivity) {
            val model = ViewModelProvider(activity)[MainViewModel::class.java]
            model.tabItems.value.forEach { tab ->
                val status = model.webpageStatuses[tab.index].value
                println("tab ${tab.index} '${tab.webpage.name}' selected=${tab.selected.value} url=${status.url} loading=${status.isLoading} error=${status.isError}")
            }
        }
        val view = activity.window.decorView
        // createBitmap throws if the decor view has a zero width or height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Relative to the working directory of the test run.
        val file = File("target/screenshot-${activityClass.simpleName}.png")
        // PNG is lossless, so the quality argument has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun dump(view: View, indent: String) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Only ids whose top byte is 0x7f, the app package, are looked up by name; others print
        // unnamed.
        val id = if (view.id ushr 24 == 0x7f) view.resources.getResourceEntryName(view.id) else null
        // Pixels converted to sp: 42 px at a scaledDensity of 2.625 prints 16sp.
        val text = (view as? TextView)?.text?.let { " \"$it\" (${it.let { _ -> (view.textSize / view.resources.displayMetrics.scaledDensity).toInt() }}sp)" }.orEmpty()
        val url = (view as? WebView)?.url?.let { " url=$it" }.orEmpty()
        // Views with neither an app id nor text are not printed, and their children keep the same
        // indent.
        if (id != null || text.isNotEmpty()) println("$indent${view.javaClass.simpleName}${id?.let { " #$it" }.orEmpty()}$text$url")
        if (view is ViewGroup) (0 until view.childCount).forEach { dump(view.getChildAt(it), if (id != null || text.isNotEmpty()) "$indent  " else indent) }
    }
}
