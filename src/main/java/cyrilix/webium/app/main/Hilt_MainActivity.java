package cyrilix.webium.app.main;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.Map;

import cyrilix.webium.BaseMasterActivity;
import cyrilix.webium.product.R;

/**
 * Base for MainActivity that builds the activity component and injects before any subclass code
 * that needs injected members runs.
 */
public abstract class Hilt_MainActivity extends BaseMasterActivity implements GeneratedComponentManagerHolder {

    /**
     * Holder whose creation extras are set in onCreate and cleared in onDestroy.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The component manager, created lazily.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * The lock for creating the component.
     */
    public final Object lock = new Object();

    /**
     * A boolean to track if we've injected yet.
     */
    public boolean injected = false;

    public Hilt_MainActivity() {
        super(R.navigation.activity_main);
        // Injection is tied to context availability so it happens during onCreate before
        // super.onCreate returns.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    /**
     * Runs at most once per instance; the flag is set before injecting, so a call made again
     * during injection does not inject twice.
     */
    private void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity();
        }
    }


    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked creation; the volatile field makes a manager built by one thread visible
        // to others, and the lock ensures only one is built.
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
        // The holder is wired only when the application hosts a generated component; otherwise the
        // holder field stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            // Keeps a reference so onDestroy can release the extras held by this activity.
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // Only hand over the creation extras if none are set yet
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder setup, so the clear is guarded.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models can be created
        ViewModelProvider.Factory delegateFactory = super.getDefaultViewModelProviderFactory();
        // The activity component's entry point supplies the key set and component builder that
        // HiltViewModelFactory uses to decide which view models it builds itself.
        return DefaultViewModelFactories.getActivityFactory(this, delegateFactory);
    }
}
