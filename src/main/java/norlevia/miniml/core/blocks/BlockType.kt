/*
 * Marker type for block kinds; Nothing is a member-less implementation.
 */
package norlevia.miniml.core.blocks

interface BlockType {
    class Nothing : BlockType
}
