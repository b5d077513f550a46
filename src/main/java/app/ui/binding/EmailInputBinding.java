/*
 * Binds the layout named heartbeat_count_change_name: two buttons, three text input layouts, three
 * edit texts, a title, and the root itself. inflate builds the tree and defers to bind, which
 * resolves nine ids in a fixed order and builds the holder only when all of them are found;
 * otherwise it throws with the name of the missing id. rootView and frameLayout both refer to the
 * same root object.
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

public final class EmailInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHowItWorks;

  @NonNull
  public final Button btnShareCounts;

  /**
   * Each TextInputLayout is found by its own id, independently of the edit text fields. bind does
   * not check which edit text sits inside which layout.
   */
  @NonNull
  public final TextInputLayout emailInput1;

  @NonNull
  public final TextInputLayout emailInput2;

  @NonNull
  public final TextInputLayout emailInput3;

  /**
   * The same object as rootView. bind takes it from the root by cast rather than by id lookup, so
   * it can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextView heartbeatCountChooseTitle;

  @NonNull
  public final TextInputEditText txtInput;

  @NonNull
  public final TextInputEditText txtInput2;

  @NonNull
  public final TextInputEditText txtInput3;

  private EmailInputBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHowItWorks,
      @NonNull Button btnShareCounts, @NonNull TextInputLayout emailInput1,
      @NonNull TextInputLayout emailInput2, @NonNull TextInputLayout emailInput3,
      @NonNull ConstraintLayout frameLayout, @NonNull TextView heartbeatCountChooseTitle,
      @NonNull TextInputEditText txtInput, @NonNull TextInputEditText txtInput2,
      @NonNull TextInputEditText txtInput3) {
    this.rootView = rootView;
    this.btnHowItWorks = btnHowItWorks;
    this.btnShareCounts = btnShareCounts;
    this.emailInput1 = emailInput1;
    this.emailInput2 = emailInput2;
    this.emailInput3 = emailInput3;
    this.frameLayout = frameLayout;
    this.heartbeatCountChooseTitle = heartbeatCountChooseTitle;
    this.txtInput = txtInput;
    this.txtInput2 = txtInput2;
    this.txtInput3 = txtInput3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no addView is attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is heartbeat_count_change_name. bind checks only ids and the root
    // type, so any layout with a ConstraintLayout root and all nine ids would bind.
    View root = inflater.inflate(R.layout.heartbeat_count_change_name, parent, false);
    // The view is attached only after inflating with attachToRoot false, so root stays the
    // layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailInputBinding bind(@NonNull View rootView) {
    int id;
    // id records the id being searched for, so that a break from any step below leaves it naming
    // the view that was not found.
    missingId: {
      id = R.id.btn_how_it_works;
      Button btnHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (btnHowItWorks == null) {
        break missingId;
      }

      id = R.id.btn_share_counts;
      Button btnShareCounts = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCounts == null) {
        break missingId;
      }

      id = R.id.emailInput1;
      TextInputLayout emailInput1 = ViewBindings.findChildViewById(rootView, id);
      if (emailInput1 == null) {
        break missingId;
      }

      id = R.id.emailInput2;
      TextInputLayout emailInput2 = ViewBindings.findChildViewById(rootView, id);
      if (emailInput2 == null) {
        break missingId;
      }

      id = R.id.emailInput3;
      TextInputLayout emailInput3 = ViewBindings.findChildViewById(rootView, id);
      if (emailInput3 == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the missing-id NullPointerException, when the
      // root is not a ConstraintLayout. It runs before the title and edit text lookups, so a wrong
      // root type is reported ahead of any missing view after this point.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.heartbeat_count_choose_title;
      TextView heartbeatCountChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCountChooseTitle == null) {
        break missingId;
      }

      id = R.id.txtInput;
      TextInputEditText txtInput = ViewBindings.findChildViewById(rootView, id);
      if (txtInput == null) {
        break missingId;
      }

      id = R.id.txtInput2;
      TextInputEditText txtInput2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInput2 == null) {
        break missingId;
      }

      id = R.id.txtInput3;
      TextInputEditText txtInput3 = ViewBindings.findChildViewById(rootView, id);
      if (txtInput3 == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is passed twice, once as rootView and once as
      // frameLayout.
      return new EmailInputBinding((ConstraintLayout) rootView, btnHowItWorks, btnShareCounts,
          emailInput1, emailInput2, emailInput3, frameLayout, heartbeatCountChooseTitle, txtInput,
          txtInput2, txtInput3);
    }
    // The message carries the full resource name, for example ending in id/txtInput2 when only the
    // second edit text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
