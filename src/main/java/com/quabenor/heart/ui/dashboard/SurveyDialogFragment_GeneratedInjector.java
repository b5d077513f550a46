package com.quabenor.heart.ui.dashboard;

/**
 * generatedComponent() of Hilt_SurveyDialogFragment must return an object implementing this.
 */
public interface SurveyDialogFragment_GeneratedInjector {
  void injectSurveyDialogFragment(SurveyDialogFragment surveyDialogFragment);
}
