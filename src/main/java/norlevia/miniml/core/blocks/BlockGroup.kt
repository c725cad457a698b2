/*
 * Base for block groups, typed by a Tag.BlockGroup; toString always throws.
 */
package norlevia.miniml.core.blocks

abstract class BlockGroup<Self, T : BlockType> : MetaBlock<Self, Tag.BlockGroup<Self>, T>() where Self : BlockGroup<Self, T> {
    final override fun toString(): String {
        throw NullPointerException()
    }
}
