/*
 * Tags store a block or group class as blockClass; the self-referencing generics bind each tag
 * type to its block type.
 */
package norlevia.miniml.core.blocks

import kotlin.reflect.KClass

abstract class Tag<Self : Tag<Self, T>, T : MetaBlock<T, Self, *>>(
    val blockClass: KClass<*>
) {
    class Block<T : norlevia.miniml.core.blocks.Block<T, *>>(
        name: String,
        blockClass: KClass<*>
    ) : Tag<Block<T>, T>(blockClass)

    class BlockGroup<T : norlevia.miniml.core.blocks.BlockGroup<T, *>>(
        blockClass: KClass<*>,
        vararg tags: Tag<*, *>
    ) : Tag<BlockGroup<T>, T>(blockClass)
}
