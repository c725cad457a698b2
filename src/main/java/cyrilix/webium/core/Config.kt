/*
 * String key and value pair; @Keep preserves its names for Gson mapping.
 */
package cyrilix.webium.core

import androidx.annotation.Keep

@Keep
data class Config(
    val key: String,
    val value: String
)
