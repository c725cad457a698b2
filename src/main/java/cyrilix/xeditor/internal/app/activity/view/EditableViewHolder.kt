/*
 * Companion object holds one process-wide mutable map from int keys to editable view properties.
 */
package cyrilix.xeditor.internal.app.activity.view

import cyrilix.xeditor.internal.app.activity.EditableViewProperties

internal class EditableViewHolder {

    companion object {

        val editableViewsMap: MutableMap<Int, EditableViewProperties> = mutableMapOf()
    }
}
