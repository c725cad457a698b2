/*
 * Supplies ViewPager2 pages, one NavHostFragment per position, built from the id and the Bundle at
 * the same index. Only destinationIds sets the count, so destinationArguments must be at least as
 * long. A transaction callback gives each fragment that is being raised to RESUMED a
 * FragmentResumeListener, which runs after that lifecycle change.
 */
package cyrilix.webium.utils

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import callbacks.FragmentResumeListener

class NavHostFragmentAdapter(manager: FragmentManager, lifecycle: Lifecycle, val destinationIds: ArrayList<Int>, val destinationArguments: ArrayList<Bundle?>) :
    FragmentStateAdapter(manager, lifecycle) {

  init {
    registerFragmentTransactionCallback(object : FragmentTransactionCallback() {
      override fun onFragmentMaxLifecyclePreUpdated(
        fragment: Fragment,
        maxLifecycleState: Lifecycle.State
      ): FragmentTransactionCallback.OnPostEventListener {
        // Other states keep the default listener from the base callback.
        return if (maxLifecycleState === Lifecycle.State.RESUMED) FragmentResumeListener(
            fragment
        ) else super.onFragmentMaxLifecyclePreUpdated(fragment, maxLifecycleState)
      }
    })
  }

  /**
   * Positions are indexes into both lists, from 0 to destinationIds.size - 1.
   */
  override fun getItemCount(): Int = destinationIds.size

  override fun createFragment(position: Int): NavHostFragment {
    return NavHostFragment.create(destinationIds[position], destinationArguments[position])
  }

}
