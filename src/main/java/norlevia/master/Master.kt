/*
 * Declares Master, an empty class with no members or behavior.
 */
package norlevia.master

class Master
