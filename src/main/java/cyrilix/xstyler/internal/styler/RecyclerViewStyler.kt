/*
 * Types ViewStyler for RecyclerView and adds no behaviour of its own.
 */
package cyrilix.xstyler.internal.styler

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewStyler : ViewStyler<RecyclerView>()
