/*
 * Top-level content group listing the text, image, video, audio, Aparat and YouTube block tags.
 */
package norlevia.miniml.type.content

import norlevia.miniml.core.blocks.BlockGroup
import norlevia.miniml.core.blocks.BlockType
import norlevia.miniml.core.blocks.Tag
import norlevia.miniml.type.content.blocks.AparatVideoBlock
import norlevia.miniml.type.content.blocks.AudioBlock
import norlevia.miniml.type.content.blocks.ImageBlock
import norlevia.miniml.type.content.blocks.TextBlock
import norlevia.miniml.type.content.blocks.VideoBlock
import norlevia.miniml.type.content.blocks.YouTubeVideoBlock

class MinimlContent : BlockGroup<MinimlContent, BlockType.Nothing>() {
    companion object {
        /**
         * Runs once when the companion is first initialized; reading each block's tag triggers
         * that block's companion, so all six tags exist before the group tag is built.
         */
        init {
            Tag.BlockGroup<MinimlContent>(
                MinimlContent::class,
                TextBlock.tag,
                ImageBlock.tag,
                VideoBlock.tag,
                AudioBlock.tag,
                AparatVideoBlock.tag,
                YouTubeVideoBlock.tag
            )
        }
    }
}
