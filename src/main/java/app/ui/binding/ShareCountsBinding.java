/*
 * Wraps the share_counts layout: two buttons, a title, and three email fields, each kept both as
 * its TextInputLayout and as its TextInputEditText. inflate builds the tree and passes the root to
 * bind. bind finds nine children by id and reuses the root for frameLayout, so the root must be a
 * ConstraintLayout. A binding is built only after all nine children are found; otherwise bind
 * throws with the name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quabenor.solvera.R;

public final class ShareCountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHowItWorks;

  @NonNull
  public final Button btnShareCounts;

  @NonNull
  public final TextInputLayout emailInput1;

  @NonNull
  public final TextInputLayout emailInput2;

  @NonNull
  public final TextInputLayout emailInput3;

  @NonNull
  public final TextInputEditText emailInputEditText1;

  @NonNull
  public final TextInputEditText emailInputEditText2;

  @NonNull
  public final TextInputEditText emailInputEditText3;

  /**
   * The same object as the private root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextView heartbeatCountShareTitle;

  /**
   * Private; bind is its only caller and passes the root twice, once as rootView and once as
   * frameLayout.
   */
  private ShareCountsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHowItWorks,
      @NonNull Button btnShareCounts, @NonNull TextInputLayout emailInput1,
      @NonNull TextInputLayout emailInput2, @NonNull TextInputLayout emailInput3,
      @NonNull TextInputEditText emailInputEditText1,
      @NonNull TextInputEditText emailInputEditText2,
      @NonNull TextInputEditText emailInputEditText3, @NonNull ConstraintLayout frameLayout,
      @NonNull TextView heartbeatCountShareTitle) {
    this.rootView = rootView;
    this.btnHowItWorks = btnHowItWorks;
    this.btnShareCounts = btnShareCounts;
    this.emailInput1 = emailInput1;
    this.emailInput2 = emailInput2;
    this.emailInput3 = emailInput3;
    this.emailInputEditText1 = emailInputEditText1;
    this.emailInputEditText2 = emailInputEditText2;
    this.emailInputEditText3 = emailInputEditText3;
    this.frameLayout = frameLayout;
    this.heartbeatCountShareTitle = heartbeatCountShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a given parent only shapes the root's layout params, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.share_counts, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when asked to attach to a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCountsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnHowItWorks;
      Button btnHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (btnHowItWorks == null) {
        break missingId;
      }

      id = R.id.btnShareCounts;
      Button btnShareCounts = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCounts == null) {
        break missingId;
      }

      // Each wrapper layout and its edit text are separate lookups, so email_input2 can be found
      // while email_input_edit_text2 is missing, and bind still fails on the edit text.
      id = R.id.email_input1;
      TextInputLayout emailInput1 = ViewBindings.findChildViewById(rootView, id);
      if (emailInput1 == null) {
        break missingId;
      }

      id = R.id.email_input2;
      TextInputLayout emailInput2 = ViewBindings.findChildViewById(rootView, id);
      if (emailInput2 == null) {
        break missingId;
      }

      id = R.id.email_input3;
      TextInputLayout emailInput3 = ViewBindings.findChildViewById(rootView, id);
      if (emailInput3 == null) {
        break missingId;
      }

      // The edit texts are looked up only after all three wrappers, so a missing email_input3 is
      // reported before any missing edit text.
      id = R.id.email_input_edit_text1;
      TextInputEditText emailInputEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (emailInputEditText1 == null) {
        break missingId;
      }

      id = R.id.email_input_edit_text2;
      TextInputEditText emailInputEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (emailInputEditText2 == null) {
        break missingId;
      }

      id = R.id.email_input_edit_text3;
      TextInputEditText emailInputEditText3 = ViewBindings.findChildViewById(rootView, id);
      if (emailInputEditText3 == null) {
        break missingId;
      }

      // The root layout itself doubles as the frame layout.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      // Looked up after frameLayout is set; because the cast above comes first, a root that is not
      // a ConstraintLayout throws ClassCastException even when this title is missing.
      id = R.id.heartbeatCountShareTitle;
      TextView heartbeatCountShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCountShareTitle == null) {
        break missingId;
      }

      return new ShareCountsBinding((ConstraintLayout) rootView, btnHowItWorks, btnShareCounts,
          emailInput1, emailInput2, emailInput3, emailInputEditText1, emailInputEditText2,
          emailInputEditText3, frameLayout, heartbeatCountShareTitle);
    }
    // Example: with every field present except heartbeatCountShareTitle, id equals
    // R.id.heartbeatCountShareTitle here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
