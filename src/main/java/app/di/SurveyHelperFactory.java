/*
 * Supplies a HeartSurveyHelper by resolving the Application and a HeartStateManager and passing
 * both to HeartAppProviderModule.provideSurveyHelper. get() reads the two providers on every call,
 * then delegates to the static provideSurveyHelper. That method calls the module and rejects a
 * null result, and nothing is kept between calls.
 */
package app.di;

import android.app.Application;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.quabenor.solvera.helpers.HeartSurveyHelper;
import com.quabenor.heart.utils.HeartStateManager;

/**
 * Supplies a HeartSurveyHelper from HeartAppProviderModule. heartAppPrefsProvider yields a HeartStateManager,
 * which is passed as the module's second argument.
 */
public final class SurveyHelperFactory implements Provider<HeartSurveyHelper> {
  private final HeartAppProviderModule module;

  private final Provider<Application> appProvider;

  private final Provider<HeartStateManager> heartAppPrefsProvider;

  public SurveyHelperFactory(HeartAppProviderModule module, Provider<Application> appProvider,
      Provider<HeartStateManager> heartAppPrefsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.heartAppPrefsProvider = heartAppPrefsProvider;
  }

  @Override
  public HeartSurveyHelper get() {
    // The Application is resolved before the HeartStateManager because Java evaluates arguments
    // left to right. If appProvider fails, heartAppPrefsProvider is never asked.
    return provideSurveyHelper(module, appProvider.get(), heartAppPrefsProvider.get());
  }

  public static SurveyHelperFactory create(HeartAppProviderModule module, Provider<Application> appProvider,
      Provider<HeartStateManager> heartAppPrefsProvider) {
    return new SurveyHelperFactory(module, appProvider, heartAppPrefsProvider);
  }

  public static HeartSurveyHelper provideSurveyHelper(HeartAppProviderModule instance, Application app,
      HeartStateManager heartAppPrefs) {
    HeartSurveyHelper surveyHelper = instance.provideSurveyHelper(app, heartAppPrefs);
    // A null helper from the module throws NullPointerException here, so get() never returns null.
    Preconditions.checkNotNull(surveyHelper);
    return surveyHelper;
  }
}
