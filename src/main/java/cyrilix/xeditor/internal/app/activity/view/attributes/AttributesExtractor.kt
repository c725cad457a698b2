/*
 * Member-less generic interface over View subtypes; MainAttributesExtractor implements it for
 * View.
 */
package cyrilix.xeditor.internal.app.activity.view.attributes

import android.view.View

internal interface AttributesExtractor<T: View> {
}
