/*
 * Maps view resource entry names to their ViewStyle within one activity.
 */
package cyrilix.xstyler.internal.style

data class ActivityStyle(
    val viewIdToStyles: MutableMap<String, ViewStyle>
)
