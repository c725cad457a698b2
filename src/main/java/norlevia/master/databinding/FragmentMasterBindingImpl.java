/*
 * Binding for fragment_master, whose root is a FrameLayout, and it binds no expressions. Pending
 * work is kept in a dirty-flag mask. Construction and invalidateAll set the mask to 2 and request
 * a rebind, executeBindings resets it to 0, and hasPendingBindings reports true while it is
 * non-zero.
 */
package norlevia.master.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import norlevia.master.MasterViewModel;

import cyrilix.webium.product.R;

public class FragmentMasterBindingImpl extends FragmentMasterBinding {
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change notification can make this binding dirty.
        return false;
    }

    public FragmentMasterBindingImpl(View root) {
        super(root);
        this.mDirtyFlags = -1L;
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 1, null, null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        // Tagging the root with this binding lets the runtime look the binding up again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
        // Only id 3, viewmodel, is recognized; any other id returns false to tell the caller that
        // this layout lacks that variable.
        if (3 == variableId) {
            // The value is only type-checked, not stored.
            MasterViewModel viewmodel = (MasterViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
