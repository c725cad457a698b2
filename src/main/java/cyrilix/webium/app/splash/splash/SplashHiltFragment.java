package cyrilix.webium.app.splash.splash;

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

import norlevia.master.MasterFragment;

import cyrilix.webium.product.R;

/**
 * Base for SplashFragment, inflating fragment_splash_preview, that wraps its context and injects on
 * attach.
 */
public abstract class SplashHiltFragment<VM extends SplashViewModel> extends MasterFragment<VM> implements GeneratedComponentManagerHolder {

  public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;

  public boolean getContextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public SplashHiltFragment(KClass viewModelClass) {
    // Every subclass inflates fragment_splash_preview; only the view model class varies.
    super(R.layout.fragment_splash_preview, viewModelClass);
  }

  private void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the injector call, so a nested call made during injection does not
      // inject again.
      injected = true;
      ((SplashFragment_GeneratedInjector) generatedComponent()).injectSplashFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    // super runs first so super.getContext() is set before the wrapper is built from it.
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context that resolves this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    // Built once; later attaches reuse the same wrapper, which onAttach(Activity) checks against
    // the new activity.
    if (fragmentContextWrapper == null) {
      fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the volatile read skips the lock once the manager exists, and the recheck
    // under the lock stops two threads each creating one.
    if (componentManager == null) {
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
    // A detached fragment reports null unless the fix flag is disabled, in which case the existing
    // wrapper is returned.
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
    // First attach has no wrapper yet, so there is nothing to compare.
    boolean sameActivity = true;
    if (context != null) {
      // Unwraps to the activity behind the wrapper.
      while (context instanceof ContextWrapper && !(context instanceof Activity)) {
        context = ((ContextWrapper) context).getBaseContext();
      }
      sameActivity = context == activity;
    }
    // Throws IllegalStateException when a fragment is attached again to a different activity.
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
