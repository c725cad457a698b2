package norlevia.master

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.net.toUri
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.findNavController
import cyrilix.webium.MainScreen
import cyrilix.webium.product.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * An empty dialog used only as a navigation target.
 */
class PickerDialog : DialogFragment()

@RunWith(RobolectricTestRunner::class)
class ViewModelEventsTest {

    private fun idle() = ShadowLooper.idleMainLooper()

    @Test
    fun fragmentActionsRunOnceOnTheObservingFragment() {
        val screen = MainScreen()
        val receivers = mutableListOf<Fragment>()
        screen.model.fragment { receivers += this }
        idle()
        // The second idle checks that the action is not delivered again; it runs once, on the main
        // fragment.
        idle()
        assertEquals(1, receivers.size)
        assertSame(screen.mainFragment, receivers[0])
    }

    @Test
    fun toastAndErrorEventsShowAToast() {
        val screen = MainScreen()
        screen.model.toastEvent.dispatch("Saved")
        idle()
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        // An error event shows its exception's message.
        screen.model.errorEvent.dispatch(IllegalStateException("Broken"))
        idle()
        assertEquals("Broken", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun linksStartTheirIntentOrSayNoAppOpensThem() {
        val screen = MainScreen()
        val app = shadowOf(screen.activity.application)
        screen.model.linkEvent.dispatch(Intent(Intent.ACTION_VIEW, "https://example.org/".toUri()))
        idle()
        assertEquals("https://example.org/", app.nextStartedActivity.dataString)
        // From here Robolectric only starts intents that some activity resolves, so the unresolved
        // link ends in the app's toast.
        app.checkActivities(true)
        screen.model.linkEvent.dispatch(Intent(Intent.ACTION_VIEW, "unknown://nothing".toUri()))
        idle()
        assertEquals("برنامه\u200cای برای باز کردن این لینک وجود ندارد.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loadingShowsOneIndicatorOverTheFragmentUntilFalse() {
        val screen = MainScreen()
        val root = screen.mainFragment.requireView() as ViewGroup
        fun indicators() = root.children.filterIsInstance<ProgressBar>().toList()
        screen.model.loadingEvent.dispatch(true)
        idle()
        // A second true must not add a second indicator.
        screen.model.loadingEvent.dispatch(true)
        idle()
        assertEquals(1, indicators().size)
        assertTrue(indicators()[0].isIndeterminate)
        // false removes the indicator from the fragment's root view.
        screen.model.loadingEvent.dispatch(false)
        idle()
        assertEquals(0, indicators().size)
    }

    @Test
    fun finishEndsTheActivity() {
        val screen = MainScreen()
        screen.model.finishEvent.dispatch(Unit)
        idle()
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun navigationReachesItsDestinationAndDismissComesBack() {
        val screen = MainScreen()
        val navController = screen.mainFragment.findNavController()
        // Dialogs are dispatched by class, and the destination records the class name.
        screen.model.dialogEvent.dispatch(PickerDialog::class)
        idle()
        val destination = navController.currentDestination as DialogFragmentNavigator.Destination
        assertEquals(PickerDialog::class.java.name, destination.className)
        // Dismiss pops back to mainFragment.
        screen.model.dismissEvent.dispatch(Unit)
        idle()
        assertEquals(R.id.mainFragment, navController.currentDestination!!.id)
    }

    @Test
    fun selectSetsAFragmentResult() {
        val screen = MainScreen()
        val results = mutableListOf<String>()
        screen.mainFragment.parentFragmentManager.setFragmentResultListener("picked", screen.activity) { _, bundle ->
            results += bundle.getString("tab")!!
        }
        screen.model.selectEvent.dispatch("picked" to Bundle().apply { putString("tab", "Blog") })
        idle()
        assertEquals(listOf("Blog"), results)
    }

    @Test
    fun launchersAreRegisteredAgainWhenTheViewIsRecreated() {
        val screen = MainScreen()
        val page = screen.page(0)
        val contract = MasterViewModel.ResultContract<Any, Any>()
        page.getViewModel().subscriptions += contract
        // Detaching and then attaching destroys and recreates the page's view; the contract must
        // be registered again for the new one.
        page.parentFragmentManager.beginTransaction().detach(page).commitNow()
        page.parentFragmentManager.beginTransaction().attach(page).commitNow()
        val saved = Bundle().also { screen.activity.activityResultRegistry.onSaveInstanceState(it) }
        // The test expects the registered key to equal contract.toString().
        assertTrue(contract.toString() in saved.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS")!!)
    }
}
