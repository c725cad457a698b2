/*
 * Application base that holds the singleton component through an ApplicationComponentManager. On
 * the first onCreate it injects the App subclass before Application.onCreate runs. The supplier
 * builds SingletonCImpl from an ApplicationContextModule wrapping this application and a default
 * AppModule.
 */
package cyrilix.webium;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import cyrilix.webium.di.AppModule;

/**
 * Base application class that holds the Hilt singleton component and injects the
 * application when it is created.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  /**
   * Makes a repeated onCreate call skip injection.
   */
  public boolean injected = false;

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public final Object get() {
          // A fresh Builder always has a null appModule, so the branch below always puts in a new
          // AppModule.
          DaggerApp_HiltComponents_SingletonC.Builder builder = new DaggerApp_HiltComponents_SingletonC.Builder();
          ApplicationContextModule applicationContextModule = new ApplicationContextModule(Hilt_App.this);
          if (builder.appModule == null) {
            builder.appModule = new AppModule();
          }
          return new DaggerApp_HiltComponents_SingletonC.SingletonCImpl(builder.appModule, applicationContextModule);
        }
      });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // Inject the application only once, before the rest of onCreate runs.
    if (!injected) {
      // Set before injecting, so the flag is already true while injectApp runs.
      injected = true;
      ((App_GeneratedInjector) generatedComponent()).injectApp((App) this);
    }
    // Called only after injection, so App's injected fields are already set when
    // Application.onCreate runs.
    super.onCreate();
  }
}
