/*
 * Abstract base for the View-typed stylers; its companion copies a style's tag attribute onto any
 * view.
 */
package cyrilix.xstyler.internal.styler

import android.view.View
import cyrilix.xstyler.internal.style.ViewStyle

abstract class ViewStyler<V : View> : Styler<V> {

    companion object {
        /**
         * JvmStatic lets Java code call this as a static method on ViewStyler.
         */
        @JvmStatic
        fun applyTag(view: View, style: ViewStyle) {
            // Only the "tag" key is read; if the key is absent, the view's existing tag is left
            // unchanged.
            style.xmlAttributes["tag"]?.let {
                view.tag = it
            }
        }
    }
}
