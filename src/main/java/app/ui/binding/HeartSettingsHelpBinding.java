/*
 * Wraps the heart_settings_help layout and exposes its six text entries as typed fields, so screen
 * code can set texts or click handlers on them directly. A caller either inflates the layout
 * through one of the inflate overloads, which then call bind, or passes an already inflated view
 * straight to bind. bind checks the entries one by one, and the private constructor is reached
 * only when all six were found. Every public field is therefore non-null once a binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class HeartSettingsHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView heartSettingsHelpFeedback;

  @NonNull
  public final TextView heartSettingsHelpGetHelp;

  @NonNull
  public final TextView heartSettingsHelpPrivacyPolicy;

  @NonNull
  public final TextView heartSettingsHelpRegulatoryCertification;

  @NonNull
  public final TextView heartSettingsHelpReportProblem;

  @NonNull
  public final TextView heartSettingsHelpResearch;

  private HeartSettingsHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView heartSettingsHelpFeedback, @NonNull TextView heartSettingsHelpGetHelp,
      @NonNull TextView heartSettingsHelpPrivacyPolicy,
      @NonNull TextView heartSettingsHelpRegulatoryCertification,
      @NonNull TextView heartSettingsHelpReportProblem,
      @NonNull TextView heartSettingsHelpResearch) {
    this.rootView = rootView;
    this.heartSettingsHelpFeedback = heartSettingsHelpFeedback;
    this.heartSettingsHelpGetHelp = heartSettingsHelpGetHelp;
    this.heartSettingsHelpPrivacyPolicy = heartSettingsHelpPrivacyPolicy;
    this.heartSettingsHelpRegulatoryCertification = heartSettingsHelpRegulatoryCertification;
    this.heartSettingsHelpReportProblem = heartSettingsHelpReportProblem;
    this.heartSettingsHelpResearch = heartSettingsHelpResearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartSettingsHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no parent layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartSettingsHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, so the tree is built once and
    // attached only through the explicit addView call that follows.
    View root = inflater.inflate(R.layout.heart_settings_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartSettingsHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and when several views are absent only the first is reported.
    // For example, a layout lacking both the feedback and the research entries produces an
    // exception naming heartSettingsHelpFeedback.
    missingId: {
      id = R.id.heartSettingsHelpFeedback;
      TextView heartSettingsHelpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (heartSettingsHelpFeedback == null) {
        break missingId;
      }

      id = R.id.heartSettingsHelpGetHelp;
      TextView heartSettingsHelpGetHelp = ViewBindings.findChildViewById(rootView, id);
      if (heartSettingsHelpGetHelp == null) {
        break missingId;
      }

      id = R.id.heartSettingsHelpPrivacyPolicy;
      TextView heartSettingsHelpPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (heartSettingsHelpPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.heartSettingsHelpRegulatoryCertification;
      TextView heartSettingsHelpRegulatoryCertification =
          ViewBindings.findChildViewById(rootView, id);
      if (heartSettingsHelpRegulatoryCertification == null) {
        break missingId;
      }

      id = R.id.heartSettingsHelpReportProblem;
      TextView heartSettingsHelpReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (heartSettingsHelpReportProblem == null) {
        break missingId;
      }

      id = R.id.heartSettingsHelpResearch;
      TextView heartSettingsHelpResearch = ViewBindings.findChildViewById(rootView, id);
      if (heartSettingsHelpResearch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found, so a wrong
      // root type surfaces as a ClassCastException here rather than as a missing-view error.
      return new HeartSettingsHelpBinding((ConstraintLayout) rootView, heartSettingsHelpFeedback,
          heartSettingsHelpGetHelp, heartSettingsHelpPrivacyPolicy,
          heartSettingsHelpRegulatoryCertification, heartSettingsHelpReportProblem,
          heartSettingsHelpResearch);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName turns it
    // into the package-qualified id name shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
