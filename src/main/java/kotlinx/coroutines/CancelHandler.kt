package kotlinx.coroutines

/**
 * Handler that is invoked with the cause of a cancellation.
 */
public interface CancelHandler : NotCompleted {

    /**
     * Invoked with the cancellation [cause].
     */
    public fun e(cause: Throwable?)

    /**
     * Wraps a user-supplied handler function.
     */
    internal class UserSupplied(val d: (cause: Throwable?) -> Unit) : CancelHandler {
        // Forwards the cause unchanged, null included, straight to the wrapped function.
        override fun e(cause: Throwable?) = d(cause)
        override fun toString(): String = "CancelHandler.UserSupplied[${d.javaClass.simpleName}@${this.a}]"
    }
}
