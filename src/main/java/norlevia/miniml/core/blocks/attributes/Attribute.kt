/*
 * Empty base for attributes, generic in the value type T.
 */
package norlevia.miniml.core.blocks.attributes

abstract class Attribute<T>
