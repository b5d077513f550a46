/*
 * Builds a BleBondRepository from fifteen dependencies, ranging from the Application and a
 * CoroutineScope through the BLE client and prefs, analytics and notification helpers to six
 * repositories; they are stored as Providers and all resolved together on each get(). The static
 * provideBleBondRepository passes them positionally to AppModule.provideBleBondRepository and
 * rejects a null result. Several inputs match types produced elsewhere in this package, so a
 * BleBondClientFactory, BleBondPrefsFactory or UserRepositoryFactory can serve as the
 * corresponding provider.
 */
package app.di;

import android.app.Application;

import analytics.BondAnalytics;
import com.quabenor.solvera.bluetooth.BleBondRepository;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.NotificationBus;
import com.quabenor.solvera.helpers.NotificationHelper;
import com.quabenor.solvera.helpers.UserInfoHelper;
import com.quabenor.solvera.repository.BondRepository;
import com.quabenor.solvera.repository.MessagesRepository;
import com.quabenor.solvera.repository.TouchMeaningRepository;
import com.quabenor.solvera.repository.TutorialMessagesRepository;
import com.quabenor.solvera.repository.UserDetailsRepository;
import com.quabenor.solvera.repository.UserRepository;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BleBondRepositoryFactory implements Provider<BleBondRepository> {
  /**
   * The only field that is not a Provider; it is passed through unchanged to
   * provideBleBondRepository and never inspected here.
   */
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<BleBondClient> bleBondClientProvider;

  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  private final Provider<BleBondPrefs> bleBondPrefsProvider;

  private final Provider<BondAnalytics> bondAnalyticsProvider;

  /**
   * Holds a NotificationBus provider; its value goes to the bondServiceChatNotifications argument
   * of the module method.
   */
  private final Provider<NotificationBus> bondServiceChatNotificationsProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<TutorialMessagesRepository> tutorialMessageRepositoryProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<UserDetailsRepository> userDetailsRepoProvider;

  private final Provider<MessagesRepository> messageRepoProvider;

  private final Provider<BondRepository> bondRepositoryProvider;

  private final Provider<TouchMeaningRepository> touchMeaningRepositoryProvider;

  /**
   * Parameters follow the same order as create and provideBleBondRepository; no provider is called
   * here, so all resolution waits until get().
   */
  public BleBondRepositoryFactory(AppModule module, Provider<Application> appProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<BleBondClient> bleBondClientProvider, Provider<BondAppPrefs> bondAppPrefsProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider, Provider<BondAnalytics> bondAnalyticsProvider,
      Provider<NotificationBus> bondServiceChatNotificationsProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TutorialMessagesRepository> tutorialMessageRepositoryProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<UserDetailsRepository> userDetailsRepoProvider,
      Provider<MessagesRepository> messageRepoProvider,
      Provider<BondRepository> bondRepositoryProvider,
      Provider<TouchMeaningRepository> touchMeaningRepositoryProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.bleBondClientProvider = bleBondClientProvider;
    this.bondAppPrefsProvider = bondAppPrefsProvider;
    this.bleBondPrefsProvider = bleBondPrefsProvider;
    this.bondAnalyticsProvider = bondAnalyticsProvider;
    this.bondServiceChatNotificationsProvider = bondServiceChatNotificationsProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.tutorialMessageRepositoryProvider = tutorialMessageRepositoryProvider;
    this.userRepoProvider = userRepoProvider;
    this.userDetailsRepoProvider = userDetailsRepoProvider;
    this.messageRepoProvider = messageRepoProvider;
    this.bondRepositoryProvider = bondRepositoryProvider;
    this.touchMeaningRepositoryProvider = touchMeaningRepositoryProvider;
  }

  @Override
  public BleBondRepository get() {
    // Each call makes fifteen provider calls in left-to-right argument order, then one module
    // call. For example, if bleBondClientProvider is a BleBondClientFactory, its own get() pulls
    // four more values, so one call here makes at least nineteen provider calls in all. Nothing is
    // cached, so a second get() repeats all of it, and if any provider throws, the ones after it
    // are not called and no repository is built.
    return provideBleBondRepository(module, appProvider.get(), coroutineScopeProvider.get(), bleBondClientProvider.get(), bondAppPrefsProvider.get(), bleBondPrefsProvider.get(), bondAnalyticsProvider.get(), bondServiceChatNotificationsProvider.get(), userInfoHelperProvider.get(), notificationHelperProvider.get(), tutorialMessageRepositoryProvider.get(), userRepoProvider.get(), userDetailsRepoProvider.get(), messageRepoProvider.get(), bondRepositoryProvider.get(), touchMeaningRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor, taking the same sixteen arguments in the same order.
   */
  public static BleBondRepositoryFactory create(AppModule module,
      Provider<Application> appProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<BleBondClient> bleBondClientProvider, Provider<BondAppPrefs> bondAppPrefsProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider, Provider<BondAnalytics> bondAnalyticsProvider,
      Provider<NotificationBus> bondServiceChatNotificationsProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TutorialMessagesRepository> tutorialMessageRepositoryProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<UserDetailsRepository> userDetailsRepoProvider,
      Provider<MessagesRepository> messageRepoProvider,
      Provider<BondRepository> bondRepositoryProvider,
      Provider<TouchMeaningRepository> touchMeaningRepositoryProvider) {
    return new BleBondRepositoryFactory(module, appProvider, coroutineScopeProvider, bleBondClientProvider, bondAppPrefsProvider, bleBondPrefsProvider, bondAnalyticsProvider, bondServiceChatNotificationsProvider, userInfoHelperProvider, notificationHelperProvider, tutorialMessageRepositoryProvider, userRepoProvider, userDetailsRepoProvider, messageRepoProvider, bondRepositoryProvider, touchMeaningRepositoryProvider);
  }

  /**
   * All sixteen parameter types differ, so passing arguments in the wrong order fails to compile
   * rather than miswiring. Callers that already hold the values can call this directly without any
   * Providers.
   */
  public static BleBondRepository provideBleBondRepository(AppModule instance, Application app,
      CoroutineScope coroutineScope, BleBondClient bleBondClient, BondAppPrefs bondAppPrefs,
      BleBondPrefs bleBondPrefs, BondAnalytics bondAnalytics,
      NotificationBus bondServiceChatNotifications, UserInfoHelper userInfoHelper,
      NotificationHelper notificationHelper,
      TutorialMessagesRepository tutorialMessageRepository, UserRepository userRepo,
      UserDetailsRepository userDetailsRepo, MessagesRepository messageRepo,
      BondRepository bondRepository, TouchMeaningRepository touchMeaningRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null BleBondRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideBleBondRepository(app, coroutineScope, bleBondClient, bondAppPrefs, bleBondPrefs, bondAnalytics, bondServiceChatNotifications, userInfoHelper, notificationHelper, tutorialMessageRepository, userRepo, userDetailsRepo, messageRepo, bondRepository, touchMeaningRepository));
  }
}
