/*
 * Supplies a DfuInitiatorConfigurer straight from DfuZipModule, which needs no other dependency,
 * and rejects a null result with a NullPointerException.
 */
package app.di;

import com.quabenor.solvera.bondtouchble.bluetooth.DfuInitiatorConfigurer;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DfuZipFileFactory implements Provider<DfuInitiatorConfigurer> {
  private final DfuZipModule module;

  public DfuZipFileFactory(DfuZipModule module) {
    this.module = module;
  }

  @Override
  public DfuInitiatorConfigurer get() {
    // No caching: every call invokes the module again.
    return provideDfuZipFileProvider(module);
  }

  public static DfuZipFileFactory create(DfuZipModule module) {
    return new DfuZipFileFactory(module);
  }

  /**
   * Static form for callers that already have the module instance.
   */
  public static DfuInitiatorConfigurer provideDfuZipFileProvider(DfuZipModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDfuZipFileProvider());
  }
}
