/*
 * Binds the error_state layout: a retry button, an image and two text lines. The inflate overloads
 * build the tree and call bind. bind resolves the four required children in a fixed order. It
 * returns a holder only when all of them exist, and otherwise throws with the missing id's name.
 * Callers read the public final fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ErrorStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from the buttonTryAgain id. Any click handling is attached by whoever holds the
   * binding.
   */
  @NonNull
  public final Button buttonTryAgain;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private ErrorStateBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonTryAgain,
      @NonNull ImageView imgMain, @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonTryAgain = buttonTryAgain;
    this.imgMain = imgMain;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params matching that
    // parent. The explicit addView then attaches it only on request, and that request needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // The order is buttonTryAgain, img_main, textSubTitle, text_title. The first null sends
    // control to the throw. For example, if img_main and text_title are both missing, the message
    // names img_main only.
    missingId: {
      id = R.id.buttonTryAgain;
      Button buttonTryAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.img_main;
      ImageView imgMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a ConstraintLayout, or this
      // cast throws.
      return new ErrorStateBinding((ConstraintLayout) rootView, buttonTryAgain, imgMain,
          textSubTitle, textTitle);
    }
    // The throw turns the layout mismatch into an immediate failure naming the id, instead of a
    // later null dereference in caller code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
