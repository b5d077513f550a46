package com.quabenor.solvera;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import analytics.BondAnalytics;
import app.analytics.HeartAnalytics;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper;
import com.quabenor.solvera.bondcommon.helpers.FileLogTree;
import com.quabenor.solvera.bluetooth.BleBondRepository;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration;
import com.quabenor.solvera.crypto.AesGcmCipher;
import com.quabenor.solvera.crypto.E2ECipher;
import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository;
import com.quabenor.heart.repository.HeartbeatItemRepository;
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.LocationSyncHelper;
import com.quabenor.solvera.helpers.NotificationHelper;
import com.quabenor.solvera.helpers.PasscodeManager;
import com.quabenor.solvera.helpers.PhoneNumberBondIdMigration;
import com.quabenor.solvera.helpers.UserInfoHelper;
import com.quabenor.solvera.integrations.klaviyo.KlaviyoManager;
import com.quabenor.solvera.repository.BondRepository;
import com.quabenor.solvera.repository.ChatMessageRepository;
import com.quabenor.solvera.repository.CryptoStoreRepository;
import com.quabenor.solvera.repository.MessagesRepository;
import com.quabenor.solvera.repository.OobeUserRepository;
import com.quabenor.solvera.repository.ParentalConsentPreferencesRepository;
import com.quabenor.solvera.repository.PartnerDetailsRepository;
import com.quabenor.solvera.repository.TouchMeaningRepository;
import com.quabenor.solvera.repository.UserRepository;
import com.quabenor.solvera.services.workers.FullSyncWorker;
import com.quabenor.solvera.services.workers.GalleryAnalyticsWorker;
import com.quabenor.solvera.services.workers.SharingFlagWorker;

import dagger.Lazy;
import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import timber.log.Timber;

/**
 * The application. HiltBaseApplication injects the fields below in onCreate, before anything else
 * runs; WorkManager builds its workers through the component's HiltWorkerFactory.
 */
public class SolveRaApplication extends HiltBaseApplication implements Configuration.Provider {

    /**
     * Lets WorkManager reach the component's worker factory.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface WorkerFactoryProvider {
        HiltWorkerFactory workerFactory();
    }

    @Inject public UserRepository userRepository;
    @Inject public BondRepository bondRepository;
    @Inject public Lazy<MessagesRepository> messageRepository;
    @Inject public TouchMeaningRepository touchMeaningRepository;
    @Inject public ChatMessageRepository chatMessageRepository;
    @Inject public Lazy<CryptoStoreRepository> cryptoStoreRepository;
    @Inject public OobeUserRepository oobeUserRepository;
    @Inject public ParentalConsentPreferencesRepository parentalConsentPreferencesRepository;
    @Inject public Lazy<HeartBleRepository> heartBleRepository;
    /** Built here, on the main thread: it and its RequestRepository observe the process lifecycle. */
    @Inject public HeartbeatItemRepository heartbeatItemRepository;
    @Inject public PartnerDetailsRepository partnerDetailsRepository;
    @Inject public BleBondRepository bondBleRepository;
    @Inject public Lazy<BondAnalytics> bondAnalytics;
    @Inject public Lazy<HeartAnalytics> heartAnalytics;
    @Inject public Lazy<DareDataSendHelper> dareDataSendHelper;
    @Inject public LocationSyncHelper locationSyncHelper;
    @Inject public UserInfoHelper userInfoHelper;
    @Inject public NotificationHelper mNotificationHelper;
    @Inject public Lazy<AesGcmCipher> localCipher;
    @Inject public Lazy<E2ECipher> e2eCipher;
    @Inject public PasscodeManager privateSpaceHelper;
    @Inject public AppDatabase database;
    @Inject public Lazy<BondAppPrefs> bondAppPrefs;
    @Inject public Lazy<KlaviyoManager> klaviyoManager;
    @Inject public PhoneNumberBondIdMigration phoneNumberBondIdMigration;
    @Inject public BleBondPrefs bleBondPrefs;

