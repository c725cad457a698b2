/*
 * Video block; its companion tag, named "video", is one of six listed by MinimlContent.
 */
package norlevia.miniml.type.content.blocks

import norlevia.miniml.core.blocks.Block
import norlevia.miniml.core.blocks.BlockType
import norlevia.miniml.core.blocks.Tag

class VideoBlock : Block<VideoBlock, BlockType.Nothing>() {
    companion object {
        val tag = Tag.Block<VideoBlock>("video", VideoBlock::class)
    }
}
