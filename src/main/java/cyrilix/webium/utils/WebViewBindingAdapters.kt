package cyrilix.webium.utils

import android.webkit.WebView

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener

/**
 * Both listeners hear a page that finished loading, through the WebView's chrome client.
 */
@BindingAdapter("urlAttrChanged", "canGoBackAttrChanged")
fun WebView.setListeners(urlListener: InverseBindingListener, canGoBackListener: InverseBindingListener) {
  webChromeClient = ProgressChromeClient(urlListener, canGoBackListener)
}
