package norlevia.miniml

import norlevia.miniml.type.content.MinimlContent
import norlevia.miniml.type.content.blocks.AparatVideoBlock
import norlevia.miniml.type.content.blocks.AudioBlock
import norlevia.miniml.type.content.blocks.ImageBlock
import norlevia.miniml.type.content.blocks.TextBlock
import norlevia.miniml.type.content.blocks.VideoBlock
import norlevia.miniml.type.content.blocks.YouTubeVideoBlock
import org.junit.Assert.assertEquals
import org.junit.Test

class MinimlContentTest {

    @Test
    fun contentListsEachBlockTagWithItsBlockClass() {
        MinimlContent.Companion
        assertEquals(
            listOf(TextBlock::class, ImageBlock::class, VideoBlock::class, AudioBlock::class, AparatVideoBlock::class, YouTubeVideoBlock::class),
            listOf(TextBlock.tag, ImageBlock.tag, VideoBlock.tag, AudioBlock.tag, AparatVideoBlock.tag, YouTubeVideoBlock.tag).map { it.blockClass }
        )
    }
}
