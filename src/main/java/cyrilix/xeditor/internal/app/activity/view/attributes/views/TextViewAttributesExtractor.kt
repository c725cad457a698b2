/*
 * Declares an internal extractor implementing AttributesExtractor for TextView, adding no members
 * of its own.
 */
package cyrilix.xeditor.internal.app.activity.view.attributes.views

import android.widget.TextView

import cyrilix.xeditor.internal.app.activity.view.attributes.AttributesExtractor

internal class TextViewAttributesExtractor: AttributesExtractor<TextView>
