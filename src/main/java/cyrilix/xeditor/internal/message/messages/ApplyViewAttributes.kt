/*
 * Declares the APPLY_VIEW_ATTRIBUTES message, handing its Request and Response classes and that
 * name to MessageType.
 */
package cyrilix.xeditor.internal.message.messages

import androidx.annotation.Keep

@Suppress("SpellCheckingInspection")
internal object ApplyViewAttributes : MessageType<ApplyViewAttributes.Request, ApplyViewAttributes.Response>(
    Request::class.java,
    Response::class.java,
    "APPLY_VIEW_ATTRIBUTES"
) {

    /**
     * Names a view in an activity and carries two separate string maps of XML and resource
     * attributes.
     */
    @Keep
    internal data class Request(val activityName: String, val viewId: String, val xmlAttributes: Map<String, String>, val resAttributes: Map<String, String>)

    @Keep
    internal data class Response(val activityClassName: String, val screenName: String, val viewBitmapString: String)

}
