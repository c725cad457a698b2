/*
 * Attribute whose value type is String, with no members.
 */
package norlevia.miniml.core.blocks.attributes

class StringAttribute : Attribute<String>()
