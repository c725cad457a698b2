/*
 * isVisible adapter that switches a FrameLayout between VISIBLE and INVISIBLE, so it keeps its
 * layout space.
 */
package cyrilix.webium.utils

import android.view.View
import android.widget.FrameLayout

import androidx.databinding.BindingAdapter

@BindingAdapter("isVisible")
fun FrameLayout.setVisibleOrInvisible(visible: Boolean) {
  // A GONE layout is left as it is for either value.
  if (visible && this.visibility == View.INVISIBLE)
    this.visibility = View.VISIBLE
  else if (!visible && this.visibility == View.VISIBLE)
    this.visibility = View.INVISIBLE
}
