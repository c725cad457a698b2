package cyrilix.xstyler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom [RecyclerView] that can be customized by XEditor
 */
class CustomizableRecyclerView : RecyclerView, CustomizableView {
    /**
     * Read when items are bound; replaced only through setCustomizations.
     */
    var customizations: Map<String, String> = emptyMap()
        private set

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Assigning the current adapter to itself forces every visible item to bind again, so new
     * customizations show without a new adapter.
     */
    override fun setCustomizations(customizations: Map<String, String>) {
        this.customizations = customizations
        // Re-setting the adapter rebinds all items with the new customizations
        adapter = adapter
    }
}
