/*
 * Binds the waiting fragment layout: an image, a title, a subtitle and a resend text, plus a field
 * that is the root container itself. inflate builds the hierarchy, and bind resolves the four
 * child views in order. bind returns an instance with all fields set, or throws with the name of
 * the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class WaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so this field and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout fragmentParentWaiting;

  @NonNull
  public final ImageView imgCake;

  @NonNull
  public final TextView textResend;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private WaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentParentWaiting, @NonNull ImageView imgCake,
      @NonNull TextView textResend, @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.fragmentParentWaiting = fragmentParentWaiting;
    this.imgCake = imgCake;
    this.textResend = textResend;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind receives the inflated root; attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // A null lookup breaks out to the throw with id holding the ID that failed.
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any child is checked. id is still unassigned here, but every
      // path to the throw sets it first.
      ConstraintLayout fragmentParentWaiting = (ConstraintLayout) rootView;

      id = R.id.img_cake;
      ImageView imgCake = ViewBindings.findChildViewById(rootView, id);
      if (imgCake == null) {
        break missingId;
      }

      id = R.id.text_resend;
      TextView textResend = ViewBindings.findChildViewById(rootView, id);
      if (textResend == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded, so every field of the new
      // instance is non-null.
      return new WaitingBinding((ConstraintLayout) rootView, fragmentParentWaiting, imgCake,
          textResend, textSubTitle, textTitle);
    }
    // Example: with img_cake and text_resend present but textTitle missing, id is R.id.textTitle
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
