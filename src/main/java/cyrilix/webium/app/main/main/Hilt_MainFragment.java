/*
 * Connects MainFragment to Hilt's fragment component. A FragmentComponentManager is created lazily
 * and supplies the component; on attach, the fragment builds a context wrapper once and then
 * injects itself once. getContext and the layout inflater both return contexts wrapped around this
 * fragment, so views and lookups see its component. View models come from a factory that wraps the
 * default one. Both onAttach overloads run initContextWrapper before injectIfNeeded, and the
 * Activity overload first checks that the fragment is not being attached to a different activity.
 */
package cyrilix.webium.app.main.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import kotlin.reflect.KClass;

import norlevia.master.MasterActivityFragment;

public abstract class Hilt_MainFragment extends MasterActivityFragment<cyrilix.webium.app.main.main.MainViewModel> implements GeneratedComponentManagerHolder {

    /**
     * Context wrapper handed out by getContext(), created lazily.
     */
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;

    /**
     * Whether the fragment getContext() fix is disabled (a detached fragment then keeps its wrapper).
     */
    public boolean getContextFixDisabled;

    /**
     * The component manager, created lazily.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * The lock for creating the component.
     */
    public final Object lock = new Object();

    /**
     * A boolean to track if we've injected yet.
     */
    public boolean injected = false;

    /**
     * Passes the view model's Kotlin class straight to MasterActivityFragment; no wrapper, manager
     * or injection is set up until attach.
     */
    public Hilt_MainFragment(KClass viewModelClass) {
        super(viewModelClass);
    }

    private void injectIfNeeded() {
        // The flag is set before the injector call, so if injection throws, a later attach does
        // not try again.
        if (!injected) {
            injected = true;
            // Inject only once per instance
            ((MainFragment_GeneratedInjector) generatedComponent()).injectMainFragment((MainFragment) this);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper of this fragment, so views inflated for it resolve
        // the fragment's context wrapper rather than the plain activity.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }

    public final void initContextWrapper() {
        // The wrapper is built only on the first call; it reads super.getContext(), so it needs
        // the fragment to already have a host context, as it does from onAttach onward.
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked locking: the volatile field lets later reads skip the lock, and the
            // second null check stops two threads from each creating a manager.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With the fix active, a detached fragment returns null as a plain fragment would; with
        // the fix disabled, the earlier wrapper is still returned.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return fragmentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = fragmentContextWrapper;
        boolean sameActivity;
        // Example: the wrapper was built on activity A and this call passes activity B; unwrapping
        // reaches A, sameActivity is false and checkState throws.
        if (context != null) {
            // Unwrap to the activity behind the wrapper
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            sameActivity = context == activity;
        } else {
            // No wrapper yet means no earlier attach, so there is nothing to compare against.
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }
}
