package norlevia.miniml

import kotlin.jvm.internal.Ref
import norlevia.miniml.core.Parser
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
        // Touching the companion loads MinimlContent first, so its initialization runs before each
        // tag's blockClass is read.
        MinimlContent.Companion
        assertEquals(
            listOf(TextBlock::class, ImageBlock::class, VideoBlock::class, AudioBlock::class, AparatVideoBlock::class, YouTubeVideoBlock::class),
            listOf(TextBlock.tag, ImageBlock.tag, VideoBlock.tag, AudioBlock.tag, AparatVideoBlock.tag, YouTubeVideoBlock.tag).map { it.blockClass }
        )
    }

    /** Scans [input] from 0 with ';' as the stop char and "()" as the only field; gives the ranges and where scanning stopped. */
    private fun scan(input: String, startMarkers: Map<Char, Char> = emptyMap()): Pair<List<IntRange>, Int> {
        // The method is private, so it is found by name through reflection; single() fails if it
        // is renamed or overloaded.
        val method = Parser::class.java.declaredMethods.single { it.name == "yieldFieldsWithYieldedRange" }.apply { isAccessible = true }
        val index = Ref.IntRef()
        @Suppress("UNCHECKED_CAST")
        val ranges = method.invoke(Parser(), input, ';', startMarkers.toMutableMap(), mutableListOf('('), mutableMapOf<Char, Char?>(), listOf('(' to ')'), 0, index) as Sequence<IntRange>
        return ranges.toList() to index.element
    }

    @Test
    fun theParserYieldsInnerFieldRangesThenTheScannedRange() {
        // The inner field 1..2 comes before the whole scanned range 0..4; scanning ends at 5, the
        // input length.
        assertEquals(listOf(1..2, 0..4) to 5, scan("(ab)c"))
        // The backslash escapes '(' so no field starts; the scan stops at ';' at index 7 and
        // covers 0..6.
        assertEquals(listOf(0..6) to 7, scan("a\\(b)c;d"))
        // An escaped ';' does not stop the scan, which runs to the end.
        assertEquals(listOf(0..4) to 5, scan("a\\;bc"))
        // With '<' as a start marker and no closing '>', scanning still ends at the input end, 5.
        assertEquals(listOf(0..4) to 5, scan("ab<cd", mapOf('<' to '>')))
    }
}
