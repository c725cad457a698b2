package kotlinx.coroutines.selects

/**
 * PublishedApi lets public inline functions refer to this internal class.
 */
@PublishedApi
internal open class UnbiasedSelectImplementation<R> protected constructor() : SelectImplementation<R>(null) {
    protected final override fun k(impl: SelectImplementation<R>.SelectClause0Impl, block: suspend () -> R) {
        val processResult = kotlinx.coroutines.selects.a
        throw NullPointerException()
    }

    protected final override fun l(clause: SelectClause1<*>, block: suspend (Any?) -> R) {
        throw NullPointerException()
    }

    protected final override suspend fun h(): R =
        throw NullPointerException()
}
