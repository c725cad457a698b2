/*
 * Declares the GET_EDITABLE_VIEWS message: a String request answered by an optional Result that
 * lists editable views for one activity.
 */
package cyrilix.xeditor.internal.message.messages

import androidx.annotation.Keep

@Suppress("SpellCheckingInspection")
internal object GetEditableViews: MessageType<String, GetEditableViews.Result?>(
    String::class.java, GetEditableViews.Result::class.java, "GET_EDITABLE_VIEWS"
) {
    
    /**
     * Each view carries its type and id plus separate maps of XML and resource attributes.
     */
    @Keep
    internal class EditableView(
        val viewType: String,
        val viewId: String,
        val xmlAttributes: Map<String, String>,
        val resAttributes: Map<String, String>
    )
    
    @Keep
    internal class Result(
        val successful: Boolean,
        val activityName: String,
        val editableViews: Array<EditableView>
    )
    
}
