package callbacks

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Once a page is resumed, it becomes the primary navigation fragment of its pager, so its own
 * NavHostFragment is the one that navigation and back handling reach.
 */
class FragmentResumeListener(private val fragment: Fragment) :
    FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {

  override fun onPost() {
    // parentFragmentManager throws once the page is detached, so a page removed before this post
    // event is skipped.
    if (fragment.isAdded) {
      // Committed now and allowing state loss, so it takes effect at once even after state is
      // saved.
      fragment.parentFragmentManager.beginTransaction()
        .setPrimaryNavigationFragment(fragment)
        .commitNowAllowingStateLoss()
    }
  }
}
