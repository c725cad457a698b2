/*
 * Pairs a payload with its MessageType so both travel as one Serializable value, with equality,
 * hashing and text form built from those two fields.
 */
package cyrilix.xeditor.internal.message

import java.io.Serializable

import cyrilix.xeditor.internal.message.messages.MessageType

/**
 * The type is star-projected, so nothing here ties the class of data to that type's request or
 * response class.
 */
class UnifiedMessage<T : Any>(
    val type: MessageType<*, *>, val data: T?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnifiedMessage<*>) return false

        if (type != other.type) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A null payload adds 0, so the result is 31 * type.hashCode().
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UnifiedMessage(type=$type, data=$data)"
    }

    companion object

}
