/*
 * Binds one page's WebView to a WebpageViewModel. The status flow supplies the URL to load, and
 * two event flows held by the main view model, looked up by pageIndex, request a reload or a step
 * back. The three flows are registered under local ids 0 to 2, and each marks one bit in
 * mDirtyFlags; executeBindings clears the flags and runs only the steps whose mask overlaps them.
 * Events are compared with the last ones handled, so a rebind caused by something else never
 * repeats a reload or a step back. Two listeners copy the WebView's own URL and back-history state
 * into the current status value.
 */
package cyrilix.webium.databinding

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import cyrilix.webium.app.main.main.webpage.WebpageViewModel
import cyrilix.webium.core.Downloader
import cyrilix.webium.core.WebClient
import cyrilix.webium.product.R
import cyrilix.webium.utils.Event
import cyrilix.webium.utils.setListeners

class FragmentWebpageBindingImpl : FragmentWebpageBinding {
    /**
     * The last reload and back events acted on; a new event triggers reload or goBack only when it
     * differs from these.
     */
    var lastReloadEvent: Event? = null
    var lastBackEvent: Event? = null
    /**
     * Writes the WebView's URL into the current status object in place. This sets no new StateFlow
     * value and so triggers no rebind, but it keeps the URL check in executeBindings from
     * reloading a page the WebView reached by itself.
     */
    val urlChangeListener = object : InverseBindingListener {
        override fun onChange() {
            val webViewUrl = webView.url
            webpageViewModel?.statusFlow?.value?.url = webViewUrl
        }
    }
    /**
     * Same in-place update for whether the WebView has history to go back to.
     */
    val canGoBackChangeListener = object : InverseBindingListener {
        override fun onChange() {
            val webViewCanGoBack = webView.canGoBack()
            webpageViewModel?.statusFlow?.value?.canGoBack = webViewCanGoBack
        }
    }
    /**
     * Bits: 0x1 status flow, 0x2 back events, 0x4 reload events, 0x8 the view model variable, 0x10
     * everything; touched only under synchronized(this).
     */
    var mDirtyFlags: Long = -1
    val webView: WebView

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 2, null, null)) {
    }

    /**
     * Slot 0 is the root FrameLayout and slot 1 the WebView; the binding starts with 0x10 so the
     * first pass applies the settings and listeners.
     */
    private constructor(view: View, bindings: Array<Any?>) : super(view) {
        (bindings[0] as FrameLayout).setTag(null)
        this.webView = bindings[1] as WebView
        this.webView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Local ids match the registrations made in executeBindings: 0 status, 1 back events, 2 reload
     * events.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeWebpageViewModelStatusFlow(obj as StateFlow<*>?, fieldId)
            }
            1 -> {
                return onChangeWebpageViewModelBackEvent(obj as MutableStateFlow<*>?, fieldId)
            }
            2 -> {
                return onChangeWebpageViewModelReloadEvent(obj as MutableStateFlow<*>?, fieldId)
            }
        }
        return false
    }
    // fieldId 0 means that the whole observed value changed
    private fun onChangeWebpageViewModelStatusFlow(webpageViewModelStatusFlow: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    private fun onChangeWebpageViewModelBackEvent(webpageViewModelBackEvent: MutableStateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    private fun onChangeWebpageViewModelReloadEvent(webpageViewModelReloadEvent: MutableStateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Only id 3 is accepted; setting it marks 0x8, which every mask except the plain 0x10 one
     * includes.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        // 3 is the binding variable id of webpageViewModel
        if (3 == variableId) {
            webpageViewModel = variable as WebpageViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            notifyPropertyChanged(3)
            requestRebind()
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        // Flags are taken and cleared under the lock so that later changes schedule another pass.
        val _dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val webpageViewModel = this.webpageViewModel
        var webpageViewModelStatusFlowGetValueUrl: String? = null
        var webpageViewModelDownloader: Downloader? = null
        var webpageViewModelBackEventGetValue: Event? = null
        var webpageViewModelReloadEventGetValue: Event? = null
        var webpageViewModelWebClient: WebClient? = null

        if ((_dirtyFlags and 0x1fL) != 0L) {

            if ((_dirtyFlags and 0x19L) != 0L) {
                // read WebpageViewModel.statusFlow
                val webpageViewModelStatusFlow = webpageViewModel?.statusFlow
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, webpageViewModelStatusFlow)

                // A null view model, status or URL leaves the URL null, and the load step then
                // does nothing.
                webpageViewModelStatusFlowGetValueUrl = webpageViewModelStatusFlow?.value?.url
            }
            if ((_dirtyFlags and 0x18L) != 0L && webpageViewModel != null) {
                // read WebpageViewModel.downloader
                webpageViewModelDownloader = webpageViewModel.downloader
                // read WebpageViewModel.webClient
                webpageViewModelWebClient = webpageViewModel.webClient
            }
            // 0x1e covers back events, reload events, the view model and a full rebind.
            if ((_dirtyFlags and 0x1eL) != 0L) {
                // the events of this page are kept by the main view model
                val webpageEvents = if (webpageViewModel != null) {
                    // pageIndex must be a valid index into webpageEvents.
                    webpageViewModel.mainViewModel.webpageEvents[webpageViewModel.pageIndex]
                } else {
                    null
                }

                if ((_dirtyFlags and 0x1aL) != 0L) {
                    val webpageViewModelBackEvent = webpageEvents?.backEvents
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, webpageViewModelBackEvent)
                    webpageViewModelBackEventGetValue = webpageViewModelBackEvent?.value
                }
                if ((_dirtyFlags and 0x1cL) != 0L) {
                    val webpageViewModelReloadEvent = webpageEvents?.pageEvents
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, webpageViewModelReloadEvent)
                    webpageViewModelReloadEventGetValue = webpageViewModelReloadEvent?.value
                }
            }
        }
        // batch finished
        // A null view model leaves the client and the download listener as they are.
        if ((_dirtyFlags and 0x18L) != 0L && webpageViewModel != null) {
            this.webView.setWebViewClient(webpageViewModelWebClient!!)
            this.webView.setDownloadListener(webpageViewModelDownloader!!)
        }
        if ((_dirtyFlags and 0x10L) != 0L) {
            // Applied once per full invalidation: JavaScript and DOM storage on, and the default
            // cache behaviour.
            this.webView.settings.apply {
                this.javaScriptEnabled = true
                this.domStorageEnabled = true
                this.cacheMode = WebSettings.LOAD_DEFAULT
            }
            this.webView.setListeners(urlChangeListener, canGoBackChangeListener)
        }
        if ((_dirtyFlags and 0x19L) != 0L) {
            val url = webpageViewModelStatusFlowGetValueUrl
            // Loading only when the URL differs from the WebView's current one keeps a rebind from
            // reloading the page already shown.
            if (url != null && url != this.webView.url) { this.webView.loadUrl(url) }
        }
        // Example: a new reload event E1 sets 0x4. E1 is not Initial and differs from
        // lastReloadEvent, so the page reloads and E1 is stored. A later status-only change leaves
        // reloadChanged false, and nothing repeats.
        val reloadChanged = (_dirtyFlags and 0x1cL) != 0L
        if (reloadChanged) {
            // Setting the view model also makes reloadChanged true, but an event still equal to
            // Initial or to the last one handled causes no reload.
            if (webpageViewModelReloadEventGetValue != Event.Initial && this.lastReloadEvent != webpageViewModelReloadEventGetValue) {
                this.webView.reload()
            }
        }
        val backChanged = (_dirtyFlags and 0x1aL) != 0L
        if (backChanged) {
            // Same rule for back events: goBack runs once per new event.
            if (webpageViewModelBackEventGetValue != Event.Initial && this.lastBackEvent != webpageViewModelBackEventGetValue) {
                this.webView.goBack()
            }
        }
        // The last events are stored only after both checks, and only for the flows that were
        // re-read in this pass.
        if (reloadChanged) {
            this.lastReloadEvent = webpageViewModelReloadEventGetValue
        }
        if (backChanged) {
            this.lastBackEvent = webpageViewModelBackEventGetValue
        }
    }
}
