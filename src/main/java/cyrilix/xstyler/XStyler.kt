/*
 * Holds the process-wide styling state: one StylerInterceptor wired into a ViewPump,
 * late-initialized package name, attribute and plugin lists, and Gson type tokens for
 * deserializing those lists.
 */
package cyrilix.xstyler

import android.view.ViewTreeObserver
import com.google.gson.reflect.TypeToken
import io.github.inflationx.viewpump.ViewPump
import cyrilix.xstyler.internal.PluginConfig
import cyrilix.xstyler.internal.StylerInterceptor
import cyrilix.xstyler.internal.util.AppAttribute

object XStyler {
    val interceptor = StylerInterceptor()

    val viewPump = ViewPump.builder()
        .addInterceptor(
            interceptor
        )
        .build()

    /**
     * Must be set before the interceptor handles a view with an id, or reading it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var packageName: String

    lateinit var appAttributes: List<AppAttribute>

    lateinit var plugins: List<AppAttribute>

    class InitConfigTypeToken : TypeToken<List<PluginConfig>>()
    class InitAttributesTypeToken : TypeToken<List<AppAttribute>>()

    class ApplyInstantlyListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            throw NullPointerException()
        }
    }
}
