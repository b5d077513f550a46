/*
 * Fills four fields of a ChatFragment from providers: a cipher, two preference stores and a color
 * mapper. The constructor or create() only stores the providers. injectMembers() asks each
 * provider for a value when injection runs and writes it through the static setters. Those setters
 * can also be called on their own to set a single field.
 */
package com.quabenor.solvera.fragments;

import com.quabenor.solvera.crypto.AesGcmCipher;
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.bondcommon.helpers.BondColorMapper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChatFragmentMembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<AesGcmCipher> localCipherProvider;

  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  private final Provider<BleBondPrefs> bleBondPrefsProvider;

  private final Provider<BondColorMapper> colorMapperProvider;

  public ChatFragmentMembersInjector(Provider<AesGcmCipher> localCipherProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider, Provider<BleBondPrefs> bleBondPrefsProvider,
      Provider<BondColorMapper> colorMapperProvider) {
    this.localCipherProvider = localCipherProvider;
    this.bondAppPrefsProvider = bondAppPrefsProvider;
    this.bleBondPrefsProvider = bleBondPrefsProvider;
    this.colorMapperProvider = colorMapperProvider;
  }

  public static MembersInjector<ChatFragment> create(Provider<AesGcmCipher> localCipherProvider,
      Provider<BondAppPrefs> bondAppPrefsProvider, Provider<BleBondPrefs> bleBondPrefsProvider,
      Provider<BondColorMapper> colorMapperProvider) {
    return new ChatFragmentMembersInjector(localCipherProvider, bondAppPrefsProvider, bleBondPrefsProvider, colorMapperProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Each get() runs at injection time, not at construction, so each fragment receives whatever
    // its provider returns at that moment; fields are set in this order.
    injectLocalCipher(instance, localCipherProvider.get());
    injectBondAppPrefs(instance, bondAppPrefsProvider.get());
    injectBleBondPrefs(instance, bleBondPrefsProvider.get());
    injectColorMapper(instance, colorMapperProvider.get());
  }

  public static void injectLocalCipher(ChatFragment instance, AesGcmCipher localCipher) {
    // The field is written directly, so it must not be private. No null check is made, so a null
    // from the provider is stored as it is.
    instance.localCipher = localCipher;
  }

  public static void injectBondAppPrefs(ChatFragment instance, BondAppPrefs bondAppPrefs) {
    instance.bondAppPrefs = bondAppPrefs;
  }

  public static void injectBleBondPrefs(ChatFragment instance, BleBondPrefs bleBondPrefs) {
    instance.bleBondPrefs = bleBondPrefs;
  }

  public static void injectColorMapper(ChatFragment instance, BondColorMapper colorMapper) {
    instance.colorMapper = colorMapper;
  }
}
