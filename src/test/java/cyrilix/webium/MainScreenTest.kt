package cyrilix.webium

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cyrilix.webium.app.main.MainActivity
import cyrilix.webium.product.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun mainActivityShowsTheConfiguredTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val list = activity.findViewById<RecyclerView>(R.id.list_view)
        assertEquals(3, list.adapter!!.itemCount)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Home", "Blog", "About"), titles)
    }
}
