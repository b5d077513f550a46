package com.quabenor.heart.ui.dashboard;

/**
 * generatedComponent() of SurveyDialogFragmentBase must return an object implementing this.
 */
public interface SurveyDialogFragment_GeneratedInjector {
  void injectSurveyDialogFragment(SurveyDialogFragment surveyDialogFragment);
}
