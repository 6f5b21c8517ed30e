package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;
import androidx.security.crypto.MasterKey;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.alarm.AlarmRepository;
import app.cache.PowerCache;
import app.crypto.CryptoRoomCache;
import app.files.FileRepository;
import app.guard.AppCache;
import app.history.HistoryRepository;
import app.notifications.data.NotificationsDao;
import app.permissions.data.PermissionRequestsDao;
import app.power.data.PowerRepository;
import app.prefs.KeyValue;
import app.reminder.ReminderRepository;
import app.security.SecurityManager;
import app.toast.ToastHelper;
import background.WorkScheduler;
import background.impl.WorkSchedulerImpl;
import compat.ContextCompatWrapper;
import components.ReceiverComponentBuilder;
import components.ServiceComponentBuilder;
import contextfactory.AppModule_ProvideContextFactory;
import contextmodule.ApplicationModule;
import execution.ExecutionContext;
import functions.UnaryFunction;
import holders.SingletonHolder;
import loading.MainLoader;
import memo.CachedProvider;
import memo.SingleCachedProvider;
import provision.InstanceProvider;
import scheduling.DefaultWorkPool;
import screen.data.ScreenActionDao;
import screen.data.ScreenActionDaoWrapper;
import workers.MappedWorkerFactory;
import workers.WorkerCreator;

import com.crazylegend.vigilante.app.VigilanteApp;
import com.crazylegend.vigilante.database.VigilanteDatabase;
import com.crazylegend.vigilante.historyDeletionWorker.HistoryDeletionWorker;

