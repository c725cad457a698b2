/*
 * Declares an internal extractor implementing AttributesExtractor for ImageView, adding no members
 * of its own.
 */
package cyrilix.xeditor.internal.app.activity.view.attributes.views

import android.widget.ImageView

import cyrilix.xeditor.internal.app.activity.view.attributes.AttributesExtractor

internal class ImageViewAttributesExtractor: AttributesExtractor<ImageView>
