/*
 * Fills the dependency fields of an already constructed MessagingService. The constructor, reached
 * through create, only stores nine providers. injectMembers then pulls from each provider and
 * hands the result to a static inject method that assigns one field on the instance. Seven
 * dependencies are fetched at once with get(). The bond and chat message repositories are wrapped
 * with DoubleCheck.lazy, so they are built only when the service first asks for them.
 */
package com.quabenor.solvera.services;

import com.quabenor.solvera.integrations.klaviyo.KlaviyoManager;
import com.quabenor.solvera.repository.BondRepository;
import com.quabenor.solvera.repository.ChatMessageRepository;
import com.quabenor.solvera.repository.MessagesRepository;
import com.quabenor.solvera.repository.ParentalConsentPreferencesRepository;
import com.quabenor.solvera.repository.PartnerDetailsRepository;
import com.quabenor.solvera.repository.UserRepository;
import com.quabenor.heart.repository.HeartbeatItemRepository;
import com.quabenor.heart.repository.RequestRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  /**
   * Wrapped in a Lazy during injectMembers, so this provider's get() is not called at injection
   * time.
   */
  private final Provider<BondRepository> bondRepositoryProvider;

  /**
   * Asked once per injectMembers call. Whether two services share one repository depends on how
   * this provider is scoped, not on this class.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MessagesRepository> messageRepositoryProvider;

  /**
   * Like the bond repository provider, this is deferred through DoubleCheck.lazy rather than
   * queried during injection.
   */
  private final Provider<ChatMessageRepository> chatMessageRepositoryProvider;

  private final Provider<ParentalConsentPreferencesRepository> parentalConsentPreferencesRepositoryProvider;

  private final Provider<HeartbeatItemRepository> heartbeatItemRepositoryProvider;

  private final Provider<RequestRepository> requestRepositoryProvider;

  private final Provider<PartnerDetailsRepository> partnerDetailsRepositoryProvider;

  private final Provider<KlaviyoManager> klaviyoManagerProvider;

  /**
   * Stores the providers and does nothing else. No repository or manager is created until
   * injectMembers runs.
   */
  public MessagingService_MembersInjector(
      Provider<BondRepository> bondRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MessagesRepository> messageRepositoryProvider,
      Provider<ChatMessageRepository> chatMessageRepositoryProvider,
      Provider<ParentalConsentPreferencesRepository> parentalConsentPreferencesRepositoryProvider,
      Provider<HeartbeatItemRepository> heartbeatItemRepositoryProvider,
      Provider<RequestRepository> requestRepositoryProvider,
      Provider<PartnerDetailsRepository> partnerDetailsRepositoryProvider,
      Provider<KlaviyoManager> klaviyoManagerProvider) {
    this.bondRepositoryProvider = bondRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
    this.parentalConsentPreferencesRepositoryProvider = parentalConsentPreferencesRepositoryProvider;
    this.heartbeatItemRepositoryProvider = heartbeatItemRepositoryProvider;
    this.requestRepositoryProvider = requestRepositoryProvider;
    this.partnerDetailsRepositoryProvider = partnerDetailsRepositoryProvider;
    this.klaviyoManagerProvider = klaviyoManagerProvider;
  }

  /**
   * Passes its nine providers to the constructor in the same order and returns the new injector
   * typed as MembersInjector<MessagingService>.
   */
  public static MembersInjector<MessagingService> create(
      Provider<BondRepository> bondRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MessagesRepository> messageRepositoryProvider,
      Provider<ChatMessageRepository> chatMessageRepositoryProvider,
      Provider<ParentalConsentPreferencesRepository> parentalConsentPreferencesRepositoryProvider,
      Provider<HeartbeatItemRepository> heartbeatItemRepositoryProvider,
      Provider<RequestRepository> requestRepositoryProvider,
      Provider<PartnerDetailsRepository> partnerDetailsRepositoryProvider,
      Provider<KlaviyoManager> klaviyoManagerProvider) {
    return new MessagingService_MembersInjector(bondRepositoryProvider, userRepositoryProvider, messageRepositoryProvider, chatMessageRepositoryProvider, parentalConsentPreferencesRepositoryProvider, heartbeatItemRepositoryProvider, requestRepositoryProvider, partnerDetailsRepositoryProvider, klaviyoManagerProvider);
  }

  /**
   * Takes a Lazy rather than a BondRepository, so the field holds a handle whose get() creates or
   * returns the repository on demand.
   */
  public static void injectBondRepository(MessagingService instance,
      Lazy<BondRepository> bondRepository) {
    instance.bondRepository = bondRepository;
  }

  /**
   * Assigns the field directly, which requires that field on MessagingService to be visible from
   * this package. Calling it again overwrites the earlier value.
   */
  public static void injectUserRepository(MessagingService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectMessageRepository(MessagingService instance,
      MessagesRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }

  /**
   * Stores a Lazy handle, matching the bond repository case, so the service calls get() on the
   * field to reach the repository.
   */
  public static void injectChatMessageRepository(MessagingService instance,
      Lazy<ChatMessageRepository> chatMessageRepository) {
    instance.chatMessageRepository = chatMessageRepository;
  }

  public static void injectParentalConsentPreferencesRepository(MessagingService instance,
      ParentalConsentPreferencesRepository parentalConsentPreferencesRepository) {
    instance.parentalConsentPreferencesRepository = parentalConsentPreferencesRepository;
  }

  public static void injectHeartbeatItemRepository(MessagingService instance,
      HeartbeatItemRepository heartbeatItemRepository) {
    instance.heartbeatItemRepository = heartbeatItemRepository;
  }

  public static void injectRequestRepository(MessagingService instance,
      RequestRepository requestRepository) {
    instance.requestRepository = requestRepository;
  }

  public static void injectPartnerDetailsRepository(MessagingService instance,
      PartnerDetailsRepository partnerDetailsRepository) {
    instance.partnerDetailsRepository = partnerDetailsRepository;
  }

  /**
   * Like the other single-field setters, this can be called on its own to replace one dependency
   * without touching the rest.
   */
  public static void injectKlaviyoManager(MessagingService instance,
      KlaviyoManager klaviyoManager) {
    instance.klaviyoManager = klaviyoManager;
  }

  @Override
  public void injectMembers(MessagingService instance) {
    // DoubleCheck.lazy caches the first get() result, so repeated get() calls on the field return
    // the same repository even when the provider would make a new one each time.
    injectBondRepository(instance, DoubleCheck.lazy(bondRepositoryProvider));
    // get() runs here, so a failure creating this repository is thrown during injection. The bond
    // repository handle assigned on the previous line stays set.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectMessageRepository(instance, messageRepositoryProvider.get());
    injectChatMessageRepository(instance, DoubleCheck.lazy(chatMessageRepositoryProvider));
    injectParentalConsentPreferencesRepository(instance, parentalConsentPreferencesRepositoryProvider.get());
    injectHeartbeatItemRepository(instance, heartbeatItemRepositoryProvider.get());
    injectRequestRepository(instance, requestRepositoryProvider.get());
    injectPartnerDetailsRepository(instance, partnerDetailsRepositoryProvider.get());
    // The last assignment. When injectMembers returns normally, all nine fields have been set.
    injectKlaviyoManager(instance, klaviyoManagerProvider.get());
  }
}
