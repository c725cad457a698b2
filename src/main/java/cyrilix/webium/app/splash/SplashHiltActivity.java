package cyrilix.webium.app.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import cyrilix.webium.BaseMasterActivity;
import cyrilix.webium.product.R;

/**
 * Base for SplashActivity, hosting the splash graph, that builds the activity component and
 * injects once the context is available.
 */
public abstract class SplashHiltActivity extends BaseMasterActivity implements GeneratedComponentManagerHolder {

    /**
     * Set in onCreate only when the application holds Hilt's component, and cleared in onDestroy.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Set before the injector call, so injection happens once per activity instance.
     */
    public boolean injected = false;

    public SplashHiltActivity() {
        super(R.navigation.activity_splash);
        // The listener fires from ComponentActivity's onCreate, so injection is done before the
        // code after super.onCreate here runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    private void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked: the volatile read skips the lock once the manager exists, and the
        // recheck under the lock stops two threads each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an application with Hilt's generated component has a holder to read; otherwise this
        // step is skipped.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // An invalid holder takes this activity's default creation extras before any view
            // model reads them.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when the application check in onCreate did not pass.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
