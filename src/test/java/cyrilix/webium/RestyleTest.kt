package cyrilix.webium

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cyrilix.webium.product.R
import cyrilix.xstyler.CustomizableRecyclerView
import cyrilix.xstyler.XStyler
import cyrilix.xstyler.internal.style.ActivityStyle
import cyrilix.xstyler.internal.style.ViewStyle
import android.util.AttributeSet
import io.github.inflationx.viewpump.FallbackViewCreator
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RestyleTest {

    private fun style(viewId: String, attributes: Map<String, String>, bitmaps: Map<String, Bitmap> = emptyMap()) {
        RuntimeEnvironment.getApplication()
        // getOrPut adds to an existing activity entry rather than replacing it, so several style()
        // calls in one test all apply.
        XStyler.interceptor.globalStyle.activityNameToStyles
            .getOrPut(".app.main.MainActivity") { ActivityStyle(mutableMapOf()) }
            .viewIdToStyles[viewId] = ViewStyle(attributes.toMutableMap(), bitmaps.toMutableMap())
    }

    /** Runs the styler alone over one inflated [view], as ViewPump would. */
    private fun intercept(view: View, context: Context): View {
        // The fallback creator and proceed both hand back the given view, so any change seen
        // afterwards comes from the styler alone.
        val request = InflateRequest.builder().name(view.javaClass.name).context(context)
            .fallbackViewCreator(object : FallbackViewCreator {
                override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet?) = view
            }).build()
        return XStyler.interceptor.intercept(object : Interceptor.Chain {
            override fun request() = request
            override fun proceed(request: InflateRequest) =
                InflateResult.builder().view(view).name(request.name).context(context).build()
        }).view!!
    }

    @Test
    fun appJsonRestylesTextViewsWithTheLaterEntryWinning() {
        val screen = MainScreen()
        val loading = screen.activity.findViewById<TextView>(R.id.loading_text)
        assertEquals("Opening the site…", loading.text.toString())
        // textSize is in pixels; dividing by scaledDensity gives the sp value back, e.g. 40px at a
        // scale of 2 is 20sp.
        assertEquals(20f, loading.textSize / loading.resources.displayMetrics.scaledDensity, 0.01f)
        assertEquals("error-title", screen.activity.findViewById<View>(R.id.error_title).tag)
        // No entry: left as the layout made it.
        assertEquals(screen.activity.getString(R.string.error_desc), screen.activity.findViewById<TextView>(R.id.error_desc).text.toString())
    }

    @Test
    fun imageViewsTakeTheirBitmapAndRecyclerViewsTheirCustomizations() {
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        style("error_img", mapOf("tag" to "image"), mapOf("src" to bitmap))
        // "other" is dropped; only the two item keys reach customizations.
        style("list_view", mapOf("item-style" to "card", "item-corner-radius" to "8", "other" to "x"))
        val screen = MainScreen()
        val image = screen.activity.findViewById<ImageView>(R.id.error_img)
        assertSame(bitmap, (image.drawable as BitmapDrawable).bitmap)
        assertEquals("image", image.tag)
        val list = screen.activity.findViewById<CustomizableRecyclerView>(R.id.list_view)
        assertEquals(mapOf("item-style" to "card", "item-corner-radius" to "8"), list.customizations)
    }

    @Test
    fun plainRecyclerViewsViewsWithoutIdAndViewsOutsideAnActivityAreLeftAlone() {
        style("error_desc", mapOf("tag" to "styled", "item-style" to "card"))
        style("loading_text", mapOf("text" to "styled"))
        val screen = MainScreen()
        val plain = RecyclerView(screen.activity).apply { id = R.id.error_desc }
        intercept(plain, screen.activity)
        assertEquals("styled", plain.tag)
        // A plain RecyclerView still takes ordinary attributes such as tag, but item-style is
        // skipped with a log line under XStyler.
        assertTrue(ShadowLog.getLogsForTag("XStyler").any { it.msg == "RecyclerView is not CustomizableView" })

        val noId = TextView(screen.activity)
        intercept(noId, screen.activity)
        // Without an id the view matches no style entry, so its text stays empty.
        assertEquals("", noId.text.toString())

        // Inflated with the application instead of an activity, the view is not restyled even
        // though its id has an entry.
        val outside = TextView(screen.activity.application).apply { id = R.id.loading_text }
        intercept(outside, screen.activity.application)
        assertEquals("", outside.text.toString())
        assertNull(outside.tag)
    }
}
