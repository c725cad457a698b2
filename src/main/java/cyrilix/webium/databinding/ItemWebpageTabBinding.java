package cyrilix.webium.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import norlevia.master.recyclerview.ItemClickActionListener;

import cyrilix.webium.app.main.main.WebpageTabItem;

/**
 * Base type for the item_webpage_tab binding; it observes the tab's selected flow.
 */
public abstract class ItemWebpageTabBinding extends ViewDataBinding {
    public final ImageView icon;

    public final TextView title;

    public WebpageTabItem tabItem;

    public ItemClickActionListener<?> clickListener;

    protected ItemWebpageTabBinding(View root, ImageView icon, TextView title) {
        // One observed local field, the tab's selected flow; the binding component is null.
        super(null, root, 1);
        this.icon = icon;
        this.title = title;
    }
}
