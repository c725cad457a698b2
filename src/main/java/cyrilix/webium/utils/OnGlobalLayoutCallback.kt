/*
 * Declares an interface with no members to implement.
 */
package cyrilix.webium.utils

interface OnGlobalLayoutCallback
