package norlevia.miniml.type.content.blocks

import norlevia.miniml.core.blocks.Block
import norlevia.miniml.core.blocks.BlockType
import norlevia.miniml.core.blocks.Tag

/**
 * Block registered under the tag name "text".
 */
class TextBlock : Block<TextBlock, BlockType.Nothing>() {
    companion object {
        /**
         * Held in the companion, so every TextBlock shares this one tag.
         */
        val tag = Tag.Block<TextBlock>("text", TextBlock::class)
    }
}
