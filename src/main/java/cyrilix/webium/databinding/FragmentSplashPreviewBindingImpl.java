package cyrilix.webium.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cyrilix.webium.app.splash.splash.SplashViewModel;
import cyrilix.webium.product.R;

/**
 * Binding for fragment_splash_preview: the splash layout binds no expressions, it only takes the
 * view model.
 */
public class FragmentSplashPreviewBindingImpl extends ViewDataBinding {
    public long mDirtyFlags;

    public SplashViewModel viewmodel;

    public FragmentSplashPreviewBindingImpl(View root) {
        // No observed local fields, and no binding component.
        super(null, root, 0);
        // One binding slot: slot 0 is the root view, whose layout tag is cleared.
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 1, null, null);
        ((View) bindings[0]).setTag(null);
        // Tagging the root lets DataBindingUtil find this binding from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever requests a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so executing only clears the dirty flags.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 3 is "viewmodel"
        if (3 == variableId) {
            // Storing the model marks nothing dirty, since no expression reads it.
            viewmodel = (SplashViewModel) variable;
            return true;
        }
        // Other ids do not belong to this layout; false tells the caller nothing was set.
        return false;
    }
}
