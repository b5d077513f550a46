/*
 * Fills the localCipher field of a ChatPhotoSendActivity. injectMembers asks the provider for an
 * AesGcmCipher on every call and hands it to the static injectLocalCipher, which callers can also
 * use directly with a cipher they already hold.
 */
package com.quabenor.solvera;

import dagger.MembersInjector;
import dagger.internal.Provider;
import com.quabenor.solvera.crypto.AesGcmCipher;

public final class ChatPhotoSendActivityMembersInjector implements MembersInjector<ChatPhotoSendActivity> {
  private final Provider<AesGcmCipher> localCipherProvider;

  public ChatPhotoSendActivityMembersInjector(Provider<AesGcmCipher> localCipherProvider) {
    this.localCipherProvider = localCipherProvider;
  }

  public static MembersInjector<ChatPhotoSendActivity> create(
      Provider<AesGcmCipher> localCipherProvider) {
    return new ChatPhotoSendActivityMembersInjector(localCipherProvider);
  }

  @Override
  public void injectMembers(ChatPhotoSendActivity instance) {
    // Provider.get() runs on each injection, so whether activities share one cipher depends on the
    // provider's scope.
    injectLocalCipher(instance, localCipherProvider.get());
  }

  public static void injectLocalCipher(ChatPhotoSendActivity instance, AesGcmCipher localCipher) {
    instance.localCipher = localCipher;
  }
}
