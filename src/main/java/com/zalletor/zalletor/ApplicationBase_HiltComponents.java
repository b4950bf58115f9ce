/*
 * Sets up the app's dependency-injection graph as a tree of Dagger components. SingletonC is the
 * root, and each nested @Subcomponent is a child scope for retained activity state, activities,
 * view models, fragments, views or services. The small @Module interfaces join each parent to its
 * child: their subcomponents attribute makes the child's Builder available in the parent, and
 * their @Binds method exposes that Builder under Hilt's matching generic builder type. The
 * entry-point interfaces each component implements are how Hilt's component managers reach those
 * builders at runtime, so a child can only be built once its parent exists.
 */
package com.zalletor.zalletor;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.zalletor.zalletor.api.RetrofitModule;
import com.zalletor.zalletor.v2.data.DatabaseModule;
import com.zalletor.zalletor.v2.ui.booking.BookingSocialViewModel_HiltModule;
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel_HiltModule;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentBookingPreferences_GeneratedInjector;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentNewReservationClubs_GeneratedInjector;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentNewReservationDates_GeneratedInjector;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentNewReservationDetails_GeneratedInjector;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentNewReservationMap_GeneratedInjector;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentReservationHistoryDetail_GeneratedInjector;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentReservations_GeneratedInjector;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentSelectSport_GeneratedInjector;
import com.zalletor.zalletor.v2.ui.evaluation.EvaluationViewModel_HiltModule;
import com.zalletor.zalletor.v2.ui.login.LoginViewModel_HiltModule;
import com.pm.rrss.RRSSAplication_GeneratedInjector;
import com.pm.rrss.data.NetworkModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A holder class only: the private constructor prevents instances, and all the useful declarations
 * are the nested types.
 */
public final class ApplicationBase_HiltComponents {
  private ApplicationBase_HiltComponents() {
  }

  /**
   * Per-activity scope, a child of ActivityRetainedC. Its two builder modules let it create
   * FragmentC and ViewC, and FragmentComponentBuilderEntryPoint is how fragment-side code gets a
   * FragmentC builder out of an existing ActivityC.
   */
  @Subcomponent(
      modules = {
          ApplicationBase_HiltComponents.FragmentCBuilderModule.class,
          ApplicationBase_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityBase_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Extends Hilt's ActivityComponentBuilder, which takes the Activity instance before build().
    // ActivityCBuilderModule binds it so the parent can hand it out under that generic type.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Outlives configuration changes and sits between SingletonC and ActivityC. The four
   * *_HiltModule entries are installed at this level, so their bindings can be used by ActivityC
   * and ViewModelC below it but not by SingletonC.
   */
  @Subcomponent(
      modules = {
          ApplicationBase_HiltComponents.ActivityCBuilderModule.class,
          ApplicationBase_HiltComponents.ViewModelCBuilderModule.class,
          BookingSocialViewModel_HiltModule.class,
          BookingViewModel_HiltModule.class,
          EvaluationViewModel_HiltModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LoginViewModel_HiltModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-fragment scope under ActivityC. Each of the eight fragment injector interfaces adds a
   * members-injection method, so only those fragment types can have fields filled by this
   * component. It can also create ViewWithFragmentC.
   */
  @Subcomponent(
      modules = {
          ApplicationBase_HiltComponents.ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements FragmentBookingPreferences_GeneratedInjector,
      FragmentNewReservationClubs_GeneratedInjector,
      FragmentNewReservationDates_GeneratedInjector,
      FragmentNewReservationDetails_GeneratedInjector,
      FragmentNewReservationMap_GeneratedInjector,
      FragmentReservationHistoryDetail_GeneratedInjector,
      FragmentReservations_GeneratedInjector, FragmentSelectSport_GeneratedInjector,
      FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules and no injectors, so it sees only bindings inherited from ActivityC and the
   * scopes above it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Created from FragmentC, so it inherits fragment-scoped bindings as well as everything above
   * them.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A child of ActivityRetainedC rather than ActivityC, so a view model here cannot depend on
   * activity- or fragment-scoped bindings. Its module and ViewModelFactoriesEntryPoint supply what
   * HiltViewModelFactory reads.
   */
  @Subcomponent(modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class)
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Hangs directly off SingletonC through ServiceCBuilderModule, so services see only
   * application-wide bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Module(
      subcomponents = ApplicationBase_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Module(
      subcomponents = ApplicationBase_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DatabaseModule.class,
          com.pm.rrss.data.DatabaseModule.class,
          NetworkModule.class,
          RetrofitModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ApplicationBase_GeneratedInjector,
      RRSSAplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  @Module(
      subcomponents = ApplicationBase_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(
      subcomponents = ApplicationBase_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(
      subcomponents = ApplicationBase_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = ApplicationBase_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Module(
      subcomponents = ApplicationBase_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Installed in SingletonC, this makes ActivityRetainedC the single link from the application
     * scope down to every activity, fragment, view and view-model scope.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }
}
