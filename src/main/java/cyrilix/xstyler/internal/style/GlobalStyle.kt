package cyrilix.xstyler.internal.style

/**
 * Global style that contains styles of all activities, keyed by activity name
 */
data class GlobalStyle(
    val activityNameToStyles: MutableMap<String, ActivityStyle>
) {
    /**
     * Empty companion lets extension functions be declared on the type.
     */
    companion object;

    /**
     * Find [ViewStyle] by the name of the [View] and by the activity name of the [View]
     */
    fun findViewStyle(activityName: String, viewName: String) = activityNameToStyles[activityName]?.viewIdToStyles?.get(viewName)
}
