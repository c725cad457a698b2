/*
 * Base for single blocks, typed by a Tag.Block; its toString always throws.
 */
package norlevia.miniml.core.blocks

abstract class Block<Self, T : BlockType> : MetaBlock<Self, Tag.Block<Self>, T>() where Self : Block<Self, T> {
    final override fun toString(): String {
        super.toString()
        throw NullPointerException()
    }
}
