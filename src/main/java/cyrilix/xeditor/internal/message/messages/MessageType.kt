/*
 * Defines four message kinds, each pairing a request and a response payload class: incoming
 * payloads are read as JSON from a Bundle's "DATA" string via the shared Gson, and outgoing ones
 * are wrapped in a UnifiedMessage tagged with their kind.
 */
package cyrilix.xeditor.internal.message.messages

import android.os.Bundle
import cyrilix.xeditor.internal.message.GsonProvider
import cyrilix.xeditor.internal.message.UnifiedMessage

sealed class MessageType<REQ, RES>(private val classOfREQ: Class<out REQ>, private val classOfRES: Class<out RES>, val name: String) {
    fun getRequestData(bundle: Bundle): REQ {
        val data = bundle.getString("DATA")
        return GsonProvider.gson.fromJson(data, classOfREQ)
    }

    fun getResponseData(bundle: Bundle): RES {
        val data = bundle.getString("DATA")
        return GsonProvider.gson.fromJson(data, classOfRES)
    }

    fun createRequest(data: REQ) = UnifiedMessage(
        this,
        data
    )

    fun createResponse(data: RES) = UnifiedMessage(
        this,
        data
    )

    companion object {
        // Maps a received name back to its kind; null or any unlisted name throws
        // IllegalArgumentException.
        fun fromName(name: String?) = when (name) {
            Connect.name -> Connect
            GetEditableViews.name -> GetEditableViews
            ApplyViewAttributes.name -> ApplyViewAttributes
            GetViewRender.name -> GetViewRender
            else -> throw IllegalArgumentException("Unknown message type: $name")
        }
    }
}
