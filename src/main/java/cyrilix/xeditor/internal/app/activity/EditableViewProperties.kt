/*
 * Holds one view's type, id, position, size and optional default attribute values.
 */
package cyrilix.xeditor.internal.app.activity

import androidx.annotation.Keep

@Keep
data class EditableViewProperties(
    val type: String,
    val id: String,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val defaultAttributesValues: Map<String, String>?
)
