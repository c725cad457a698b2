/*
 * Declares an empty class with no members or behaviour.
 */
package cyrilix.webium.utils

class CyriLix
