package cyrilix.webium.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cyrilix.webium.app.main.main.webpage.WebpageViewModel;

/**
 * Base type for the fragment_webpage binding; it observes the page status and its two events.
 */
public abstract class FragmentWebpageBinding extends ViewDataBinding {
    public WebpageViewModel webpageViewModel;

    protected FragmentWebpageBinding(View root) {
        // 3 must match the three observed flows; no binding component is passed.
        super(null, root, 3);
    }
}