import work.WorkContext;
import work.WorkDefaults;
import work.WorkManager;
import work.WorkManagerBuilder;
import work.WorkRegistry;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * App-wide component. All providers are created in the constructor, but none builds anything until
 * its first get.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
  public final SingletonComponentImpl singletonComponent = this;

  public final ApplicationModule applicationModule;

  public InstanceProvider<VigilanteDatabase> provideVigilanteDatabaseProvider;

  public InstanceProvider<Object> workerFactoryProvider;

  public InstanceProvider<AppCache> provideCacheProvider;

  public InstanceProvider<SharedPreferences> providePreferenceProvider;

  public InstanceProvider<WorkScheduler> provideDatastoreProvider;

  public InstanceProvider<SecurityManager> securityManagerProvider;

  public InstanceProvider<ToastHelper> toastHelperProvider;

  public InstanceProvider<KeyValue> keyValueProvider;

  public InstanceProvider<AlarmRepository> alarmRepositoryProvider;

  public InstanceProvider<HistoryRepository> historyRepositoryProvider;

  public InstanceProvider<ReminderRepository> reminderRepositoryProvider;

  public InstanceProvider<PowerCache> powerCacheProvider;

  public InstanceProvider<NotificationsDao> notificationsDaoProvider;

  public InstanceProvider<PermissionRequestsDao> permissionRequestsDaoProvider;

  public InstanceProvider<PowerRepository> powerRepositoryProvider;

  public InstanceProvider<FileRepository> fileRepositoryProvider;

  public InstanceProvider<CryptoRoomCache> cryptoRoomCacheProvider;

  public InstanceProvider<ScreenActionDao> crashCacheProvider;

  public InstanceProvider<ScreenActionDaoWrapper> screenActionDaoWrapperProvider;

  public InstanceProvider<WorkContext> provideWorkContextProvider;

  public SingletonComponentImpl(ApplicationModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    // Ids do not follow field order (1 before 0, 3 after 4 and 5, 18 before 17). Building is lazy,
    // so reordering these lines is harmless as long as each field keeps its id.
    this.provideVigilanteDatabaseProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 1));
    // This is the only singleton binding wrapped in SingleCachedProvider. All the others use
    // CachedProvider.
    this.workerFactoryProvider = SingleCachedProvider.wrap(new SwitchingProvider<>(this, 0));
    this.provideCacheProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 2));
    this.providePreferenceProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 4));
    this.provideDatastoreProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 5));
    this.securityManagerProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 3));
    this.toastHelperProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 6));
    this.keyValueProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 7));
    this.alarmRepositoryProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 8));
    this.historyRepositoryProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 9));
    this.reminderRepositoryProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 10));
    this.powerCacheProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 11));
    this.notificationsDaoProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 12));
    this.permissionRequestsDaoProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 13));
    this.powerRepositoryProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 14));
    this.fileRepositoryProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 15));
    this.cryptoRoomCacheProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 16));
    this.crashCacheProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 18));
    this.screenActionDaoWrapperProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 17));
    this.provideWorkContextProvider = CachedProvider.wrap(new SwitchingProvider<>(this, 19));
  }

  /**
   * Builds a new wrapper around the application context on every call.
   */
  public static ContextCompatWrapper contextCompatWrapper(SingletonComponentImpl component) {
    Context context = AppModule_ProvideContextFactory.provideContext(component.applicationModule);
    return new ContextCompatWrapper(context);
  }

  @Override
  public final void injectVigilanteApp(VigilanteApp vigilanteApp) {
    // The key is a literal copy of the worker's fully qualified class name and must change if that
    // class is renamed or moved. The raw Map type leaves the value type unchecked.
    Map map = Collections.singletonMap("com.crazylegend.vigilante.historyDeletionWorker.HistoryDeletionWorker", workerFactoryProvider);
    vigilanteApp.workerFactory = new MappedWorkerFactory(map);
    vigilanteApp.cache = provideCacheProvider.get();
    vigilanteApp.securityManager = securityManagerProvider.get();
  }

  @Override
  public final Set<Boolean> featureFlags() {
    // No feature flags are contributed, so this is always empty.
    return Collections.emptySet();
  }

  @Override
  public final ReceiverComponentBuilder receiverComponentBuilder() {
    return new ReceiverComponentBuilderImpl(singletonComponent);
  }

  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl(singletonComponent);
  }

  public static final class SwitchingProvider<T> implements InstanceProvider<T> {
    public final SingletonComponentImpl singletonComponent;

    public final int id;

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (id) {
        case 0:
          return (T) new WorkerCreator() {
            @Override
            public ListenableWorker create(Context appContext, WorkerParameters params) {
              // The database is fetched when each worker is created, not when the creator is
              // built.
              return new HistoryDeletionWorker(appContext, params, singletonComponent.provideVigilanteDatabaseProvider.get());
            }
          };
        case 1: {
          Context context = AppModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
          SingletonHolder holder = VigilanteDatabase.instanceHolder;
          Object instance = holder.instance;
          // Creates the database once, then drops the creator.
          if (instance == null) {
            // The second read inside the lock stops two threads that both saw null from each
            // creating a database. If apply throws, neither field changes, so a later call
            // retries.
            synchronized (holder) {
              instance = holder.instance;
              if (instance == null) {
                UnaryFunction creator = (UnaryFunction) holder.creator;
                instance = holder.instance = creator.apply(context);
                holder.creator = null;
              }
            }
          }
          VigilanteDatabase database = (VigilanteDatabase) instance;
          // A null returned by the creator fails here with this message.
          Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method");
          return (T) database;
        }
        case 2:
          return (T) new AppCache(AppModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));
        case 3:
          // The security manager depends on the encrypted preferences (id 4) and the work
          // scheduler (id 5). Its first get is what opens the encrypted preferences.
          return (T) new SecurityManager(singletonComponent.providePreferenceProvider.get(), singletonComponent.provideDatastoreProvider.get());
        case 4: {
          Context context = AppModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
          try {
            MasterKey masterKey = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            // Keys use deterministic encryption, so equal names encrypt identically and lookups by
            // name work. Values use authenticated encryption.
            // The encrypted data and both keysets share this file name, opened in
            // Context.MODE_PRIVATE. Changing the name leaves existing entries behind in the old
            // file.
            return (T) EncryptedSharedPreferences.create(context, "_encryptedPrefsDefaultFileName_", masterKey,
                PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM);
          } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException(e);
          }
        }
        case 5: {
          // The work scheduler is obtained with the application context from the module.
          WorkSchedulerImpl workScheduler = WorkSchedulerImpl.getInstance(AppModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));
          return (T) workScheduler;
        }
        case 6:
          return (T) new ToastHelper(AppModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));
        case 7:
          // KeyValue and the repositories below all read the same encrypted preferences from id 4.
          return (T) new KeyValue(singletonComponent.providePreferenceProvider.get());
        case 8:
          return (T) new AlarmRepository(singletonComponent.keyValueProvider.get(), singletonComponent.providePreferenceProvider.get());
        case 9:
          return (T) new HistoryRepository(singletonComponent.keyValueProvider.get(), singletonComponent.providePreferenceProvider.get());
        case 10:
          return (T) new ReminderRepository(singletonComponent.providePreferenceProvider.get());
        case 11:
          return (T) new PowerCache(singletonComponent.keyValueProvider.get(), singletonComponent.providePreferenceProvider.get());
        case 12: {
          // Ids 12, 13, 14, 16 and 18 all take their DAO from the single database of id 1. Each
          // fails fast if the database returns null.
          VigilanteDatabase database = singletonComponent.provideVigilanteDatabaseProvider.get();
          NotificationsDao notificationsDao = database.notificationsDao();
          Objects.requireNonNull(notificationsDao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) notificationsDao;
        }
        case 13: {
          VigilanteDatabase database = singletonComponent.provideVigilanteDatabaseProvider.get();
          PermissionRequestsDao permissionRequestsDao = database.permissionRequestsDao();
          Objects.requireNonNull(permissionRequestsDao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) permissionRequestsDao;
        }
        case 14: {
          VigilanteDatabase database = singletonComponent.provideVigilanteDatabaseProvider.get();
          PowerRepository powerRepository = database.powerRepository();
          Objects.requireNonNull(powerRepository, "Cannot return null from a non-@Nullable @Provides method");
          return (T) powerRepository;
        }
        case 15:
          return (T) new FileRepository(AppModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));
        case 16: {
          VigilanteDatabase database = singletonComponent.provideVigilanteDatabaseProvider.get();
          CryptoRoomCache cryptoRoomCache = database.cryptoRoomCache();
          Objects.requireNonNull(cryptoRoomCache, "Cannot return null from a non-@Nullable @Provides method");
          return (T) cryptoRoomCache;
        }
        case 17:
          // Wraps the DAO from id 18, which is fetched on this provider's first get.
          return (T) new ScreenActionDaoWrapper(singletonComponent.crashCacheProvider.get());
        case 18: {
          VigilanteDatabase database = singletonComponent.provideVigilanteDatabaseProvider.get();
          ScreenActionDao screenActionDao = database.screenActionDao();
          Objects.requireNonNull(screenActionDao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) screenActionDao;
        }
        case 19: {
          // Reading the default pool loads it before the scope is built.
          DefaultWorkPool defaultPool = WorkRegistry.defaultPool;
          // The immediate main dispatcher is fetched here. A null fails fast with this message.
          WorkManagerBuilder mainDispatcher = MainLoader.dispatcher.immediate();
          Objects.requireNonNull(mainDispatcher, "Cannot return null from a non-@Nullable @Provides method");
          // The scope combines the defaults, a new job and the main dispatcher. A new job is made
          // each time this case runs.
          return (T) WorkDefaults.scope(ExecutionContext.Element.Defaults.plus((WorkManager) WorkDefaults.newJob(), mainDispatcher));
        }
        default:
          // Reached only for an id outside 0 to 19. The id becomes the error message.
          throw new AssertionError(id);
      }
    }

    public SwitchingProvider(SingletonComponentImpl singletonComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.id = id;
    }
  }
}
