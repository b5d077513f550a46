/*
 * Binds the share_email layout. The inflate methods build the view tree, and bind fills six
 * fields: five from id lookups and frameLayout from the root itself. The first lookup that finds
 * nothing stops binding with a NullPointerException naming that id, and success passes everything
 * to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quabenor.solvera.R;

public final class ShareEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHeartNext;

  /**
   * Always the same object as rootView, since bind assigns the root to it without any lookup.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final CheckBox notifyCheckbox;

  @NonNull
  public final TextView notifyText;

  @NonNull
  public final TextView shareEmailTitle;

  @NonNull
  public final TextInputLayout txtHeartEmail;

  private ShareEmailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHeartNext,
      @NonNull ConstraintLayout frameLayout, @NonNull CheckBox notifyCheckbox,
      @NonNull TextView notifyText, @NonNull TextView shareEmailTitle,
      @NonNull TextInputLayout txtHeartEmail) {
    this.rootView = rootView;
    this.btnHeartNext = btnHeartNext;
    this.frameLayout = frameLayout;
    this.notifyCheckbox = notifyCheckbox;
    this.notifyText = notifyText;
    this.shareEmailTitle = shareEmailTitle;
    this.txtHeartEmail = txtHeartEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only shapes layout params, and attaching,
    // which needs a non-null parent, happens in the addView below.
    View root = inflater.inflate(R.layout.share_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the five child views are checked for absence. The root's type is checked by the cast to
   * ConstraintLayout, which runs right after btn_heart_next is found and throws ClassCastException
   * for any other root type.
   */
  @NonNull
  public static ShareEmailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_heart_next;
      Button btnHeartNext = ViewBindings.findChildViewById(rootView, id);
      if (btnHeartNext == null) {
        break missingId;
      }

      // The root layout itself is bound as frameLayout.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      // Because frameLayout needs no lookup, a failure reported after btn_heart_next can only be
      // one of the four ids from here on, taken in order.
      id = R.id.notify_checkbox;
      CheckBox notifyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (notifyCheckbox == null) {
        break missingId;
      }

      id = R.id.notify_text;
      TextView notifyText = ViewBindings.findChildViewById(rootView, id);
      if (notifyText == null) {
        break missingId;
      }

      id = R.id.share_email_title;
      TextView shareEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareEmailTitle == null) {
        break missingId;
      }

      id = R.id.txt_heart_email;
      TextInputLayout txtHeartEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtHeartEmail == null) {
        break missingId;
      }

      return new ShareEmailBinding((ConstraintLayout) rootView, btnHeartNext, frameLayout,
          notifyCheckbox, notifyText, shareEmailTitle, txtHeartEmail);
    }
    // id keeps the value set before the failed lookup, which gives the message its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
