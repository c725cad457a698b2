/*
 * Types ViewStyler for TextView and adds no behaviour of its own.
 */
package cyrilix.xstyler.internal.styler

import android.widget.TextView

class TextViewStyler : ViewStyler<TextView>()
