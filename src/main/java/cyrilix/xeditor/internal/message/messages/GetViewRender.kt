/*
 * Declares the GET_VIEW_RENDER message, asking for one view by activity name and view id, with an
 * optional Response holding its bitmap as a string.
 */
package cyrilix.xeditor.internal.message.messages

import androidx.annotation.Keep

@Suppress("SpellCheckingInspection")
internal object GetViewRender: MessageType<GetViewRender.Request, GetViewRender.Response?>(
    Request::class.java, Response::class.java, "GET_VIEW_RENDER"
) {
    
    @Keep
    internal data class Request(val activityName: String, val viewId: String)

    @Keep
    internal data class Response(val viewBitmapString: String)
    
}
