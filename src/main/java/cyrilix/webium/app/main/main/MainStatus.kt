package cyrilix.webium.app.main.main

/**
 * Combined state across all webpages, built in MainViewModel.updateMainStatus.
 */
data class MainStatus(
    val isLoading: Boolean,
    val isError: Boolean
)
