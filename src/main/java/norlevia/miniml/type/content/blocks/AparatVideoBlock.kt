/*
 * Aparat video block; its companion tag, named "aparat", is one of six listed by MinimlContent.
 */
package norlevia.miniml.type.content.blocks

import norlevia.miniml.core.blocks.Block
import norlevia.miniml.core.blocks.BlockType
import norlevia.miniml.core.blocks.Tag

class AparatVideoBlock : Block<AparatVideoBlock, BlockType.Nothing>() {
    companion object {
        val tag = Tag.Block<AparatVideoBlock>("aparat", AparatVideoBlock::class)
    }
}
