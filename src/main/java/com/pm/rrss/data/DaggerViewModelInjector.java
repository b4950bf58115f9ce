/*
 * Builds and hands out one shared instance per component of the network client, the web API, a
 * Context, a set of DAOs and the repositories built from them, then writes those objects into view
 * models through their member injectors. Each dependency is created lazily by its own accessor the
 * first time something asks for it, and the result is kept in a volatile field for all later calls
 * on the same component. Accessors call one another, so asking for a repository pulls in the API,
 * the Context and the DAOs it needs, in dependency order. The only input is a NetworkModule fixed
 * at build time. Callers obtain the component through builder() or create() and then pass each
 * view model to the matching inject method.
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.EventDao;
import com.pm.rrss.data.dao.GroupDao;
import com.pm.rrss.data.dao.GroupPlayerDao;
import com.pm.rrss.data.dao.MessageDao;
import com.pm.rrss.data.dao.NotificationPushDao;
import com.pm.rrss.data.dao.ObjectTypeDao;
import com.pm.rrss.data.dao.PlayerDao;
import com.pm.rrss.data.dao.PlayerUnregisteredDao;
import com.pm.rrss.data.dao.PremiumInfoDao;
import com.pm.rrss.data.dao.SetMatchDao;
import com.pm.rrss.data.dao.TeamDao;
import com.pm.rrss.data.dao.TeamGroupPlayerDao;
import com.pm.rrss.data.repository.EventRepository;
import com.pm.rrss.data.repository.GroupRepository;
import com.pm.rrss.data.repository.MessageRepository;
import com.pm.rrss.data.repository.NotificationPushRepository;
import com.pm.rrss.data.repository.PlayerRepository;
import com.pm.rrss.viewmodels.EventsListViewModel;
import com.pm.rrss.viewmodels.EventsListViewModel_MembersInjector;
import com.pm.rrss.viewmodels.GroupListViewModel;
import com.pm.rrss.viewmodels.GroupListViewModel_MembersInjector;
import com.pm.rrss.viewmodels.MessageListViewModel;
import com.pm.rrss.viewmodels.MessageListViewModel_MembersInjector;
import com.pm.rrss.viewmodels.PlayerListViewModel;
import com.pm.rrss.viewmodels.PlayerListViewModel_MembersInjector;
import com.pm.rrss.viewmodels.PublicMatchesFilterViewModel;
import com.pm.rrss.viewmodels.PublicMatchesFilterViewModel_MembersInjector;
import com.pm.rrss.viewmodels.RRSSCoreViewModel;
import com.pm.rrss.viewmodels.RRSSCoreViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DaggerViewModelInjector implements ViewModelInjector {
  /**
   * Each of these volatile fields starts out holding its own MemoizedSentinel and is replaced once
   * by the real object. While a field still holds its sentinel, that sentinel also serves as the
   * lock for creating the object, so creating different dependencies never contends on one shared
   * monitor.
   */
  private volatile Object retrofit = new MemoizedSentinel();

  private volatile Object postApi = new MemoizedSentinel();

  private volatile Object context = new MemoizedSentinel();

  private volatile Object groupDao = new MemoizedSentinel();

  private volatile Object groupPlayerDao = new MemoizedSentinel();

  private volatile Object playerDao = new MemoizedSentinel();

  private volatile Object messageDao = new MemoizedSentinel();

  private volatile Object objectTypeDao = new MemoizedSentinel();

  private volatile Object eventDao = new MemoizedSentinel();

  private volatile Object groupRepository = new MemoizedSentinel();

  private volatile Object premiumInfoDao = new MemoizedSentinel();

  private volatile Object playerRepository = new MemoizedSentinel();

  private volatile Object teamDao = new MemoizedSentinel();

  private volatile Object setMatchDao = new MemoizedSentinel();

  private volatile Object teamGroupPlayerDao = new MemoizedSentinel();

  private volatile Object playerUnregisteredDao = new MemoizedSentinel();

  private volatile Object eventRepository = new MemoizedSentinel();

  private volatile Object messageRepository = new MemoizedSentinel();

  private volatile Object notificationPushDao = new MemoizedSentinel();

  private volatile Object notificationPushRepository = new MemoizedSentinel();

  /**
   * Module passed to every provider factory call below; it is set once in the constructor and
   * never changed.
   */
  private final NetworkModule networkModule;

  /**
   * Private so that instances come only from the Builder, which always supplies a non-null module.
   */
  private DaggerViewModelInjector(NetworkModule networkModuleParam) {
    this.networkModule = networkModuleParam;
  }

  /**
   * Returns a fresh Builder. Each component it builds has its own cache fields, so objects cached
   * by one component are not seen by another.
   */
  public static ViewModelInjector.Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component that uses the default NetworkModule, which Builder.build() creates
   * when no module was set.
   */
  public static ViewModelInjector create() {
    return new Builder().build();
  }

  /**
   * Double-checked lazy creation, the scheme every accessor below follows. It reads the volatile
   * field once into a local, and only if that value is still the sentinel does it lock on the
   * sentinel and read again. Returning the local rather than re-reading the field keeps the result
   * consistent with the check.
   */
  @SuppressWarnings("unchecked")
  private Retrofit retrofit() {
    Object localInstance = retrofit;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        // Second read under the lock. A thread that waited here while another thread created the
        // instance now sees the real object and skips creation, so the provider runs once per
        // component.
        localInstance = retrofit;
        if (localInstance instanceof MemoizedSentinel) {
          // Created from the component's NetworkModule. postApi() is the only caller of this
          // accessor.
          localInstance = NetworkModule_ProvideRetrofitInterface$rrss_zalletorPremiumReleaseFactory.provideRetrofitInterface$rrss_zalletorPremiumRelease(networkModule);
          // reentrantCheck returns the new instance while the field still holds the sentinel. If a
          // nested call on the same thread already stored a different object during creation, it
          // throws instead of silently keeping two instances. Writing the volatile field publishes
          // the fully built object to other threads.
          retrofit = DoubleCheck.reentrantCheck(retrofit, localInstance);
        }
      }
    }
    return (Retrofit) localInstance;
  }

  /**
   * Depends on retrofit(), so the first call creates Retrofit while holding the postApi sentinel's
   * lock. Because retrofit() is reached only from here, its lock is always taken after this one.
   */
  @SuppressWarnings("unchecked")
  private PostApi postApi() {
    Object localInstance = postApi;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = postApi;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = NetworkModule_ProvidePostApi$rrss_zalletorPremiumReleaseFactory.providePostApi$rrss_zalletorPremiumRelease(networkModule, retrofit());
          postApi = DoubleCheck.reentrantCheck(postApi, localInstance);
        }
      }
    }
    return (PostApi) localInstance;
  }

  /**
   * Context shared by every DAO. Each DAO provider below receives this one memoized object, so all
   * DAOs of a component are created from the same Context.
   */
  @SuppressWarnings("unchecked")
  private Context context() {
    Object localInstance = context;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = context;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = NetworkModule_ProvideContextFactory.provideContext(networkModule);
          context = DoubleCheck.reentrantCheck(context, localInstance);
        }
      }
    }
    return (Context) localInstance;
  }

  /**
   * The DAO accessors from here on follow the same pattern, each passing the module and context().
   * Whichever DAO is requested first also triggers creation of the Context.
   */
  @SuppressWarnings("unchecked")
  private GroupDao groupDao() {
    Object localInstance = groupDao;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = groupDao;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = NetworkModule_ProviedeGroupDao$rrss_zalletorPremiumReleaseFactory.proviedeGroupDao$rrss_zalletorPremiumRelease(networkModule, context());
          groupDao = DoubleCheck.reentrantCheck(groupDao, localInstance);
        }
      }
    }
    return (GroupDao) localInstance;
  }

  @SuppressWarnings("unchecked")
  private GroupPlayerDao groupPlayerDao() {
    Object localInstance = groupPlayerDao;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = groupPlayerDao;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = NetworkModule_ProviedeGroupPlayerDao$rrss_zalletorPremiumReleaseFactory.proviedeGroupPlayerDao$rrss_zalletorPremiumRelease(networkModule, context());
          groupPlayerDao = DoubleCheck.reentrantCheck(groupPlayerDao, localInstance);
        }
      }
    }
    return (GroupPlayerDao) localInstance;
  }

  @SuppressWarnings("unchecked")
  private PlayerDao playerDao() {
    Object localInstance = playerDao;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = playerDao;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = NetworkModule_ProviedePlayerDao$rrss_zalletorPremiumReleaseFactory.proviedePlayerDao$rrss_zalletorPremiumRelease(networkModule, context());
          playerDao = DoubleCheck.reentrantCheck(playerDao, localInstance);
        }
      }
    }
    return (PlayerDao) localInstance;
  }

  @SuppressWarnings("unchecked")
  private MessageDao messageDao() {
    Object localInstance = messageDao;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = messageDao;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = NetworkModule_ProviedeMessageDao$rrss_zalletorPremiumReleaseFactory.proviedeMessageDao$rrss_zalletorPremiumRelease(networkModule, context());
          messageDao = DoubleCheck.reentrantCheck(messageDao, localInstance);
        }
      }
    }
    return (MessageDao) localInstance;
  }

  @SuppressWarnings("unchecked")
  private ObjectTypeDao objectTypeDao() {
    Object localInstance = objectTypeDao;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = objectTypeDao;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = NetworkModule_ProviedeObjectTypeDao$rrss_zalletorPremiumReleaseFactory.proviedeObjectTypeDao$rrss_zalletorPremiumRelease(networkModule, context());
          objectTypeDao = DoubleCheck.reentrantCheck(objectTypeDao, localInstance);
        }
      }
    }
    return (ObjectTypeDao) localInstance;
  }

  @SuppressWarnings("unchecked")
  private EventDao eventDao() {
    Object localInstance = eventDao;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = eventDao;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = NetworkModule_ProviedeEventDao$rrss_zalletorPremiumReleaseFactory.proviedeEventDao$rrss_zalletorPremiumRelease(networkModule, context());
          eventDao = DoubleCheck.reentrantCheck(eventDao, localInstance);
        }
      }
    }
    return (EventDao) localInstance;
  }

  /**
   * Needs the API plus six DAOs. Arguments are evaluated left to right, so a first call creates
   * postApi (and Retrofit), then groupDao along with the Context, then the remaining DAOs. Later
   * repositories reuse each of these DAOs rather than building new ones.
   */
  @SuppressWarnings("unchecked")
  private GroupRepository groupRepository() {
    Object localInstance = groupRepository;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = groupRepository;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new GroupRepository(postApi(), groupDao(), groupPlayerDao(), playerDao(), messageDao(), objectTypeDao(), eventDao());
          groupRepository = DoubleCheck.reentrantCheck(groupRepository, localInstance);
        }
      }
    }
    return (GroupRepository) localInstance;
  }

  /**
   * Only playerRepository() uses this DAO.
   */
  @SuppressWarnings("unchecked")
  private PremiumInfoDao premiumInfoDao() {
    Object localInstance = premiumInfoDao;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = premiumInfoDao;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = NetworkModule_ProviedePremiumInfoDao$rrss_zalletorPremiumReleaseFactory.proviedePremiumInfoDao$rrss_zalletorPremiumRelease(networkModule, context());
          premiumInfoDao = DoubleCheck.reentrantCheck(premiumInfoDao, localInstance);
        }
      }
    }
    return (PremiumInfoDao) localInstance;
  }

  /**
   * Shares playerDao and postApi with groupRepository, so whichever repository is built first
   * creates them and the other receives the same objects.
   */
  @SuppressWarnings("unchecked")
  private PlayerRepository playerRepository() {
    Object localInstance = playerRepository;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = playerRepository;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new PlayerRepository(playerDao(), premiumInfoDao(), postApi());
          playerRepository = DoubleCheck.reentrantCheck(playerRepository, localInstance);
        }
      }
    }
    return (PlayerRepository) localInstance;
  }

  /**
   * teamDao, setMatchDao, teamGroupPlayerDao and playerUnregisteredDao are used only by
   * eventRepository().
   */
  @SuppressWarnings("unchecked")
  private TeamDao teamDao() {
    Object localInstance = teamDao;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = teamDao;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = NetworkModule_ProviedeTeamDao$rrss_zalletorPremiumReleaseFactory.proviedeTeamDao$rrss_zalletorPremiumRelease(networkModule, context());
          teamDao = DoubleCheck.reentrantCheck(teamDao, localInstance);
        }
      }
    }
    return (TeamDao) localInstance;
  }

  @SuppressWarnings("unchecked")
  private SetMatchDao setMatchDao() {
    Object localInstance = setMatchDao;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = setMatchDao;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = NetworkModule_ProviedeSetMatchDao$rrss_zalletorPremiumReleaseFactory.proviedeSetMatchDao$rrss_zalletorPremiumRelease(networkModule, context());
          setMatchDao = DoubleCheck.reentrantCheck(setMatchDao, localInstance);
        }
      }
    }
    return (SetMatchDao) localInstance;
  }

  @SuppressWarnings("unchecked")
  private TeamGroupPlayerDao teamGroupPlayerDao() {
    Object localInstance = teamGroupPlayerDao;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = teamGroupPlayerDao;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = NetworkModule_ProviedeTeamGroupPlayerDao$rrss_zalletorPremiumReleaseFactory.proviedeTeamGroupPlayerDao$rrss_zalletorPremiumRelease(networkModule, context());
          teamGroupPlayerDao = DoubleCheck.reentrantCheck(teamGroupPlayerDao, localInstance);
        }
      }
    }
    return (TeamGroupPlayerDao) localInstance;
  }

  @SuppressWarnings("unchecked")
  private PlayerUnregisteredDao playerUnregisteredDao() {
    Object localInstance = playerUnregisteredDao;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = playerUnregisteredDao;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = NetworkModule_ProviedePlayerUnregisteredDao$rrss_zalletorPremiumReleaseFactory.proviedePlayerUnregisteredDao$rrss_zalletorPremiumRelease(networkModule, context());
          playerUnregisteredDao = DoubleCheck.reentrantCheck(playerUnregisteredDao, localInstance);
        }
      }
    }
    return (PlayerUnregisteredDao) localInstance;
  }

  /**
   * Widest dependency set: the API, groupRepository() and seven DAOs, all built while this
   * sentinel's lock is held. On a fresh component the first call creates Retrofit, PostApi, the
   * Context and GroupRepository with its six DAOs, then teamDao, setMatchDao, teamGroupPlayerDao
   * and playerUnregisteredDao, while eventDao, playerDao and messageDao come from the cache. The
   * GroupRepository passed in is the same object view models receive.
   */
  @SuppressWarnings("unchecked")
  private EventRepository eventRepository() {
    Object localInstance = eventRepository;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = eventRepository;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new EventRepository(postApi(), groupRepository(), eventDao(), teamDao(), setMatchDao(), playerDao(), teamGroupPlayerDao(), messageDao(), playerUnregisteredDao());
          eventRepository = DoubleCheck.reentrantCheck(eventRepository, localInstance);
        }
      }
    }
    return (EventRepository) localInstance;
  }

  /**
   * Every argument here is already cached once groupRepository() has run, so creation then only
   * constructs MessageRepository itself.
   */
  @SuppressWarnings("unchecked")
  private MessageRepository messageRepository() {
    Object localInstance = messageRepository;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = messageRepository;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new MessageRepository(postApi(), messageDao(), groupDao(), objectTypeDao());
          messageRepository = DoubleCheck.reentrantCheck(messageRepository, localInstance);
        }
      }
    }
    return (MessageRepository) localInstance;
  }

  /**
   * Used only by notificationPushRepository().
   */
  @SuppressWarnings("unchecked")
  private NotificationPushDao notificationPushDao() {
    Object localInstance = notificationPushDao;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = notificationPushDao;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = NetworkModule_ProviedeNotificationPushDao$rrss_zalletorPremiumReleaseFactory.proviedeNotificationPushDao$rrss_zalletorPremiumRelease(networkModule, context());
          notificationPushDao = DoubleCheck.reentrantCheck(notificationPushDao, localInstance);
        }
      }
    }
    return (NotificationPushDao) localInstance;
  }

  /**
   * Only MessageListViewModel receives this repository, so the notification DAO is created only
   * when such a view model is injected.
   */
  @SuppressWarnings("unchecked")
  private NotificationPushRepository notificationPushRepository() {
    Object localInstance = notificationPushRepository;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = notificationPushRepository;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new NotificationPushRepository(notificationPushDao());
          notificationPushRepository = DoubleCheck.reentrantCheck(notificationPushRepository, localInstance);
        }
      }
    }
    return (NotificationPushRepository) localInstance;
  }

  /**
   * Each inject overload forwards to a private helper that sets the view model's fields. Injecting
   * the same object twice sets the same cached instances again, not new ones.
   */
  @Override
  public void inject(GroupListViewModel groupListViewModel) {
    injectGroupListViewModel(groupListViewModel);
  }

  @Override
  public void inject(MessageListViewModel messageListViewModel) {
    injectMessageListViewModel(messageListViewModel);
  }

  @Override
  public void inject(EventsListViewModel eventsListViewModel) {
    injectEventsListViewModel(eventsListViewModel);
  }

  @Override
  public void inject(PlayerListViewModel playerListViewModel) {
    injectPlayerListViewModel(playerListViewModel);
  }

  @Override
  public void inject(PublicMatchesFilterViewModel publicMatchesFilterViewModel) {
    injectPublicMatchesFilterViewModel(publicMatchesFilterViewModel);
  }

  @Override
  public void inject(RRSSCoreViewModel rrssCoreViewModel) {
    injectRRSSCoreViewModel(rrssCoreViewModel);
  }

  /**
   * Sets nothing on the passed repository. The component's own EventRepository gets all of its
   * dependencies through its constructor in eventRepository().
   */
  @Override
  public void inject(EventRepository eventRepository) {
  }

  /**
   * On a fresh component, the first view model injected does most of the creation work. Here
   * postApi() runs first, groupRepository() then builds the shared DAOs, and the later
   * repositories reuse them.
   */
  private GroupListViewModel injectGroupListViewModel(GroupListViewModel instance) {
    GroupListViewModel_MembersInjector.injectPostApi(instance, postApi());
    GroupListViewModel_MembersInjector.injectGroupRepository(instance, groupRepository());
    GroupListViewModel_MembersInjector.injectPlayerRepository(instance, playerRepository());
    GroupListViewModel_MembersInjector.injectEventRepository(instance, eventRepository());
    GroupListViewModel_MembersInjector.injectMessageRepository(instance, messageRepository());
    return instance;
  }

  /**
   * The only injector that asks for notificationPushRepository(). Every other value is the same
   * object that other view models of this component get.
   */
  private MessageListViewModel injectMessageListViewModel(MessageListViewModel instance) {
    MessageListViewModel_MembersInjector.injectPostApi(instance, postApi());
    MessageListViewModel_MembersInjector.injectMessageRepository(instance, messageRepository());
    MessageListViewModel_MembersInjector.injectGroupRepository(instance, groupRepository());
    MessageListViewModel_MembersInjector.injectPlayerRepository(instance, playerRepository());
    MessageListViewModel_MembersInjector.injectNotificationRepository(instance, notificationPushRepository());
    MessageListViewModel_MembersInjector.injectEventRepository(instance, eventRepository());
    return instance;
  }

  private EventsListViewModel injectEventsListViewModel(EventsListViewModel instance) {
    EventsListViewModel_MembersInjector.injectEventRepository(instance, eventRepository());
    EventsListViewModel_MembersInjector.injectGroupRepository(instance, groupRepository());
    EventsListViewModel_MembersInjector.injectPlayerRepository(instance, playerRepository());
    EventsListViewModel_MembersInjector.injectMessageRepository(instance, messageRepository());
    return instance;
  }

  /**
   * Needs only PlayerRepository, so injecting just this view model creates playerDao,
   * premiumInfoDao, the Context, Retrofit and the API, but no other repository.
   */
  private PlayerListViewModel injectPlayerListViewModel(PlayerListViewModel instance) {
    PlayerListViewModel_MembersInjector.injectPlayerRepository(instance, playerRepository());
    return instance;
  }

  /**
   * Asking for EventRepository alone still forces creation of GroupRepository, because
   * eventRepository() takes it as a constructor argument.
   */
  private PublicMatchesFilterViewModel injectPublicMatchesFilterViewModel(
      PublicMatchesFilterViewModel instance) {
    PublicMatchesFilterViewModel_MembersInjector.injectEventRepository(instance, eventRepository());
    return instance;
  }

  /**
   * The webservice field receives the same PostApi object that the repositories hold.
   */
  private RRSSCoreViewModel injectRRSSCoreViewModel(RRSSCoreViewModel instance) {
    RRSSCoreViewModel_MembersInjector.injectEventRepository(instance, eventRepository());
    RRSSCoreViewModel_MembersInjector.injectGroupRepository(instance, groupRepository());
    RRSSCoreViewModel_MembersInjector.injectMessageRepository(instance, messageRepository());
    RRSSCoreViewModel_MembersInjector.injectWebservice(instance, postApi());
    return instance;
  }

  /**
   * Collects the optional module. build() can be called repeatedly, and each call returns a new
   * component holding the module set so far.
   */
  private static final class Builder implements ViewModelInjector.Builder {
    private NetworkModule networkModule;

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so an explicitly set module
     * can never be null.
     */
    @Override
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Override
    public ViewModelInjector build() {
      // When networkModule() was never called, a default NetworkModule is made here. It is also
      // stored in the builder, so later build() calls on the same builder reuse that module.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerViewModelInjector(networkModule);
    }
  }
}
