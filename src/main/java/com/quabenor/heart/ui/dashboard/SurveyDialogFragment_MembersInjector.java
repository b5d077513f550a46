package com.quabenor.heart.ui.dashboard;

import com.quabenor.solvera.helpers.HeartSurveyHelper;

import C7.e_2;
import q7.b_2;

/**
 * Sets surveyHelper on a SurveyDialogFragment.
 */
public final class SurveyDialogFragment_MembersInjector implements b_2<SurveyDialogFragment> {
  private final e_2<HeartSurveyHelper> surveyHelperProvider;

  public SurveyDialogFragment_MembersInjector(e_2<HeartSurveyHelper> surveyHelperProvider) {
    this.surveyHelperProvider = surveyHelperProvider;
  }

  public static b_2<SurveyDialogFragment> create(
      e_2<HeartSurveyHelper> surveyHelperProvider) {
    return new SurveyDialogFragment_MembersInjector(surveyHelperProvider);
  }

  @Override
  public void injectMembers(SurveyDialogFragment instance) {
    // surveyHelperProvider.get() is called on every injectMembers call, so injecting twice can
    // replace the field.
    injectSurveyHelper(instance, surveyHelperProvider.get());
  }

  public static void injectSurveyHelper(SurveyDialogFragment instance,
      HeartSurveyHelper surveyHelper) {
    // Writes the field directly, so the field must stay visible within this package.
    instance.surveyHelper = surveyHelper;
  }
}
