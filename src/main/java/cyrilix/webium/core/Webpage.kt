/*
 * Describes one web page entry: its path, name, optional image and position.
 */
package cyrilix.webium.core

import androidx.annotation.Keep

@Keep
data class Webpage(var path: String, var name: String, var image: String? = null, var position: Int = 0)
