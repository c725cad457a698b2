/*
 * Declares an internal singleton object whose body is empty.
 */
package cyrilix.xstyler.internal.styler

internal object MainStyler {

}
