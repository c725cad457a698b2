package cyrilix.webium.app.main.main

/**
 * url and canGoBack are mutable in place; changing them does not emit from the holding state flow.
 */
data class WebpageStatus(
    var url: String,
    var canGoBack: Boolean,
    val isLoading: Boolean,
    val isError: Boolean
)
