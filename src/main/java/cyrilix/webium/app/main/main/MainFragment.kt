package cyrilix.webium.app.main.main

import android.content.Context
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import cyrilix.webium.product.R
import cyrilix.webium.utils.NavHostFragmentAdapter
import cyrilix.webium.core.PreferencesManager
import cyrilix.xeditor.XEditor

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment(MainViewModel::class)
{
    @Inject
    lateinit var preferencesManager: PreferencesManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireActivity() runs before the editor check, so whatever it does happens even when the
        // exception below is thrown.
        requireActivity()
        // Any editor mode other than INDIVIDUAL fails on the unset package name
        if (XEditor.status != XEditor.Status.INDIVIDUAL)
            throw UninitializedPropertyAccessException("lateinit property packageName has not been initialized")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        val graphs = arrayListOf<Int>()
        val arguments = arrayListOf<Bundle?>()
        // One page per configured webpage, each with the same navigation graph; the index argument
        // is the only thing that tells the pages apart.
        preferencesManager.webpages.forEachIndexed { index, webpage ->
            graphs += R.navigation.nav_webpage
            arguments += Bundle().apply {
                putInt("index", index)
            }
        }
        // Uses the child fragment manager and the view lifecycle so the pages are torn down with
        // this fragment's view, not the fragment itself.
        getViewModel().adapter = NavHostFragmentAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, graphs, arguments)
    }
}
