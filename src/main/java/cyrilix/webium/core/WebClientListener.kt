package cyrilix.webium.core

/**
 * Callbacks through which WebClient reports, with the URL, that a page loaded or failed.
 */
interface WebClientListener {
    fun onPageLoaded(url: String)
    fun onPageError(url: String)
}
