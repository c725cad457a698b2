/*
 * Implements AttributesExtractor for any View and declares no members itself.
 */
package cyrilix.xeditor.internal.app.activity.view.attributes

import android.view.View

internal class MainAttributesExtractor: AttributesExtractor<View> {
}
