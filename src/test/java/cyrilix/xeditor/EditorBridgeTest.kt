package cyrilix.xeditor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cyrilix.webium.product.R
import cyrilix.xeditor.internal.app.activity.view.attributes.AttributesExtractorInterceptor
import cyrilix.xeditor.internal.message.messages.ApplyViewAttributes
import cyrilix.xeditor.internal.message.messages.Connect
import cyrilix.xeditor.internal.message.messages.GetEditableViews
import cyrilix.xeditor.internal.message.messages.GetViewRender
import cyrilix.xeditor.internal.message.messages.MessageType
import io.github.inflationx.viewpump.FallbackViewCreator
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import android.net.Uri

@RunWith(RobolectricTestRunner::class)
class EditorBridgeTest {

    /**
     * Kept in sorted order, the order in which the result extra is expected.
     */
    private val themeFiles = listOf("icons/about.png", "icons/blog.svg", "icons/home.png")

    @Test
    fun installWithoutPermissionsListsTheThemeFiles() {
        // Without PERMISSIONS_GRANTED the activity only reports the file paths and finishes.
        val activity = Robolectric.buildActivity(InstallActivity::class.java, Intent()).setup().get()
        val shadow = shadowOf(activity)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals(themeFiles, shadow.resultIntent.getStringArrayExtra("THEME_FILE_PATHS")!!.toList())
    }

    @Test
    fun installWithPermissionsCopiesEachFileUnderTheUri() {
        val app = RuntimeEnvironment.getApplication()
        val outputs = themeFiles.associateWith { ByteArrayOutputStream() }
        outputs.forEach { (path, out) -> shadowOf(app.contentResolver).registerOutputStream(Uri.parse("content://theme/dir/$path"), out) }
        val intent = Intent().putExtra("PERMISSIONS_GRANTED", true).putExtra("THEME_DIR_URI", "content://theme/dir")
        val activity = Robolectric.buildActivity(InstallActivity::class.java, intent).setup().get()
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("THEME_INSTALLED", false))
        themeFiles.forEach { path ->
            assertTrue(app.assets.open("x/$path").readBytes().contentEquals(outputs.getValue(path).toByteArray()))
        }
    }

    @Test
    fun messagesAreFoundByNameAndCarryTheirDataAsJson() {
        assertSame(Connect, MessageType.fromName("CONNECT"))
        assertSame(GetEditableViews, MessageType.fromName("GET_EDITABLE_VIEWS"))
        assertSame(ApplyViewAttributes, MessageType.fromName("APPLY_VIEW_ATTRIBUTES"))
        assertSame(GetViewRender, MessageType.fromName("GET_VIEW_RENDER"))
        // An unknown name throws instead of giving null.
        assertThrows(IllegalArgumentException::class.java) { MessageType.fromName("UNKNOWN") }

        val request = GetViewRender.Request(".app.main.MainActivity", "loading_text")
        val message = GetViewRender.createRequest(request)
        assertSame(GetViewRender, message.type)
        // Request data is read back from the DATA string as JSON with the fields activityName and
        // viewId.
        val bundle = Bundle().apply { putString("DATA", """{"activityName":".app.main.MainActivity","viewId":"loading_text"}""") }
        assertEquals(request, GetViewRender.getRequestData(bundle))
        bundle.putString("DATA", """{"viewBitmapString":"abc"}""")
        assertEquals(GetViewRender.Response("abc"), GetViewRender.getResponseData(bundle))
        // A response built from parsed data must equal one built directly from the same data.
        assertEquals(GetViewRender.createResponse(GetViewRender.Response("abc")), GetViewRender.createResponse(GetViewRender.getResponseData(bundle)))
    }

    @Test
    fun theExtractorRecordsEachInflatedViewsDefaultAttributes() {
        val activity = Robolectric.buildActivity(BridgeActivity::class.java).setup().get()
        assertNotNull(XEditor.editor.session)
        val attributes = HashMap<Int, Map<String, String>>()
        // The extractor is installed alone and fills the given map, keyed by view id.
        ViewPump.init(ViewPump.builder().addInterceptor(AttributesExtractorInterceptor(attributes)).build())
        // Only a ViewPumpContextWrapper context sends inflation through the interceptors; the
        // theme lets the layout's attributes resolve.
        val context = ViewPumpContextWrapper.wrap(ContextThemeWrapper(activity.application, R.style.AppTheme))
        LayoutInflater.from(context).inflate(R.layout.fragment_main, FrameLayout(context), false)
        // Values are kept as text, e.g. a textSize of 16 becomes "16"; a view with nothing
        // recorded still gets an empty map.
        assertEquals(mapOf("text" to "Loading…", "textSize" to "16"), attributes[R.id.loading_text])
        assertEquals(mapOf("src" to "drawable/error_shape.xml"), attributes[R.id.error_img])
        assertEquals(emptyMap<String, String>(), attributes[R.id.loading_view])
    }

    @Test
    fun theExtractorTakesViewsWhoseIdOrSourceTheXmlDoesNotNameAsAPath() {
        val context = RuntimeEnvironment.getApplication()
        val attributes = HashMap<Int, Map<String, String>>()
        // Hands the extractor a ready-made view with the given attrs, without going through an
        // inflater.
        fun inflate(attrs: android.util.AttributeSet?, view: android.view.View) = AttributesExtractorInterceptor(attributes).intercept(object : Interceptor.Chain {
            override fun request() = InflateRequest(view.javaClass.simpleName, context, attrs, null, object : FallbackViewCreator {
                override fun onCreateView(parent: android.view.View?, name: String, context: android.content.Context, attrs: android.util.AttributeSet?) = view
            })
            override fun proceed(request: InflateRequest) = InflateResult(view, request.name, context, attrs)
        })
        inflate(null, TextView(context).apply { id = R.id.loading_text; text = "Set by code" })
        // With no AttributeSet the text is taken from the view itself.
        assertEquals("Set by code", attributes[R.id.loading_text]!!["text"])
        val colourSource = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.id, "@+id/error_img").addAttribute(android.R.attr.src, "@color/colorPrimary").build()
        inflate(colourSource, ImageView(context).apply { id = R.id.error_img })
        // A colour resource used as src is stored as its #aarrggbb value instead of a drawable
        // path.
        assertEquals(mapOf("src" to "#ff1565c0"), attributes[R.id.error_img])
    }
}
