/*
 * Base binding type for fragment_master, built without a binding component and observing no
 * fields.
 */
package norlevia.master.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMasterBinding extends ViewDataBinding {

    public FragmentMasterBinding(View _root) {
        super(null, _root, 0);
    }
}
