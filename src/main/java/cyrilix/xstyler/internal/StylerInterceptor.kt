/*
 * Post-processes each view inflated through ViewPump by letting inflation proceed, then finding a
 * ViewStyle in globalStyle. The lookup key is the hosting activity's class name with
 * XStyler.packageName removed, plus the view's resource entry name. Image, text and recycler views
 * get the style tag and their own attributes, while other matched types are only logged. A view
 * with no id, no activity in its context chain, or no matching style is returned as inflated.
 * Because globalStyle is a replaceable var, later inflations use whatever style it holds then.
 */
package cyrilix.xstyler.internal

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import cyrilix.xstyler.CustomizableView
import cyrilix.xstyler.XStyler
import cyrilix.xstyler.internal.style.GlobalStyle
import cyrilix.xstyler.internal.styler.ViewStyler

class StylerInterceptor : Interceptor {
    /**
     * Starts with no activities, so nothing is styled until entries are added or the object is
     * replaced.
     */
    var globalStyle = GlobalStyle(
        activityNameToStyles = mutableMapOf()
    )

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(
            chain.request()
        )

        val view = result.view ?: return result

        // Views without an id have no entry name to look up a style, so they pass through
        // unchanged.
        if (view.id == View.NO_ID) {
            return result
        }

        // Walk up the context wrappers to find the hosting activity
        var context: Context = result.context
        var activity: Activity? = null
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            context = context.baseContext
        }

        // Contexts such as the application context have no Activity among their wrappers, so no
        // style key can be built.
        if (activity == null) {
            return result
        }

        // replace removes every occurrence, not just a prefix: "com.app.ui.MainActivity" with
        // packageName "com.app" gives ".ui.MainActivity", which must match the key in globalStyle.
        val activityShortName = activity.javaClass.name.replace(
            XStyler.packageName,
            ""
        )
        // Gives the part after the slash, e.g. "title" for R.id.title; an id with no resource
        // entry makes this throw Resources.NotFoundException.
        val viewName = result.context.resources.getResourceEntryName(
            view.id
        )

        val style = globalStyle.findViewStyle(
            activityName = activityShortName,
            viewName = viewName
        )

        if (style != null) {
            val attributes = style.xmlAttributes

            when (view) {
                is ImageView -> {
                    ViewStyler.applyTag(
                        view,
                        style
                    )

                    val imageBitmap = style.bitmapAttributes["src"]

                    // Without a "src" bitmap, the image keeps what the layout set.
                    if (imageBitmap != null) {
                        view.setImageBitmap(
                            imageBitmap
                        )
                    }
                }
                is TextView -> {
                    ViewStyler.applyTag(
                        view,
                        style
                    )

                    val text = attributes["text"]
                    val textSize = attributes["textSize"]

                    if (text != null) {
                        view.text = text
                    }

                    if (textSize != null) {
                        // The value is read as a bare number in sp, e.g. "18" gives 18sp; "18sp"
                        // makes toFloat throw NumberFormatException.
                        view.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            textSize.toFloat()
                        )
                    }
                }
                is RecyclerView -> {
                    ViewStyler.applyTag(
                        view,
                        style
                    )

                    // Only the two item keys are copied, and absent ones are left out, so a style
                    // with neither still passes an empty map.
                    val customizations = mutableMapOf<String, String>()

                    val itemStyle = attributes["item-style"]

                    if (itemStyle != null) {
                        customizations["item-style"] = itemStyle
                    }

                    val itemCornerRadius = attributes["item-corner-radius"]

                    if (itemCornerRadius != null) {
                        customizations["item-corner-radius"] = itemCornerRadius
                    }

                    // A plain RecyclerView gets the tag but cannot receive item settings.
                    if (view is CustomizableView) {
                        view.setCustomizations(
                            customizations
                        )
                    } else {
                        Log.e(
                            "XStyler",
                            "RecyclerView is not CustomizableView"
                        )
                    }
                }
                else -> {
                    Log.e(
                        "XStyler",
                        "View type is not supported"
                    )
                }
            }
        }

        return result
    }
}
