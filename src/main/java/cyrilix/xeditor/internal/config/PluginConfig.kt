/*
 * Holds one key/value setting tagged with a plugin id; only value can change after construction.
 */
package cyrilix.xeditor.internal.config

import androidx.annotation.Keep

@Keep
internal data class PluginConfig(
    val pluginId: String,
    val key: String,
    var value: String,
)
