/*
 * Binding for item_master that stores its action listener and binds no view expressions. A
 * dirty-flag mask records pending work. Construction and invalidateAll set the mask to 4 and
 * request a rebind, executeBindings resets it to 0, and hasPendingBindings reports true while it
 * is non-zero.
 */
package norlevia.master.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import norlevia.master.recyclerview.MasterActionListener;
import norlevia.master.recyclerview.MasterItem;

import cyrilix.webium.product.R;

public class ItemMasterBindingImpl extends ItemMasterBinding {
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemMasterBindingImpl(View root) {
        super(root);
        this.mDirtyFlags = -1L;
        // A count of 1 makes mapBindings return a single slot, which holds the root view at index
        // 0.
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 1, null, null);
        View view = (View) bindings[0];
        view.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2, item, is accepted but dropped, and id 1 stores the listener, so passing null
        // clears it. A value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            // The value is only type-checked, not stored.
            MasterItem item = (MasterItem) variable;
        } else if (1 == variableId) {
            this.mActionlistener = (MasterActionListener) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
