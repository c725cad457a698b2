/*
 * Types ViewStyler for ImageView and adds no behaviour of its own.
 */
package cyrilix.xstyler.internal.styler

import android.widget.ImageView

class ImageViewStyler : ViewStyler<ImageView>()
