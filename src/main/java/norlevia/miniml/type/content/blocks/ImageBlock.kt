/*
 * Image block; its companion tag, named "img", is one of six listed by MinimlContent.
 */
package norlevia.miniml.type.content.blocks

import norlevia.miniml.core.blocks.Block
import norlevia.miniml.core.blocks.BlockType
import norlevia.miniml.core.blocks.Tag

class ImageBlock : Block<ImageBlock, BlockType.Nothing>() {
    companion object {
        val tag = Tag.Block<ImageBlock>("img", ImageBlock::class)
    }
}
