/*
 * Produces a PasscodeManager by giving an AesGcmCipher from its provider to
 * AppModule.providePrivateSpaceHelper. get() resolves the cipher on each call and delegates to the
 * static provide method.
 */
package app.di;

import com.quabenor.solvera.crypto.AesGcmCipher;
import com.quabenor.solvera.helpers.PasscodeManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PrivateSpaceHelperFactory implements Provider<PasscodeManager> {
  private final AppModule module;

  private final Provider<AesGcmCipher> localCipherProvider;

  public PrivateSpaceHelperFactory(AppModule module,
      Provider<AesGcmCipher> localCipherProvider) {
    this.module = module;
    this.localCipherProvider = localCipherProvider;
  }

  @Override
  public PasscodeManager get() {
    return providePrivateSpaceHelper(module, localCipherProvider.get());
  }

  public static PrivateSpaceHelperFactory create(AppModule module,
      Provider<AesGcmCipher> localCipherProvider) {
    return new PrivateSpaceHelperFactory(module, localCipherProvider);
  }

  public static PasscodeManager providePrivateSpaceHelper(AppModule module,
      AesGcmCipher localCipher) {
    // If the module returns null, this throws a NullPointerException instead of passing null on,
    // so callers of get() need no null check.
    return Preconditions.checkNotNullFromProvides(module.providePrivateSpaceHelper(localCipher));
  }
}
