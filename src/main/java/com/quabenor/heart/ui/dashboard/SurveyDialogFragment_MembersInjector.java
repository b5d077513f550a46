/*
 * Sets the surveyHelper field of a SurveyDialogFragment from a provider held since construction.
 * injectMembers fetches one value per call and passes it to the static setter. The setter can also
 * be called directly with a helper already at hand, and create only wraps the constructor.
 */
package com.quabenor.heart.ui.dashboard;

import com.quabenor.solvera.helpers.HeartSurveyHelper;
import dagger.MembersInjector;
import dagger.internal.Provider;


public final class SurveyDialogFragment_MembersInjector implements MembersInjector<SurveyDialogFragment> {
  private final Provider<HeartSurveyHelper> surveyHelperProvider;

  public SurveyDialogFragment_MembersInjector(Provider<HeartSurveyHelper> surveyHelperProvider) {
    this.surveyHelperProvider = surveyHelperProvider;
  }

  public static MembersInjector<SurveyDialogFragment> create(
      Provider<HeartSurveyHelper> surveyHelperProvider) {
    return new SurveyDialogFragment_MembersInjector(surveyHelperProvider);
  }

  @Override
  public void injectMembers(SurveyDialogFragment instance) {
    // Each injectMembers call asks the provider again; whether that yields a new or shared helper
    // depends on the provider's binding.
    injectSurveyHelper(instance, surveyHelperProvider.get());
  }

  public static void injectSurveyHelper(SurveyDialogFragment instance,
      HeartSurveyHelper surveyHelper) {
    instance.surveyHelper = surveyHelper;
  }
}
