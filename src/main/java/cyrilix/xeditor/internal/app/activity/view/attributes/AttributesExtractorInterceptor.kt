package cyrilix.xeditor.internal.app.activity.view.attributes

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

private const val ANDROID_ATTR_ID = "id"

class AttributesExtractorInterceptor(
    val viewToDefaultAttributes: HashMap<Int, Map<String, String>>
): Interceptor {

    /**
     * Holds the raw XML attributes of each view by numeric id until the inflated view is matched.
     */
    private val attributesById: HashMap<Int, HashMap<String, String>> = HashMap()

    object NAMESPACE {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val xmlAttributes = chain.request().attrs

        if(xmlAttributes != null) {
            val id = xmlAttributes.getAttributeValue(NAMESPACE.ANDROID, ANDROID_ATTR_ID)

            if(id != null) {
                // Assumes the id attribute is a compiled reference such as "@123", so it drops the
                // first character and parses the rest as a number.
                val viewId = Integer.parseInt(id.substring(1))
                val values: HashMap<String, String> = hashMapOf()

                for(i in 0 until xmlAttributes.attributeCount) {
                    values.put(xmlAttributes.getAttributeName(i), xmlAttributes.getAttributeValue(i))
                }

                attributesById.put(viewId, values)
            }
        }

        // Attributes must be captured before proceed, because the request attrs are read here
        // before inflation.
        val result = chain.proceed(chain.request())

        if(result.view != null && result.view!!.id != View.NO_ID) {
            val v = result.view!!
            // A view that gained an id not seen in the XML, for example one set by code, has no
            // XML attributes.
            val attrs = attributesById[v.id] ?: HashMap()

            viewToDefaultAttributes.put(v.id, when(v){
                is TextView -> {
                    val defaults = HashMap<String, String>()
                    if(v.text != null) defaults["text"] = v.text.toString()

                    /**
                     * get the "natural" (not scaled) value of text size
                     * e.g: if real text size is 100px, and in same screen, we have another device
                     * with text size (scaled) at 2x, the expected result should be 50
                     * */
                    defaults["textSize"] = "${(v.textSize.toInt()/v.context.resources.displayMetrics.scaledDensity).toInt()}"
                    defaults
                }
                is ImageView -> {
                    val defaults = HashMap<String, String>()

                    if(attrs.get("src") != null) {
                        val src = attrs.get("src")
                        val id = Integer.parseInt(src!!.substring(1))
                        val typedValue = TypedValue()

                        v.context.resources.getValue(id, typedValue, true)

                        // Keeps only the part after the first "/", so "res/drawable/a.png" becomes
                        // "drawable/a.png"; a colour gives its value, such as "#ff1565c0".
                        defaults["src"] = typedValue.coerceToString().toString().substring(
                            typedValue.coerceToString().toString().indexOf("/")+1
                        )
                    }

                    defaults
                }
                else -> emptyMap()
            })
        }

        return result
    }
}
