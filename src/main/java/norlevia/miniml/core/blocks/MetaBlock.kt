/*
 * Common root of blocks and groups; toString throws IllegalStateException naming the concrete
 * subclass.
 */
package norlevia.miniml.core.blocks

abstract class MetaBlock<Self, TAG : Tag<TAG, Self>, T : BlockType> where Self : MetaBlock<Self, TAG, T> {
    override fun toString(): String {
        throw IllegalStateException("Attributes are not initialized by Block Class ${this::class.java.simpleName}")
    }
}
