/*
 * Contract for views that take string-keyed customizations from the styler.
 */
package cyrilix.xstyler

interface CustomizableView {
    fun setCustomizations(customizations: Map<String, String>)
}
