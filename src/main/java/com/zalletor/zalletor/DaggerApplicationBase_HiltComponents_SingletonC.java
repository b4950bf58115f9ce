/*
 * Wires the application's dependency graph as nested Hilt components: an application-wide
 * singleton component, a retained-activity component, and per-activity, fragment, view, view-model
 * and service components, each created through a small builder. Singleton objects such as the
 * database, the two repositories, the Retrofit chain, the RRSS core view model and two list
 * adapters are built on first use and cached in volatile fields, each guarded by its own sentinel
 * lock. Index-based SwitchingProvider classes give deferred access to those objects. The activity
 * component uses its own SwitchingProvider to supply four view-model assisted factories, keyed by
 * view-model class name, to the view-model factories that activities and fragments use. The static
 * Builder must receive an ApplicationContextModule before build(); the other two modules get
 * defaults when absent.
 */
package com.zalletor.zalletor;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.zalletor.zalletor.api.RetrofitModule;
import com.zalletor.zalletor.api.RetrofitModule_ProvideApiRestFactory;
import com.zalletor.zalletor.api.RetrofitModule_ProvideGsonBuilderFactory;
import com.zalletor.zalletor.api.RetrofitModule_ProvideNetworkResponseAdapterFactoryFactory;
import com.zalletor.zalletor.api.RetrofitModule_ProvideRetrofitFactory;
import com.zalletor.zalletor.v2.data.AppDatabase;
import com.zalletor.zalletor.v2.data.DatabaseModule;
import com.zalletor.zalletor.v2.data.DatabaseModule_ProvideAppDatabaseFactory;
import com.zalletor.zalletor.v2.data.DatabaseModule_ProvideClubAppConfigDaoFactory;
import com.zalletor.zalletor.v2.data.DatabaseModule_ProvideSportDaoFactory;
import com.zalletor.zalletor.v2.data.dao.ClubAppConfigDao;
import com.zalletor.zalletor.v2.data.dao.SportDao;
import com.zalletor.zalletor.v2.data.repository.BookingRepository;
import com.zalletor.zalletor.v2.data.repository.ClubAppConfigRepository;
import com.zalletor.zalletor.v2.repository.AuthRepository;
import com.zalletor.zalletor.v2.rest.ApiRest;
import com.zalletor.zalletor.v2.rest.networkadapter.NetworkResponseAdapterFactory;
import com.zalletor.zalletor.v2.ui.booking.BookingSocialViewModel_AssistedFactory;
import com.zalletor.zalletor.v2.ui.booking.BookingSocialViewModel_AssistedFactory_Factory;
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel_AssistedFactory;
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel_AssistedFactory_Factory;
import com.zalletor.zalletor.v2.ui.booking.adapters.ProductsAdapter;
import com.zalletor.zalletor.v2.ui.booking.adapters.SportsAdapter;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentBookingPreferences;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentNewReservationClubs;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentNewReservationDates;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentNewReservationDetails;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentNewReservationMap;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentReservationHistoryDetail;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentReservationHistoryDetail_MembersInjector;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentReservations;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentSelectSport;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentSelectSport_MembersInjector;
import com.zalletor.zalletor.v2.ui.evaluation.EvaluationViewModel_AssistedFactory;
import com.zalletor.zalletor.v2.ui.evaluation.EvaluationViewModel_AssistedFactory_Factory;
import com.zalletor.zalletor.v2.ui.login.LoginViewModel_AssistedFactory;
import com.zalletor.zalletor.v2.ui.login.LoginViewModel_AssistedFactory_Factory;
import com.pm.rrss.RRSSAplication;
import com.pm.rrss.data.NetworkModule;
import com.pm.rrss.data.NetworkModule_ProviedeRRSSCore$rrss_zalletorPremiumReleaseFactory;
import com.pm.rrss.viewmodels.RRSSCoreViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Instances come only from builder(), because the constructor is private. Every nested component
 * is an inner class and reads this instance's modules and cached singletons through the enclosing
 * reference.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApplicationBase_HiltComponents_SingletonC extends ApplicationBase_HiltComponents.SingletonC {
  // The module instances are fixed at construction and passed into the static factory calls that
  // need them.
  private final ApplicationContextModule applicationContextModule;

  // Supplies the AppDatabase and both DAOs; when the builder received none, a default
  // DatabaseModule is used.
  private final DatabaseModule databaseModule;

  // Read only when the RRSS core view model is built.
  private final NetworkModule networkModule;

  // Stays null until applicationProvider() first runs; that getter fills it without locking.
  private volatile Provider<Application> provideApplicationProvider;

  // Holds a MemoizedSentinel until the database is built, then the AppDatabase itself. It is
  // volatile so a thread reading outside the lock sees the finished object. Every cached field
  // below follows the same pattern with its own sentinel, so each binding locks on a separate
  // object.
  private volatile Object appDatabase = new MemoizedSentinel();

  // The provider defers the build, so a view-model factory can hold it without creating the
  // repository or the database behind it.
  private volatile Provider<BookingRepository> bookingRepositoryProvider;

  private volatile Object bookingRepository = new MemoizedSentinel();

  private volatile Provider<ClubAppConfigRepository> clubAppConfigRepositoryProvider;

  private volatile Object clubAppConfigRepository = new MemoizedSentinel();

  // The field name mirrors the module method it wraps; the provider hands out the cached
  // rRSSCoreViewModel below.
  private volatile Provider<RRSSCoreViewModel> proviedeRRSSCore$rrss_zalletorPremiumReleaseProvider;

  private volatile Object rRSSCoreViewModel = new MemoizedSentinel();

  // The four Retrofit-related caches form a chain: gson and networkResponseAdapterFactory feed
  // retrofitBuilder, which feeds apiRest.
  private volatile Object gson = new MemoizedSentinel();

  private volatile Object networkResponseAdapterFactory = new MemoizedSentinel();

  private volatile Object retrofitBuilder = new MemoizedSentinel();

  private volatile Object apiRest = new MemoizedSentinel();

  // Each adapter cache holds one instance for the whole singleton component, so every fragment
  // injected with that adapter receives the same object.
  private volatile Object productsAdapter = new MemoizedSentinel();

  private volatile Object sportsAdapter = new MemoizedSentinel();

  // Reached only through Builder.build(), which has already checked or defaulted the modules, so
  // none of the three parameters is null here.
  private DaggerApplicationBase_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      DatabaseModule databaseModuleParam, NetworkModule networkModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.databaseModule = databaseModuleParam;
    this.networkModule = networkModuleParam;

  }

  // Start point for making the component; see Builder.build() for which module is required.
  public static Builder builder() {
    return new Builder();
  }

  // Lazy init without a lock: two threads may each create a SwitchingProvider(0) and one write
  // wins. Either copy behaves the same, because it holds only its id and reads the module on each
  // get(). Id 0 must match the Application case of the outer SwitchingProvider.
  @SuppressWarnings("unchecked")
  private Provider<Application> applicationProvider() {
    Provider localProvider = provideApplicationProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(0);
      provideApplicationProvider = (Provider<Application>)localProvider;
    }
    return (Provider<Application>)localProvider;
  }

  // Double-checked lazy build. Example: the first call sees sentinel S, locks S, builds the
  // database from the application context and stores it. Later calls find a non-sentinel value and
  // return without locking.
  private AppDatabase appDatabase() {
    Object localAppDatabase = appDatabase;
    if (localAppDatabase instanceof MemoizedSentinel) {
      synchronized(localAppDatabase) {
        // Reread under the lock, because another thread may have finished the build while this one
        // waited.
        localAppDatabase = appDatabase;
        if (localAppDatabase instanceof MemoizedSentinel) {
          localAppDatabase = DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          // reentrantCheck returns the new instance unless a recursive call has already stored a
          // different one, in which case Dagger throws instead of keeping two databases.
          appDatabase = DoubleCheck.reentrantCheck(appDatabase, localAppDatabase);
        }
      }
    }
    return (AppDatabase) localAppDatabase;
  }

  // Not cached: it asks the database for the DAO on each call, but in this class it runs only
  // inside the locked build of bookingRepository.
  private SportDao sportDao() {
    return DatabaseModule_ProvideSportDaoFactory.provideSportDao(databaseModule, appDatabase());
  }

  // Same pattern as appDatabase. On the first call, sportDao() triggers appDatabase(), which takes
  // its own, different sentinel lock. The repository is then built around that DAO, and later
  // calls return it without locking.
  private BookingRepository bookingRepository() {
    Object localBookingRepository = bookingRepository;
    if (localBookingRepository instanceof MemoizedSentinel) {
      synchronized(localBookingRepository) {
        localBookingRepository = bookingRepository;
        if (localBookingRepository instanceof MemoizedSentinel) {
          localBookingRepository = new BookingRepository(sportDao());
          bookingRepository = DoubleCheck.reentrantCheck(bookingRepository, localBookingRepository);
        }
      }
    }
    return (BookingRepository) localBookingRepository;
  }

  // Id 1 routes get() to bookingRepository(), so the repository is built on the first get() rather
  // than when the booking factory is created.
  @SuppressWarnings("unchecked")
  private Provider<BookingRepository> bookingRepositoryProvider() {
    Provider localProvider = bookingRepositoryProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(1);
      bookingRepositoryProvider = (Provider<BookingRepository>)localProvider;
    }
    return (Provider<BookingRepository>)localProvider;
  }

  // Like sportDao, fetched anew on each call; here only during the locked build of
  // clubAppConfigRepository.
  private ClubAppConfigDao clubAppConfigDao() {
    return DatabaseModule_ProvideClubAppConfigDaoFactory.provideClubAppConfigDao(databaseModule, appDatabase());
  }

  // Cached like bookingRepository. Its DAO comes from the same cached AppDatabase, so both
  // repositories share one database instance.
  private ClubAppConfigRepository clubAppConfigRepository() {
    Object localClubAppConfigRepository = clubAppConfigRepository;
    if (localClubAppConfigRepository instanceof MemoizedSentinel) {
      synchronized(localClubAppConfigRepository) {
        localClubAppConfigRepository = clubAppConfigRepository;
        if (localClubAppConfigRepository instanceof MemoizedSentinel) {
          localClubAppConfigRepository = new ClubAppConfigRepository(clubAppConfigDao());
          clubAppConfigRepository = DoubleCheck.reentrantCheck(clubAppConfigRepository, localClubAppConfigRepository);
        }
      }
    }
    return (ClubAppConfigRepository) localClubAppConfigRepository;
  }

  // Id 2 selects clubAppConfigRepository() in the outer SwitchingProvider; the booking and login
  // view-model factories both receive this provider.
  @SuppressWarnings("unchecked")
  private Provider<ClubAppConfigRepository> clubAppConfigRepositoryProvider() {
    Provider localProvider = clubAppConfigRepositoryProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(2);
      clubAppConfigRepositoryProvider = (Provider<ClubAppConfigRepository>)localProvider;
    }
    return (Provider<ClubAppConfigRepository>)localProvider;
  }

  // One RRSSCoreViewModel exists for the whole singleton component. It is built from the network
  // module and the Application on first use, then reused by every factory that receives its
  // provider.
  private RRSSCoreViewModel rRSSCoreViewModel() {
    Object localRRSSCoreViewModel = rRSSCoreViewModel;
    if (localRRSSCoreViewModel instanceof MemoizedSentinel) {
      synchronized(localRRSSCoreViewModel) {
        localRRSSCoreViewModel = rRSSCoreViewModel;
        if (localRRSSCoreViewModel instanceof MemoizedSentinel) {
          localRRSSCoreViewModel = NetworkModule_ProviedeRRSSCore$rrss_zalletorPremiumReleaseFactory.proviedeRRSSCore$rrss_zalletorPremiumRelease(networkModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          rRSSCoreViewModel = DoubleCheck.reentrantCheck(rRSSCoreViewModel, localRRSSCoreViewModel);
        }
      }
    }
    return (RRSSCoreViewModel) localRRSSCoreViewModel;
  }

  // Id 3 selects rRSSCoreViewModel(); the booking and login view-model factories receive this
  // provider.
  @SuppressWarnings("unchecked")
  private Provider<RRSSCoreViewModel> rRSSCoreViewModelProvider() {
    Provider localProvider = proviedeRRSSCore$rrss_zalletorPremiumReleaseProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(3);
      proviedeRRSSCore$rrss_zalletorPremiumReleaseProvider = (Provider<RRSSCoreViewModel>)localProvider;
    }
    return (Provider<RRSSCoreViewModel>)localProvider;
  }

  // Gson comes from a static module method with no inputs; caching keeps one instance for the
  // Retrofit builder.
  private Gson gson() {
    Object localGson = gson;
    if (localGson instanceof MemoizedSentinel) {
      synchronized(localGson) {
        localGson = gson;
        if (localGson instanceof MemoizedSentinel) {
          localGson = RetrofitModule_ProvideGsonBuilderFactory.provideGsonBuilder();
          gson = DoubleCheck.reentrantCheck(gson, localGson);
        }
      }
    }
    return (Gson) localGson;
  }

  // Built once by a no-argument static method and passed only into the Retrofit builder.
  private NetworkResponseAdapterFactory networkResponseAdapterFactory() {
    Object localNetworkResponseAdapterFactory = networkResponseAdapterFactory;
    if (localNetworkResponseAdapterFactory instanceof MemoizedSentinel) {
      synchronized(localNetworkResponseAdapterFactory) {
        localNetworkResponseAdapterFactory = networkResponseAdapterFactory;
        if (localNetworkResponseAdapterFactory instanceof MemoizedSentinel) {
          localNetworkResponseAdapterFactory = RetrofitModule_ProvideNetworkResponseAdapterFactoryFactory.provideNetworkResponseAdapterFactory();
          networkResponseAdapterFactory = DoubleCheck.reentrantCheck(networkResponseAdapterFactory, localNetworkResponseAdapterFactory);
        }
      }
    }
    return (NetworkResponseAdapterFactory) localNetworkResponseAdapterFactory;
  }

  // Building the Retrofit.Builder first resolves gson() and networkResponseAdapterFactory(), each
  // under its own lock, while this method still holds the retrofitBuilder lock.
  private Retrofit.Builder retrofitBuilder() {
    Object localRetrofitBuilder = retrofitBuilder;
    if (localRetrofitBuilder instanceof MemoizedSentinel) {
      synchronized(localRetrofitBuilder) {
        localRetrofitBuilder = retrofitBuilder;
        if (localRetrofitBuilder instanceof MemoizedSentinel) {
          localRetrofitBuilder = RetrofitModule_ProvideRetrofitFactory.provideRetrofit(gson(), networkResponseAdapterFactory());
          retrofitBuilder = DoubleCheck.reentrantCheck(retrofitBuilder, localRetrofitBuilder);
        }
      }
    }
    return (Retrofit.Builder) localRetrofitBuilder;
  }

  // ApiRest is made from the cached builder, so every AuthRepository shares one ApiRest.
  private ApiRest apiRest() {
    Object localApiRest = apiRest;
    if (localApiRest instanceof MemoizedSentinel) {
      synchronized(localApiRest) {
        localApiRest = apiRest;
        if (localApiRest instanceof MemoizedSentinel) {
          localApiRest = RetrofitModule_ProvideApiRestFactory.provideApiRest(retrofitBuilder());
          apiRest = DoubleCheck.reentrantCheck(apiRest, localApiRest);
        }
      }
    }
    return (ApiRest) localApiRest;
  }

  // The adapter takes no arguments. Caching it means every FragmentReservationHistoryDetail
  // injected by this component gets the same adapter object.
  private ProductsAdapter productsAdapter() {
    Object localProductsAdapter = productsAdapter;
    if (localProductsAdapter instanceof MemoizedSentinel) {
      synchronized(localProductsAdapter) {
        localProductsAdapter = productsAdapter;
        if (localProductsAdapter instanceof MemoizedSentinel) {
          localProductsAdapter = new ProductsAdapter();
          productsAdapter = DoubleCheck.reentrantCheck(productsAdapter, localProductsAdapter);
        }
      }
    }
    return (ProductsAdapter) localProductsAdapter;
  }

  // Cached the same way, so every FragmentSelectSport receives one shared SportsAdapter.
  private SportsAdapter sportsAdapter() {
    Object localSportsAdapter = sportsAdapter;
    if (localSportsAdapter instanceof MemoizedSentinel) {
      synchronized(localSportsAdapter) {
        localSportsAdapter = sportsAdapter;
        if (localSportsAdapter instanceof MemoizedSentinel) {
          localSportsAdapter = new SportsAdapter();
          sportsAdapter = DoubleCheck.reentrantCheck(sportsAdapter, localSportsAdapter);
        }
      }
    }
    return (SportsAdapter) localSportsAdapter;
  }

  // Nothing is set on the application object.
  @Override
  public void injectApplicationBase(ApplicationBase applicationBase) {
  }

  @Override
  public void injectRRSSAplication(RRSSAplication rRSSAplication) {
  }

  // Each call returns a fresh builder, and each build() makes a new retained component with its
  // own lifecycle cache, so the caller must keep the result it needs.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  // A new builder per call; the service must be supplied before build().
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  // Takes no inputs, so build() can be called directly.
  private final class ActivityRetainedCBuilder implements ApplicationBase_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public ApplicationBase_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  // service() must be called before build(). A null argument fails at once through checkNotNull,
  // and a skipped call makes checkBuilderRequirement throw in build().
  private final class ServiceCBuilder implements ApplicationBase_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ApplicationBase_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  // The constructor keeps no reference to the service.
  private final class ServiceCImpl extends ApplicationBase_HiltComponents.ServiceC {
    private ServiceCImpl(Service service) {

    }
  }

  // Per-activity component: it keeps the activity for its view-model factory and lazily creates
  // five providers. Those providers use the nested SwitchingProvider class, whose ids 0 to 4 mean
  // different bindings from the outer class's ids.
  private final class ActivityCImpl extends ApplicationBase_HiltComponents.ActivityC {
    private final Activity activity;

    /**
     * Each provider field starts null and is filled on first request; these belong to one activity
     * component and are not shared across activities.
     */
    private volatile Provider<AuthRepository> authRepositoryProvider;

    private volatile Provider<BookingSocialViewModel_AssistedFactory> bookingSocialViewModel_AssistedFactoryProvider;

    private volatile Provider<BookingViewModel_AssistedFactory> bookingViewModel_AssistedFactoryProvider;

    private volatile Provider<EvaluationViewModel_AssistedFactory> evaluationViewModel_AssistedFactoryProvider;

    private volatile Provider<LoginViewModel_AssistedFactory> loginViewModel_AssistedFactoryProvider;

    private ActivityCImpl(Activity activityParam) {
      this.activity = activityParam;

    }

    /**
     * Creates a new assisted factory on each call, handing it the application provider rather than
     * the Application itself.
     */
    @SuppressWarnings("unchecked")
    private BookingSocialViewModel_AssistedFactory bookingSocialViewModel_AssistedFactory() {
      return BookingSocialViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationBase_HiltComponents_SingletonC.this.applicationProvider());
    }

    /**
     * Inside ActivityCImpl the name SwitchingProvider resolves to the nested activity-level class,
     * so id 0 here means the booking social factory, not the Application.
     */
    @SuppressWarnings("unchecked")
    private Provider<BookingSocialViewModel_AssistedFactory> bookingSocialViewModel_AssistedFactoryProvider(
        ) {
      Provider localProvider = bookingSocialViewModel_AssistedFactoryProvider;
      if (localProvider == null) {
        localProvider = new SwitchingProvider<>(0);
        bookingSocialViewModel_AssistedFactoryProvider = (Provider<BookingSocialViewModel_AssistedFactory>)localProvider;
      }
      return (Provider<BookingSocialViewModel_AssistedFactory>)localProvider;
    }

    /**
     * Example: a lookup of the BookingViewModel class name finds provider id 1, whose get() lands
     * here and builds a factory holding four providers. The booking and club config repositories
     * stay unbuilt until get() is called on those providers.
     */
    @SuppressWarnings("unchecked")
    private BookingViewModel_AssistedFactory bookingViewModel_AssistedFactory() {
      return BookingViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationBase_HiltComponents_SingletonC.this.applicationProvider(), DaggerApplicationBase_HiltComponents_SingletonC.this.bookingRepositoryProvider(), DaggerApplicationBase_HiltComponents_SingletonC.this.clubAppConfigRepositoryProvider(), DaggerApplicationBase_HiltComponents_SingletonC.this.rRSSCoreViewModelProvider());
    }

    @SuppressWarnings("unchecked")
    private Provider<BookingViewModel_AssistedFactory> bookingViewModel_AssistedFactoryProvider(
        ) {
      Provider localProvider = bookingViewModel_AssistedFactoryProvider;
      if (localProvider == null) {
        localProvider = new SwitchingProvider<>(1);
        bookingViewModel_AssistedFactoryProvider = (Provider<BookingViewModel_AssistedFactory>)localProvider;
      }
      return (Provider<BookingViewModel_AssistedFactory>)localProvider;
    }

    /**
     * Like the booking social factory, it receives only the application provider and is recreated
     * on each call.
     */
    @SuppressWarnings("unchecked")
    private EvaluationViewModel_AssistedFactory evaluationViewModel_AssistedFactory() {
      return EvaluationViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationBase_HiltComponents_SingletonC.this.applicationProvider());
    }

    @SuppressWarnings("unchecked")
    private Provider<EvaluationViewModel_AssistedFactory> evaluationViewModel_AssistedFactoryProvider(
        ) {
      Provider localProvider = evaluationViewModel_AssistedFactoryProvider;
      if (localProvider == null) {
        localProvider = new SwitchingProvider<>(2);
        evaluationViewModel_AssistedFactoryProvider = (Provider<EvaluationViewModel_AssistedFactory>)localProvider;
      }
      return (Provider<EvaluationViewModel_AssistedFactory>)localProvider;
    }

    /**
     * Not cached: every get() on provider id 4 creates a new AuthRepository, though each one wraps
     * the same singleton ApiRest.
     */
    private AuthRepository authRepository() {
      return new AuthRepository(DaggerApplicationBase_HiltComponents_SingletonC.this.apiRest());
    }

    @SuppressWarnings("unchecked")
    private Provider<AuthRepository> authRepositoryProvider() {
      Provider localProvider = authRepositoryProvider;
      if (localProvider == null) {
        localProvider = new SwitchingProvider<>(4);
        authRepositoryProvider = (Provider<AuthRepository>)localProvider;
      }
      return (Provider<AuthRepository>)localProvider;
    }

    /**
     * Mixes scopes: the auth repository provider belongs to this activity, while the other three
     * come from the singleton component through the qualified outer reference.
     */
    @SuppressWarnings("unchecked")
    private LoginViewModel_AssistedFactory loginViewModel_AssistedFactory() {
      return LoginViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationBase_HiltComponents_SingletonC.this.clubAppConfigRepositoryProvider(), this.authRepositoryProvider(), DaggerApplicationBase_HiltComponents_SingletonC.this.rRSSCoreViewModelProvider(), DaggerApplicationBase_HiltComponents_SingletonC.this.applicationProvider());
    }

    @SuppressWarnings("unchecked")
    private Provider<LoginViewModel_AssistedFactory> loginViewModel_AssistedFactoryProvider() {
      Provider localProvider = loginViewModel_AssistedFactoryProvider;
      if (localProvider == null) {
        localProvider = new SwitchingProvider<>(3);
        loginViewModel_AssistedFactoryProvider = (Provider<LoginViewModel_AssistedFactory>)localProvider;
      }
      return (Provider<LoginViewModel_AssistedFactory>)localProvider;
    }

    /**
     * Maps each view model's fully qualified class name to its assisted factory provider.
     * ImmutableMap.of rejects duplicate keys, so each name may appear once. A new map is built on
     * each call, but its values are the cached provider fields, so repeated maps hand out the same
     * providers.
     */
    private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> mapOfStringAndProviderOfViewModelAssistedFactoryOf(
        ) {
      return ImmutableMap.<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>>of("com.zalletor.zalletor.v2.ui.booking.BookingSocialViewModel", (Provider) bookingSocialViewModel_AssistedFactoryProvider(), "com.zalletor.zalletor.v2.ui.booking.BookingViewModel", (Provider) bookingViewModel_AssistedFactoryProvider(), "com.zalletor.zalletor.v2.ui.evaluation.EvaluationViewModel", (Provider) evaluationViewModel_AssistedFactoryProvider(), "com.zalletor.zalletor.v2.ui.login.LoginViewModel", (Provider) loginViewModel_AssistedFactoryProvider());
    }

    /**
     * The activity's view-model factory combines the activity, the Application and the assisted
     * factory map, so a view model found in the map is built through its factory.
     */
    private ViewModelProvider.Factory provideFactory() {
      return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApplicationBase_HiltComponents_SingletonC.this.applicationContextModule), this.mapOfStringAndProviderOfViewModelAssistedFactoryOf());
    }

    /**
     * Wraps the single activity factory in a set, because the internal factory factory takes sets
     * of defaults.
     */
    private Set<ViewModelProvider.Factory> defaultActivityViewModelFactorySetOfViewModelProviderFactory(
        ) {
      return ImmutableSet.<ViewModelProvider.Factory>of(provideFactory());
    }

    /**
     * Combines the Application, an empty key set, a fresh ViewModelCBuilder, the activity's
     * default factories and an empty fragment set. Because the key set and ViewModelCImpl's map
     * are both empty, the view models in this component are reached through the assisted factory
     * map.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApplicationBase_HiltComponents_SingletonC.this.applicationContextModule), ImmutableSet.<String>of(), new ViewModelCBuilder(), defaultActivityViewModelFactorySetOfViewModelProviderFactory(), ImmutableSet.<ViewModelProvider.Factory>of());
    }

    /**
     * Empty, matching the empty map returned by ViewModelCImpl.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder();
    }

    /**
     * Each call returns a new builder, and each built fragment component shares this activity
     * component's providers.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder();
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder();
    }

    @Override
    public void injectActivityBase(ActivityBase activityBase) {
    }

    /**
     * fragment() must be called with a non-null fragment before build(), or checkNotNull or
     * checkBuilderRequirement throws.
     */
    private final class FragmentCBuilder implements ApplicationBase_HiltComponents.FragmentC.Builder {
      private Fragment fragment;

      @Override
      public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public ApplicationBase_HiltComponents.FragmentC build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentCImpl(fragment);
      }
    }

    /**
     * Same rule as the fragment builder: view() must receive a non-null view before build().
     */
    private final class ViewCBuilder implements ApplicationBase_HiltComponents.ViewC.Builder {
      private View view;

      @Override
      public ViewCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public ApplicationBase_HiltComponents.ViewC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCImpl(view);
      }
    }

    /**
     * A SavedStateHandle is required; build() throws if savedStateHandle() was never called.
     */
    private final class ViewModelCBuilder implements ApplicationBase_HiltComponents.ViewModelC.Builder {
      private SavedStateHandle savedStateHandle;

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ApplicationBase_HiltComponents.ViewModelC build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    /**
     * Per-fragment component: it keeps the fragment for its own view-model factory and injects
     * adapters into two fragment types.
     */
    private final class FragmentCImpl extends ApplicationBase_HiltComponents.FragmentC {
      private final Fragment fragment;

      private FragmentCImpl(Fragment fragmentParam) {
        this.fragment = fragmentParam;

      }

      @Override
      public void injectFragmentBookingPreferences(FragmentBookingPreferences fragmentBookingPreferences) {
      }

      @Override
      public void injectFragmentNewReservationClubs(FragmentNewReservationClubs fragmentNewReservationClubs) {
      }

      @Override
      public void injectFragmentNewReservationDates(FragmentNewReservationDates fragmentNewReservationDates) {
      }

      @Override
      public void injectFragmentNewReservationDetails(FragmentNewReservationDetails fragmentNewReservationDetails) {
      }

      @Override
      public void injectFragmentNewReservationMap(FragmentNewReservationMap fragmentNewReservationMap) {
      }

      /**
       * Delegates to the fill method, which sets the singleton ProductsAdapter; the other inject
       * methods here set nothing.
       */
      @Override
      public void injectFragmentReservationHistoryDetail(FragmentReservationHistoryDetail fragmentReservationHistoryDetail) {
        fillFragmentReservationHistoryDetail(fragmentReservationHistoryDetail);
      }

      @Override
      public void injectFragmentReservations(FragmentReservations fragmentReservations) {
      }

      @Override
      public void injectFragmentSelectSport(FragmentSelectSport fragmentSelectSport) {
        fillFragmentSelectSport(fragmentSelectSport);
      }

      /**
       * Unlike the activity version, the fragment set is filled from this fragment's own factory,
       * while the activity set still comes from the enclosing ActivityCImpl.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApplicationBase_HiltComponents_SingletonC.this.applicationContextModule), ImmutableSet.<String>of(), new ViewModelCBuilder(), ActivityCImpl.this.defaultActivityViewModelFactorySetOfViewModelProviderFactory(), defaultFragmentViewModelFactorySetOfViewModelProviderFactory());
      }

      @Override
      public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewWithFragmentCBuilder();
      }

      private Set<ViewModelProvider.Factory> defaultFragmentViewModelFactorySetOfViewModelProviderFactory(
          ) {
        return ImmutableSet.<ViewModelProvider.Factory>of(provideFactory());
      }

      /**
       * Hides the activity's provideFactory inside this class. It passes the fragment instead of
       * the activity but reuses the activity's assisted factory map, so both levels create view
       * models through the same factories.
       */
      private ViewModelProvider.Factory provideFactory() {
        return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApplicationBase_HiltComponents_SingletonC.this.applicationContextModule), ActivityCImpl.this.mapOfStringAndProviderOfViewModelAssistedFactoryOf());
      }

      /**
       * Sets the fragment's adapter to the component-wide ProductsAdapter, so every fragment of
       * this type shares one adapter object.
       */
      private FragmentReservationHistoryDetail fillFragmentReservationHistoryDetail(
          FragmentReservationHistoryDetail instance) {
        FragmentReservationHistoryDetail_MembersInjector.injectViewAdapter(instance, DaggerApplicationBase_HiltComponents_SingletonC.this.productsAdapter());
        return instance;
      }

      /**
       * Sets the component-wide SportsAdapter, so every FragmentSelectSport receives the same
       * adapter instance.
       */
      private FragmentSelectSport fillFragmentSelectSport(FragmentSelectSport instance) {
        FragmentSelectSport_MembersInjector.injectViewAdapter(instance, DaggerApplicationBase_HiltComponents_SingletonC.this.sportsAdapter());
        return instance;
      }

      /**
       * view() must receive a non-null view before build(), or build() throws.
       */
      private final class ViewWithFragmentCBuilder implements ApplicationBase_HiltComponents.ViewWithFragmentC.Builder {
        private View view;

        @Override
        public ViewWithFragmentCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public ApplicationBase_HiltComponents.ViewWithFragmentC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewWithFragmentCImpl(view);
        }
      }

      /**
       * The constructor keeps no reference to the view.
       */
      private final class ViewWithFragmentCImpl extends ApplicationBase_HiltComponents.ViewWithFragmentC {
        private ViewWithFragmentCImpl(View view) {

        }
      }
    }

    /**
     * The constructor keeps no reference to the view.
     */
    private final class ViewCImpl extends ApplicationBase_HiltComponents.ViewC {
      private ViewCImpl(View view) {

      }
    }

    /**
     * Dispatches get() by the id fixed at construction: ids 0 to 3 give assisted factories and id
     * 4 the auth repository. A provider made with any other id throws AssertionError on get(), so
     * a new binding needs both a new case and a matching id in its provider getter.
     */
    private final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      SwitchingProvider(int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds a new object on every call, because none of these five bindings is
        // cached at the activity level.
        switch (id) {
          case 0: // com.zalletor.zalletor.v2.ui.booking.BookingSocialViewModel_AssistedFactory 
          return (T) ActivityCImpl.this.bookingSocialViewModel_AssistedFactory();

          case 1: // com.zalletor.zalletor.v2.ui.booking.BookingViewModel_AssistedFactory 
          return (T) ActivityCImpl.this.bookingViewModel_AssistedFactory();

          case 2: // com.zalletor.zalletor.v2.ui.evaluation.EvaluationViewModel_AssistedFactory 
          return (T) ActivityCImpl.this.evaluationViewModel_AssistedFactory();

          case 3: // com.zalletor.zalletor.v2.ui.login.LoginViewModel_AssistedFactory 
          return (T) ActivityCImpl.this.loginViewModel_AssistedFactory();

          case 4: // com.zalletor.zalletor.v2.repository.AuthRepository 
          return (T) ActivityCImpl.this.authRepository();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Keeps nothing from the saved-state handle and returns an empty view-model map.
  private final class ViewModelCImpl extends ApplicationBase_HiltComponents.ViewModelC {
    private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>of();
    }
  }

  // Retained component whose only state is its lifecycle object, built once per instance.
  private final class ActivityRetainedCImpl extends ApplicationBase_HiltComponents.ActivityRetainedC {
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl() {

    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) lifecycle();
    }

    /**
     * Same double-checked caching as the singleton fields. It returns Object, which
     * getActivityRetainedLifecycle casts, and each retained component gets its own lifecycle.
     */
    private Object lifecycle() {
      Object localLifecycle = lifecycle;
      if (localLifecycle instanceof MemoizedSentinel) {
        synchronized(localLifecycle) {
          localLifecycle = lifecycle;
          if (localLifecycle instanceof MemoizedSentinel) {
            localLifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, localLifecycle);
          }
        }
      }
      return localLifecycle;
    }

    /**
     * activity() must receive a non-null activity before build(); each build makes a new
     * ActivityCImpl with its own providers.
     */
    private final class ActivityCBuilder implements ApplicationBase_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ApplicationBase_HiltComponents.ActivityC build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }
  }

  // Collects modules for the singleton component; setters reject null immediately and may be
  // called in any order before build().
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Accepts a DatabaseModule from the rrss package but only null-checks it and returns the
     * builder; the argument is not stored.
     */
    @Deprecated
    public Builder databaseModule(com.pm.rrss.data.DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Only null-checks the module and returns the builder. The RetrofitModule bindings above are
     * reached through static calls, so no instance is kept.
     */
    @Deprecated
    public Builder retrofitModule(RetrofitModule retrofitModule) {
      Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    /**
     * Throws if applicationContextModule was never set. Missing database and network modules are
     * created with their no-argument constructors. Example:
     * builder().applicationContextModule(m).build() yields a component with a default
     * DatabaseModule and NetworkModule.
     */
    public ApplicationBase_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerApplicationBase_HiltComponents_SingletonC(applicationContextModule, databaseModule, networkModule);
    }
  }

  // Singleton-level dispatcher: id 0 reads the Application from the module on each get(), while
  // ids 1 to 3 call the cached methods, so repeated get() calls return the same repository or view
  // model. Any other id throws AssertionError.
  private final class SwitchingProvider<T> implements Provider<T> {
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory 
        return (T) ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);

        case 1: // com.zalletor.zalletor.v2.data.repository.BookingRepository 
        return (T) bookingRepository();

        case 2: // com.zalletor.zalletor.v2.data.repository.ClubAppConfigRepository 
        return (T) clubAppConfigRepository();

        case 3: // com.pm.rrss.viewmodels.RRSSCoreViewModel 
        return (T) rRSSCoreViewModel();

        default: throw new AssertionError(id);
      }
    }
  }
}
