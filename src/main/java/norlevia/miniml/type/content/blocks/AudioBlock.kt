/*
 * Audio block; its companion tag, named "audio", is one of six listed by MinimlContent.
 */
package norlevia.miniml.type.content.blocks

import norlevia.miniml.core.blocks.Block
import norlevia.miniml.core.blocks.BlockType
import norlevia.miniml.core.blocks.Tag

class AudioBlock : Block<AudioBlock, BlockType.Nothing>() {
    companion object {
        val tag = Tag.Block<AudioBlock>("audio", AudioBlock::class)
    }
}
