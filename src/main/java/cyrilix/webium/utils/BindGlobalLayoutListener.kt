/*
 * A global layout listener whose callback does nothing on each layout pass.
 */
package cyrilix.webium.utils

import android.view.ViewTreeObserver

class BindGlobalLayoutListener() : ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
  }

}
