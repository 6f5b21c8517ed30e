/*
 * Holds the app-wide object graph: twenty bindings, each a SwitchingProvider id wrapped in a
 * memoizing provider. They build the database, the encrypted preferences, WorkManager, helpers,
 * repositories, DAOs and a main-thread coroutine scope. Each binding is built on its first get and
 * reaches the others through these fields, so getting the security manager also creates the
 * encrypted preferences and WorkManager. Child components and fragment components read these same
 * provider fields, so most bindings yield one shared instance. The class also injects the
 * application object and wires a worker factory for the history deletion worker.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;
import androidx.security.crypto.MasterKey;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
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
import compat.ContextCompatWrapper;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import holders.SingletonHolder;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import screen.data.ScreenActionDao;
import screen.data.ScreenActionDaoWrapper;
import workers.MappedWorkerFactory;
import workers.WorkerCreator;

import com.crazylegend.vigilante.app.VigilanteApp;
import com.crazylegend.vigilante.database.VigilanteDatabase;
import com.crazylegend.vigilante.historyDeletionWorker.HistoryDeletionWorker;

import javax.inject.Provider;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SingletonComponentImpl extends SingletonComponentBase {
  /**
   * Always this; it is passed to child builders so they share the same graph.
   */
  public final SingletonComponentImpl singletonComponent = this;

  /**
   * Source of the application context and the Application for every binding that needs one.
   */
  public final ApplicationContextModule applicationModule;

  public Provider<VigilanteDatabase> provideVigilanteDatabaseProvider;

  /**
   * Typed as Object; it holds the WorkerCreator from case 0 and is put straight into the worker
   * factory map.
   */
  public Provider<Object> workerFactoryProvider;

  public Provider<AppCache> provideCacheProvider;

  public Provider<SharedPreferences> providePreferenceProvider;

  public Provider<WorkManager> provideWorkManagerProvider;

  public Provider<SecurityManager> securityManagerProvider;

  public Provider<ToastHelper> toastHelperProvider;

  public Provider<KeyValue> keyValueProvider;

  public Provider<AlarmRepository> alarmRepositoryProvider;

  public Provider<HistoryRepository> historyRepositoryProvider;

  public Provider<ReminderRepository> reminderRepositoryProvider;

  public Provider<PowerCache> powerCacheProvider;

  public Provider<NotificationsDao> notificationsDaoProvider;

  public Provider<PermissionRequestsDao> permissionRequestsDaoProvider;

  public Provider<PowerRepository> powerRepositoryProvider;

  public Provider<FileRepository> fileRepositoryProvider;

  public Provider<CryptoRoomCache> cryptoRoomCacheProvider;

  public Provider<ScreenActionDao> screenActionDaoProvider;

  public Provider<ScreenActionDaoWrapper> screenActionDaoWrapperProvider;

  public Provider<CoroutineScope> provideCoroutineScopeProvider;

  /**
   * Only wraps providers and builds nothing. SwitchingProvider reads these fields when get runs,
   * so the assignment order does not matter as long as no get happens before the constructor
   * returns. Field order and id order differ (securityManager is id 3, the preferences are id 4),
   * so check each id against its case, not its position.
   */
  public SingletonComponentImpl(ApplicationContextModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    this.provideVigilanteDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    // This is the only singleton binding wrapped in SingleCheck. All the others use
    // DoubleCheck.
    this.workerFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(this, 0));
    this.provideCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    this.providePreferenceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
    this.provideWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
    this.securityManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
    this.toastHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
    this.keyValueProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
    this.alarmRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 8));
    this.historyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 9));
    this.reminderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 10));
    this.powerCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 11));
    this.notificationsDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 12));
    this.permissionRequestsDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 13));
    this.powerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 14));
    this.fileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 15));
    this.cryptoRoomCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 16));
    this.screenActionDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 18));
    // Ids 18 and 17 are swapped relative to field order: the wrapper (17) depends on the DAO (18).
    this.screenActionDaoWrapperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 17));
    this.provideCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 19));
  }

  /**
   * Builds a new ContextCompatWrapper around the module's context on every call; nothing is
   * cached.
   */
  public static ContextCompatWrapper contextCompatWrapper(SingletonComponentImpl component) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
    return new ContextCompatWrapper(context);
  }

  @Override
  public final void injectVigilanteApp(VigilanteApp vigilanteApp) {
    // The map's only key is the worker's fully qualified class name, and its value is the
    // provider, not the creator, so this injection builds no creator. The raw Map type lets a
    // provider of Object be stored without a cast.
    Map map = Collections.singletonMap("com.crazylegend.vigilante.historyDeletionWorker.HistoryDeletionWorker", workerFactoryProvider);
    vigilanteApp.workerFactory = new MappedWorkerFactory(map);
    // The security manager get creates the encrypted preferences and WorkManager if no earlier
    // binding did.
    vigilanteApp.cache = provideCacheProvider.get();
    vigilanteApp.securityManager = securityManagerProvider.get();
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    // Contributes no entries; the returned set is immutable.
    return Collections.emptySet();
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new retained component builder that shares this component.
    return new ActivityRetainedComponentBuilderImpl(singletonComponent);
  }

  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl(singletonComponent);
  }

  /**
   * Builds the binding named by id on each get; memoization comes only from the wrapper chosen in
   * the constructor.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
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
              // Each create call builds a new HistoryDeletionWorker from the given context and
              // parameters and the one shared database.
              return new HistoryDeletionWorker(appContext, params, singletonComponent.provideVigilanteDatabaseProvider.get());
            }
          };
        case 1: {
          // Context from the application module; it reaches the creator only if the database has
          // not been made yet.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
          // instanceHolder is read as a static field, so this holder and its database are shared
          // beyond this component.
          SingletonHolder holder = VigilanteDatabase.instanceHolder;
          Object instance = holder.instance;
          // Creates the database once, then drops the creator.
          if (instance == null) {
            // The second read inside the lock stops two threads that both saw null from each
            // creating a database. If invoke throws, neither field changes, so a later call
            // retries.
            synchronized (holder) {
              instance = holder.instance;
              if (instance == null) {
                // Unchecked cast of the stored creator; whatever it returns becomes the database
                // instance.
                Function1 creator = (Function1) holder.creator;
                instance = holder.instance = creator.invoke(context);
                holder.creator = null;
              }
            }
          }
          VigilanteDatabase database = (VigilanteDatabase) instance;
          // If the creator returned null, the cast passes and requireNonNull throws a
          // NullPointerException with this message.
          Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method");
          return (T) database;
        }
        case 2:
          // AppCache receives the application context, and DoubleCheck keeps one per component.
          return (T) new AppCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));
        case 3:
          // The security manager depends on the encrypted preferences (id 4) and WorkManager
          // (id 5). Its first get is what opens the encrypted preferences.
          return (T) new SecurityManager(singletonComponent.providePreferenceProvider.get(), singletonComponent.provideWorkManagerProvider.get());
        case 4: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
          try {
            // The master key uses the AES256_GCM key scheme; building it or the preferences can
            // throw GeneralSecurityException or IOException.
            MasterKey masterKey = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            // Keys use deterministic encryption, so equal names encrypt identically and lookups by
            // name work. Values use authenticated encryption.
            // The encrypted data and both keysets share this file name, opened in
            // Context.MODE_PRIVATE. Changing the name leaves existing entries behind in the old
            // file.
            return (T) EncryptedSharedPreferences.create(context, "_encryptedPrefsDefaultFileName_", masterKey,
                PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM);
          } catch (GeneralSecurityException | IOException e) {
            // Checked failures are rethrown unchecked, so the first get of the preferences, or of
            // any binding built on them (ids 3 and 7 to 11), throws. DoubleCheck stores nothing in
            // that case, so a later get tries again.
            throw new RuntimeException(e);
          }
        }
        case 5: {
          // WorkManager is obtained with the application context from the module.
          return (T) WorkManager.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));
        }
        case 6:
          return (T) new ToastHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));
        case 7:
          // KeyValue and ids 8, 9 and 11 all wrap the one cached preferences instance.
          return (T) new KeyValue(singletonComponent.providePreferenceProvider.get());
        case 8:
          // Gets the key-value store first and the preferences second; both are memoized, so the
          // order does not change which instances arrive.
          return (T) new AlarmRepository(singletonComponent.keyValueProvider.get(), singletonComponent.providePreferenceProvider.get());
        case 9:
          return (T) new HistoryRepository(singletonComponent.keyValueProvider.get(), singletonComponent.providePreferenceProvider.get());
        case 10:
          // Needs only the preferences, not the key-value store.
          return (T) new ReminderRepository(singletonComponent.providePreferenceProvider.get());
        case 11:
          return (T) new PowerCache(singletonComponent.keyValueProvider.get(), singletonComponent.providePreferenceProvider.get());
        case 12: {
          VigilanteDatabase database = singletonComponent.provideVigilanteDatabaseProvider.get();
          // Opens the database through id 1 if needed, then asks it for the DAO; a null DAO fails
          // with NullPointerException.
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
          // Uses the same pattern as the DAOs: the repository comes from the database, not from a
          // constructor.
          PowerRepository powerRepository = database.powerRepository();
          Objects.requireNonNull(powerRepository, "Cannot return null from a non-@Nullable @Provides method");
          return (T) powerRepository;
        }
        case 15:
          // Built straight from the application context, with no database or preferences involved.
          return (T) new FileRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));
        case 16: {
          VigilanteDatabase database = singletonComponent.provideVigilanteDatabaseProvider.get();
          CryptoRoomCache cryptoRoomCache = database.cryptoRoomCache();
          Objects.requireNonNull(cryptoRoomCache, "Cannot return null from a non-@Nullable @Provides method");
          return (T) cryptoRoomCache;
        }
        case 17:
          // Getting the wrapper first builds the screen action DAO (id 18), and with it the
          // database.
          return (T) new ScreenActionDaoWrapper(singletonComponent.screenActionDaoProvider.get());
        case 18: {
          VigilanteDatabase database = singletonComponent.provideVigilanteDatabaseProvider.get();
          ScreenActionDao screenActionDao = database.screenActionDao();
          Objects.requireNonNull(screenActionDao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) screenActionDao;
        }
        case 19: {
          // Dispatchers.getMain throws if no main dispatcher is available; getImmediate runs work
          // without a redispatch when already on the main thread.
          MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain().getImmediate();
          Objects.requireNonNull(mainDispatcher, "Cannot return null from a non-@Nullable @Provides method");
          // The scope joins a fresh parent Job with the immediate main dispatcher. Because it is a
          // plain Job, not a supervisor, one failing child cancels the scope and its other
          // children. Because the scope is memoized, cancelling it stops everything launched in
          // it.
          return (T) CoroutineScopeKt.CoroutineScope(CoroutineContext.Element.DefaultImpls.plus((Job) JobKt.Job(null), mainDispatcher));
        }
        default:
          // An id outside 0 to 19 throws AssertionError carrying that id.
          throw new AssertionError(id);
      }
    }

    public SwitchingProvider(SingletonComponentImpl singletonComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.id = id;
    }
  }
}
