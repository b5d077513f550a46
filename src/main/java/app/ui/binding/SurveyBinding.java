/*
 * Exposes the survey layout's close button, action button, title text and body text as typed
 * fields, plus the layout itself. The inflate overloads produce the view tree and call bind. bind
 * looks up the four required children, treats the root as surveyLayout and builds the binding. Any
 * missing child ends in a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final Button buttonSurveyAction;

  /**
   * This is the same object as getRoot, because bind assigns the cast root here rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout surveyLayout;

  @NonNull
  public final AppCompatTextView textSurveyBody;

  @NonNull
  public final AppCompatTextView textSurveyTitle;

  private SurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull Button buttonSurveyAction,
      @NonNull ConstraintLayout surveyLayout, @NonNull AppCompatTextView textSurveyBody,
      @NonNull AppCompatTextView textSurveyTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonSurveyAction = buttonSurveyAction;
    this.surveyLayout = surveyLayout;
    this.textSurveyBody = textSurveyBody;
    this.textSurveyTitle = textSurveyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; attaching is left to addView, so bind always receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookup order is close button, action button, body, then title; the first null in that
      // order decides which id is reported.
      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_survey_action;
      Button buttonSurveyAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonSurveyAction == null) {
        break missingId;
      }

      // The cast comes after the two button checks, so a root that is not a ConstraintLayout and
      // also lacks the close button reports the missing view, not ClassCastException.
      ConstraintLayout surveyLayout = (ConstraintLayout) rootView;

      id = R.id.text_survey_body;
      AppCompatTextView textSurveyBody = ViewBindings.findChildViewById(rootView, id);
      if (textSurveyBody == null) {
        break missingId;
      }

      id = R.id.text_survey_title;
      AppCompatTextView textSurveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSurveyTitle == null) {
        break missingId;
      }

      // rootView is cast again here, so the first and fourth arguments are the same instance.
      return new SurveyBinding((ConstraintLayout) rootView, buttonClose, buttonSurveyAction,
          surveyLayout, textSurveyBody, textSurveyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
