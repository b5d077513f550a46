/*
 * Inflates or wraps the about screen and exposes its six text views as final fields, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, which searches the
 * root's subtree by id and fails fast with a NullPointerException naming the first view it cannot
 * find. When every view is found, bind builds the holder through the private constructor.
 * Instances come only from bind, so every field is non-null once one exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final TextView regulatoryCertificationV3Button;

  @NonNull
  public final TextView reportProblemButton;

  @NonNull
  public final TextView researchProgramButton;

  private AboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView feedbackButton,
      @NonNull TextView helpButton, @NonNull TextView privacyPolicyButton,
      @NonNull TextView regulatoryCertificationV3Button, @NonNull TextView reportProblemButton,
      @NonNull TextView researchProgramButton) {
    this.rootView = rootView;
    this.feedbackButton = feedbackButton;
    this.helpButton = helpButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.regulatoryCertificationV3Button = regulatoryCertificationV3Button;
    this.reportProblemButton = reportProblemButton;
    this.researchProgramButton = researchProgramButton;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so adding it to a container uses the
   * inflated tree itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with a null parent, so the root gets no container layout params until the
   * caller adds it somewhere.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater, so a parent only supplies layout params and attaching
    // happens once, in the branch below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // On a failed lookup the break skips the return while id still holds the id just searched;
    // with feedbackButton present and helpButton absent, the message names R.id.helpButton.
    missingId: {
      id = R.id.feedbackButton;
      TextView feedbackButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      TextView helpButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      TextView privacyPolicyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.regulatory_certification_v3_button;
      TextView regulatoryCertificationV3Button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regulatoryCertificationV3Button == null) {
        break missingId;
      }

      id = R.id.report_a_problem_button;
      TextView reportProblemButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportProblemButton == null) {
        break missingId;
      }

      id = R.id.research_program_button;
      TextView researchProgramButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (researchProgramButton == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all six children were found.
      return new AboutBinding((ConstraintLayout) rootView, feedbackButton, helpButton,
          privacyPolicyButton, regulatoryCertificationV3Button, reportProblemButton,
          researchProgramButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
