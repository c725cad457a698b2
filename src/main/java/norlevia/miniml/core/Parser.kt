/*
 * Scans a string from a shared cursor and lazily yields index ranges: the inner span of each
 * bracketed field it finds, then one final range over everything scanned. The cursor is a
 * Ref.IntRef held by the caller, so once the sequence is drained it points at the first unscanned
 * char and a later call can resume there.
 */
package norlevia.miniml.core

import kotlin.jvm.internal.Ref

class Parser {
    /**
     * Checks each char in this order: stop char, start marker, backslash, then field opener. The
     * cursor moves only as the sequence is pulled.
     */
    private fun yieldFieldsWithYieldedRange(
        input: String,
        stopChar: Char?,
        startMarkers: MutableMap<Char, Char>,
        fieldOpeners: MutableList<Char>,
        escapeMap: MutableMap<Char, Char?>,
        fieldPairs: List<Pair<Char, Char>>,
        startIndex: Int,
        index: Ref.IntRef
    ): Sequence<IntRange> = sequence {
        // Example: "a(bc)d;" with stop ';' from 0 yields 2..3 for the field, then 0..6 once ';'
        // moves the cursor to 7.
        while (index.element < input.length) {
            val char = input[index.element]
            // The stop char is consumed, so the final range includes it.
            if (stopChar == char) {
                index.element++
                break
            }
            val startMarkerEnd = startMarkers[char]
            if (startMarkerEnd == null) {
                if (char == '\\') {
                    // Skips the backslash and the char after it; minOf holds the cursor at
                    // input.length when the backslash is last.
                    index.element = minOf(index.element + 2, input.length)
                    println("Escape at ${index.element}")
                    continue
                }
                if (fieldOpeners.contains(char)) {
                    var isEscaped = false
                    if (index.element > 0) {
                        // An opener preceded by its escapeMap char is stepped over without
                        // yielding.
                        val escapingChar = escapeMap[char]
                        val beforeChar = input[index.element - 1]
                        if (escapingChar != null && escapingChar == beforeChar) {
                            isEscaped = true
                            println("Escape opening char '$char' at ${index.element}")
                        }
                    }
                    if (!isEscaped) {
                        val openIndex = index.element
                        // An opener missing from fieldPairs makes first throw
                        // NoSuchElementException, outside the try below.
                        val fieldEnd =
                            fieldPairs.first { it.first == char }.second // Find the closing char
                        try {
                            index.element++
                            while (fieldEnd != input[index.element]) {
                                // A backslash skips the next char, so an escaped closer does not
                                // end the field.
                                if (input[index.element] == '\\') {
                                    index.element++
                                    println("Escape at ${index.element}")
                                }
                                index.element++
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            throw IllegalArgumentException("Field opened at $openIndex but not closed with $fieldEnd")
                        }
                        // Range spans from just after the opener to just before the closer, e.g.
                        // "(ab)" at 0 gives 1..2.
                        yield(IntRange(openIndex + 1, index.element - 1))
                        println("Field ($char:$fieldEnd) yielded at ${openIndex} - ${index.element + 1}")
                    }
                }
                index.element++
                continue
            } else {
                print("Start range $char at ${index.element}")
                // If the end marker is absent, the range runs to the end of the input.
                index.element = input.indexOf(startMarkerEnd, index.element).let { if (it < 0) input.length else it + 1 }
                println(" to $startMarkerEnd at ${index.element - 1} and finish yielding")
                break
            }
        }
        // Ends just before index.element, the first char not scanned.
        yield(startIndex until index.element)
        println("YIELDED : ${startIndex} - ${index.element + 1}")
    }
}
