/*
 * Attribute whose value type is an enum class T.
 */
package norlevia.miniml.core.blocks.attributes

class EnumAttribute<T : Enum<T>> : Attribute<T>()
