/*
 * A chrome client that makes both inverse binding listeners re-read their values when a page
 * reports full progress.
 */
package cyrilix.webium.utils

import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.databinding.InverseBindingListener

class ProgressChromeClient(private val urlListener: InverseBindingListener, private val canGoBackListener: InverseBindingListener) : WebChromeClient() {

  override fun onProgressChanged(view: WebView, newProgress: Int) {
    super.onProgressChanged(view, newProgress)
    // Progress values below 100 only reach the base class.
    if (newProgress == 100) {
      urlListener.onChange()
      canGoBackListener.onChange()
    }
  }

}
