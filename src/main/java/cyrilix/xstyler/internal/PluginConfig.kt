/*
 * Holds one plugin setting as id, key and mutable value.
 */
package cyrilix.xstyler.internal

import androidx.annotation.Keep

@Keep
data class PluginConfig(
    val pluginId: String,
    val key: String,
    var value: String
)
