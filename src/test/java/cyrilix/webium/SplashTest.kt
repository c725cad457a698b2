package cyrilix.webium

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cyrilix.webium.app.splash.SplashActivity
import cyrilix.webium.app.splash.splash.SplashFragment
import cyrilix.webium.app.splash.splash.SplashViewModel
import cyrilix.webium.product.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun splashActivityShowsTheSplashFragment() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.splash_title)
        assertEquals("Webium", title.text.toString())
        // findFragment walks up from the view to its owning fragment, so this checks that the
        // title belongs to SplashFragment.
        val fragment = FragmentManager.findFragment<SplashFragment>(title)
        assertTrue(fragment.getViewModel() is SplashViewModel)
    }
}