    /**
     * Work that outlives the screen that started it.
     */
    public final CoroutineScope applicationScope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));

    /**
     * The chat (private space) asks for the passcode again while this is set.
     */
    public boolean chatAuthenticationNeeded = false;

    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
            // The log files that the help page's problem report and the log uploads read.
            Timber.plant(new FileLogTree(this));
        }
        registerActivityLifecycleCallbacks(new StartedActivitiesCounter());
        // The notification channels are created with mNotificationHelper, injected above.
        klaviyoManager.get().initSdk();
        phoneNumberBondIdMigration.startMigration();
        // Called on registration too, so a user signed in at start is handed on at once.
        FirebaseAuth.getInstance().addAuthStateListener(this::setAnalyticsUser);
        FullSyncWorker.Companion.startPeriodicWork(this);
        SharingFlagWorker.Companion.startPeriodicWork(this);
        GalleryAnalyticsWorker.Companion.startPeriodicWork(this);
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // Chat messages left sending or downloading by the last run; schedules the expired
            // messages' deletion.
            launch((scope, continuation) -> chatMessageRepository.cleanup(continuation));
        }
    }

    /**
     * Analytics know the user by their email ("" while signed out); the sending helper sends
     * nothing without it.
     */
    private void setAnalyticsUser(FirebaseAuth auth) {
        FirebaseUser user = auth.getCurrentUser();
        String email = user == null || user.getEmail() == null ? "" : user.getEmail();
        dareDataSendHelper.get().setUserIdentifier(email);
        bondAnalytics.get().setUserIdentifier(email);
        heartAnalytics.get().setUserIdentifier(email);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setWorkerFactory(EntryPoints.get(this, WorkerFactoryProvider.class).workerFactory())
                .build();
    }

    /**
     * True while one of the app's activities is started, i.e. the app is in the foreground.
     */
    public boolean isStarted() {
        return startedActivities > 0;
    }

    public boolean isChatAuthenticationNeeded() {
        return chatAuthenticationNeeded;
    }

    public void setChatAuthenticationNeeded(boolean chatAuthenticationNeeded) {
        this.chatAuthenticationNeeded = chatAuthenticationNeeded;
    }

    /**
     * A BT4 bracelet, which holds up to three partners.
     */
    public boolean isBt4WithMultiBondingSupport() {
        return bleBondPrefs.getSolveRaDeviceType() == SolveRaGeneration.BT4;
    }

    /**
     * The paired bracelet holds more than one partner (BTM, or BT4 with multi-bonding).
     */
    public boolean supportsMultiPartner() {
        return bleBondPrefs.getSolveRaDeviceType() == SolveRaGeneration.BTM || isBt4WithMultiBondingSupport();
    }

    /**
     * Fetches the user's bonds from the server into the local partners.
     */
    public void syncBond() {
        bondRepository.syncBondStatus();
    }

    /**
     * Signs out, forgets the bracelet and deletes the signed-in user's local data, so that the next
     * start goes through sign-in again.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void logoutUser() {
        FirebaseAuth.getInstance().signOut();
        bondBleRepository.forgetDevice();
        privateSpaceHelper.resetPasscode();
        chatAuthenticationNeeded = false;
        launch((scope, continuation) -> userRepository.deleteDatabaseUser((Continuation) continuation));
        launch((scope, continuation) -> bondRepository.deleteAll(continuation));
        launch((scope, continuation) -> messageRepository.get().deleteAll(continuation));
        launch((scope, continuation) -> chatMessageRepository.deleteAll(continuation));
        launch((scope, continuation) -> cryptoStoreRepository.get().deleteAll(continuation));
        launch((scope, continuation) -> oobeUserRepository.clear(continuation));
        launch((scope, continuation) -> parentalConsentPreferencesRepository.clear(continuation));
    }

    private void launch(Function2<CoroutineScope, Continuation<? super Unit>, Object> block) {
        BuildersKt.launch(applicationScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
    }

    /**
     * Logs a line of the DFU library's log through Timber.
     */
    public static void logWithPriority(int priority, String tag, String message) {
        Timber.tag(tag).log(priority, message);
    }

    public static void logRemoteConfigFetchResult(Task task) {
        if (task.isSuccessful()) {
            Timber.d("Remote config fetched: %s", task.getResult());
        } else {
            Timber.e(task.getException(), "Remote config fetch failed");
        }
    }

    private final class StartedActivitiesCounter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            startedActivities--;
            // The app left the foreground: the queued analytics events go out.
            if (startedActivities == 0) {
                dareDataSendHelper.get().flushEvents();
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
