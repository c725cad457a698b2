/*
 * Generic Hilt base for WebpageFragment, which inflates fragment_webpage and uses any
 * WebpageViewModel subtype as VM. A lazily created FragmentComponentManager provides the
 * component, and attaching builds the context wrapper once and then injects the fragment once
 * through WebpageFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out this
 * wrapper, so inflated views see the fragment's component. The default view model factory is
 * wrapped so that Hilt view models can be built. Attaching to a second, different activity fails a
 * precondition.
 */
package cyrilix.webium.app.main.main.webpage;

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

public abstract class WebpageHiltFragment<VM extends WebpageViewModel> extends MasterFragment<VM> implements GeneratedComponentManagerHolder {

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

  public WebpageHiltFragment(KClass viewModelClass) {
    // Fixes the layout to fragment_webpage and forwards the view model class; no Hilt state exists
    // until attach.
    super(R.layout.fragment_webpage, viewModelClass);
  }

  private void injectIfNeeded() {
    if (!injected) {
      // The flag is set first, so a failed injection is not repeated by a later attach; the cast
      // to WebpageFragment requires this instance to be one.
      injected = true;
      // Inject only once per instance
      ((WebpageFragment_GeneratedInjector) generatedComponent()).injectWebpageFragment((WebpageFragment) this);
    }
  }


  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation then uses a wrapper of this fragment in place of the host's plain context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  public final void initContextWrapper() {
    // Created only while null, using super.getContext(), which is non-null only once the fragment
    // is attached.
    if (fragmentContextWrapper == null) {
      fragmentContextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The volatile read avoids locking after creation, and the re-check inside the lock keeps to
      // a single manager when two threads race.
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
    // Returns null for a detached fragment unless the fix is disabled, in which case the stale
    // wrapper is kept.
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
    if (context != null) {
      // Unwrap to the activity behind the wrapper
      while (context instanceof ContextWrapper && !(context instanceof Activity)) {
        context = ((ContextWrapper) context).getBaseContext();
      }
      // Unwrapping the old wrapper must reach the same activity object; a different activity means
      // the fragment was retained across hosts, and checkState throws.
      sameActivity = context == activity;
    } else {
      // Without a wrapper there was no earlier attach to compare against.
      sameActivity = true;
    }
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
