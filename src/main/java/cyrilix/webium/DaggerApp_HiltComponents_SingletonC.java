/*
 * Builds the app's object graph as a tree of components: a singleton component, then
 * activity-retained, activity, fragment, view-model, view and service components below it. Each
 * child is made by a builder that checks for its seed object before building. Each builder gets
 * references to its parent components, so a child can reach shared providers; for example, view
 * models and fragments read PreferencesManager from the singleton component. Providers wrapped in
 * DoubleCheck create their value at most once per owning component. The view-model providers are
 * not wrapped, so each get builds a new view model.
 */
package cyrilix.webium;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import cyrilix.webium.app.main.main.MainFragment;
import cyrilix.webium.app.main.main.MainViewModel;
import cyrilix.webium.app.main.main.webpage.WebpageFragment;
import cyrilix.webium.app.main.main.webpage.WebpageViewModel;
import cyrilix.webium.app.splash.splash.SplashViewModel;
import cyrilix.webium.core.Downloader;
import cyrilix.webium.core.PreferencesManager;
import cyrilix.webium.core.WebClient;
import cyrilix.webium.di.AppModule;

/**
 * Has no state of its own; it only groups the builders and component classes nested below.
 */
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class DaggerApp_HiltComponents_SingletonC {
  // Carries an optional AppModule. Hilt_App puts in a new AppModule when this field is null, then
  // passes it to SingletonCImpl.
  public static final class Builder {
    public AppModule appModule;
  }

  // Builds a retained component for one singleton component. build requires a
  // SavedStateHandleHolder, but ActivityRetainedCImpl is given only the singleton, so the holder
  // is checked and then not kept.
  public static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    public final SingletonCImpl singletonCImpl;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // This setter does no null check, unlike activity(...) or fragment(...). A null holder is
      // only rejected later, when build runs checkBuilderRequirement.
      this.savedStateHandleHolder = savedStateHandleHolder;
      return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
      // Fails here if savedStateHandleHolder(...) was never called or was given null.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Carries both parent components so the activity component can later pass them to its fragment
  // and view-model builders.
  public static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
      // A null activity fails at once with NullPointerException. The check in build therefore only
      // catches the case where activity(...) was never called.
      this.activity = Objects.requireNonNull(activity);
      return this;
    }

    @Override
    public final ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // The fragment is required at build time but is not passed to FragmentCImpl. Only the three
  // parent components go on.
  public static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public final FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  // Holds no parent references; the view is required but the component it builds is empty.
  public static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    public View view;

    @Override
    public final ViewWithFragmentComponentBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public final ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  // Same shape as ViewWithFragmentCBuilder: the view is checked for presence and then dropped, and
  // the component built is empty.
  public static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    public View view;

    @Override
    public final ViewComponentBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public final ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl();
    }
  }

  // Both a SavedStateHandle and a ViewModelLifecycle must be set. Only the handle reaches
  // ViewModelCImpl; the lifecycle is checked and then dropped.
  public static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // Accepts null; a null handle is rejected only when build runs.
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = viewModelLifecycle;
      return this;
    }

    @Override
    public final ViewModelComponent build() {
      // The handle is checked before the lifecycle, so a builder missing both reports the
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  public static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    public Service service;

    @Override
    public final ServiceComponentBuilder service(Service service) {
      this.service = Objects.requireNonNull(service);
      return this;
    }

    @Override
    public final ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl();
    }
  }

  // Empty: nothing is provided or injected at this level.
  public static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
  }

  // Injects fields into fragments. Downloader is scoped to this fragment component, and
  // PreferencesManager comes from the singleton component.
  public static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * After the first get, every WebpageFragment injected through this component shares the same
     * Downloader.
     */
    public Provider<Downloader> downloaderProvider;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityCImpl = activityCImpl;

      // Must run in the constructor. Without it downloaderProvider stays null, and
      // injectWebpageFragment2 would throw.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes the first get build the Downloader; later gets return that same
      // instance.
      this.downloaderProvider = DoubleCheck.provider(new SwitchingProvider<Downloader>(activityCImpl));
    }

    @Override
    public final void injectWebpageFragment(WebpageFragment webpageFragment) {
      injectWebpageFragment2(webpageFragment);
    }

    /**
     * Takes no argument and does nothing, because the splash fragment has no injected fields.
     */
    @Override
    public final void injectSplashFragment() {
    }

    @Override
    public final void injectMainFragment(MainFragment mainFragment) {
      injectMainFragment2(mainFragment);
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder();
    }

    /**
     * Delegates to the activity component, so the factory is built from the activity's view-model
     * keys and a new ViewModelCBuilder tied to the same retained component.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    private MainFragment injectMainFragment2(MainFragment instance) {
      // Reads the singleton-scoped provider, so every MainFragment receives the same
      // PreferencesManager as App and the view models.
      instance.preferencesManager = singletonCImpl.preferencesManagerProvider.get();
      return instance;
    }

    private WebpageFragment injectWebpageFragment2(WebpageFragment instance) {
      instance.downloader = downloaderProvider.get();
      return instance;
    }

    /**
     * id is always 0, so get always takes the Downloader case. The default branch throws
     * AssertionError with the id.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ActivityCImpl activityCImpl;

      public final int id;

      public SwitchingProvider(ActivityCImpl activityCImpl) {
        this.activityCImpl = activityCImpl;
        this.id = 0;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // cyrilix.webium.core.Downloader 
          // Builds the Downloader from the Activity that this fragment's activity component was
          // created with.
          return (T) new Downloader(activityCImpl.activity);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds the Activity and passes itself and its parents to the fragment, view and view-model
  // builders.
  public static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference, passed to FragmentCBuilder as the activity component.
     */
    public final ActivityCImpl activityCImpl = this;

    public final Activity activity;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activity;
    }

    /**
     * Empty: no activity fields are injected.
     */
    @Override
    public final void injectMainActivity() {
    }

    @Override
    public final void injectSplashActivity() {
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder();
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
      int keysLoaded = LazyClassKeyProvider.TRIGGER;
      // Names the three view models by class name, each marked TRUE. They are the same three names
      // that ViewModelCImpl.getHiltViewModelMap gives providers for, so adding a view model means
      // adding it to both maps. The builder capacity of 3 matches the entry count.
      return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(3).put("cyrilix.webium.app.main.main.MainViewModel", Boolean.TRUE).put("cyrilix.webium.app.splash.splash.SplashViewModel", Boolean.TRUE).put("cyrilix.webium.app.main.main.webpage.WebpageViewModel", Boolean.TRUE).build());
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new factory and a new ViewModelCBuilder; nothing here is cached.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @IdentifierNameString
    public static final class LazyClassKeyProvider {
      // Read before the class keys are used so that this class gets loaded.
      public static final int TRIGGER;

      static {
        TRIGGER = 0;
      }
    }
  }

  public static final class ServiceCImpl extends App_HiltComponents.ServiceC {
  }

  public static final class ViewCImpl extends App_HiltComponents.ViewC {
  }

  // Created once per builder call, holding that view model's SavedStateHandle. Its providers build
  // view models on demand.
  public static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    public final SingletonCImpl singletonCImpl;

    public final SavedStateHandle savedStateHandle;

    public Provider<MainViewModel> mainViewModelProvider;

    public Provider<SplashViewModel> splashViewModelProvider;

    public Provider<WebpageViewModel> webpageViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.savedStateHandle = savedStateHandleParam;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The ids 0, 1 and 2 pick the branch in SwitchingProvider.get, so each id must stay paired
      // with the case that builds that view model. None of the three is wrapped in DoubleCheck.
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 0);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 1);
      this.webpageViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 2);
    }

    @Override
    public final Map getHiltViewModelMap() {
      int keysLoaded = LazyClassKeyProvider.TRIGGER;
      // The same class names as getViewModelKeys, each mapped to its provider. The raw Provider
      // casts let providers of different types share one map.
      return LazyClassKeyMap.of(MapBuilder.<String, Provider>newMapBuilder(3).put("cyrilix.webium.app.main.main.MainViewModel", ((Provider) mainViewModelProvider)).put("cyrilix.webium.app.splash.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("cyrilix.webium.app.main.main.webpage.WebpageViewModel", ((Provider) webpageViewModelProvider)).build());
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Always empty: no view model here takes assisted arguments.
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * Chooses what to build by id. The ids come only from initialize, so any id other than 0, 1 or
     * 2 throws AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ViewModelCImpl viewModelCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // cyrilix.webium.app.main.main.MainViewModel 
          // The context comes from the singleton's ApplicationContextModule, and the
          // PreferencesManager is the shared singleton instance.
          return (T) new MainViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.preferencesManagerProvider.get());

          case 1: // cyrilix.webium.app.splash.splash.SplashViewModel 
          return (T) new SplashViewModel();

          case 2: // cyrilix.webium.app.main.main.webpage.WebpageViewModel 
          // Each WebpageViewModel gets this component's SavedStateHandle and its own new
          // WebClient. viewModelCImpl.singletonCImpl is the same object as singletonCImpl, because
          // initialize passes both from one constructor argument.
          return (T) new WebpageViewModel(viewModelCImpl.savedStateHandle, new WebClient(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule), viewModelCImpl.singletonCImpl.preferencesManagerProvider.get()));

          default: throw new AssertionError(id);
        }
      }
    }

    @IdentifierNameString
    public static final class LazyClassKeyProvider {
      // Read before the class keys are used so that this class gets loaded.
      public static final int TRIGGER;

      static {
        TRIGGER = 0;
      }
    }
  }

  // Owns one ActivityRetainedLifecycle and passes itself to every ActivityCBuilder it creates. All
  // activity components built from it therefore share that lifecycle.
  public static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes getActivityRetainedLifecycle return the same RetainedLifecycleImpl on
      // every call.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider() {
        this.id = 0;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) new RetainedLifecycleImpl();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Built by Hilt_App around the application context. It holds the Gson and PreferencesManager
  // providers, each creating its object at most once.
  public static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    public final AppModule appModule;

    public final ApplicationContextModule applicationContextModule;

    public final SingletonCImpl singletonCImpl = this;

    public Provider<Gson> gsonProvider;

    public Provider<PreferencesManager> preferencesManagerProvider;

    public SingletonCImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Nothing is built here, since both providers are lazy. The PreferencesManager case (id 0)
      // reads gsonProvider at get time, so both fields must be assigned before any get, which the
      // constructor ensures.
      this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 1));
      this.preferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesManager>(singletonCImpl, 0));
    }

    @Override
    public final void injectApp(App app) {
      injectApp2(app);
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set on every call.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder();
    }

    private App injectApp2(App instance) {
      // Uses the same singleton provider as the fragments and view models, so App shares their
      // PreferencesManager instance.
      instance.preferencesManager = preferencesManagerProvider.get();
      return instance;
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // cyrilix.webium.core.PreferencesManager 
          // The first PreferencesManager get also triggers the first Gson get. Both instances are
          // then fixed for the life of this component.
          return (T) new PreferencesManager(singletonCImpl.gsonProvider.get());

          case 1: // com.google.gson.Gson 
          // Throws NullPointerException if the component was built with a null AppModule.
          // Otherwise appModule is not used, and Gson is constructed directly.
          Objects.requireNonNull(singletonCImpl.appModule);
          return (T) new Gson();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
