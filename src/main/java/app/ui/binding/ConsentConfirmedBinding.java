/*
 * Binds the consent-confirmed fragment layout: a next button, an image and two text views, plus a
 * field for the layout's root container. inflate creates the view hierarchy and hands its root to
 * bind. bind looks up each child and then builds an immutable instance, or throws naming the first
 * absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class ConsentConfirmedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ConstraintLayout fragmentParentConsented;

  @NonNull
  public final ImageView imgCake;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private ConsentConfirmedBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonNext,
      @NonNull ConstraintLayout fragmentParentConsented, @NonNull ImageView imgCake,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.fragmentParentConsented = fragmentParentConsented;
    this.imgCake = imgCake;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, and attachToParent set
    // to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_consent_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentConfirmedBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw below, leaving id set to the ID that
    // failed.
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // This field is not looked up. It is the root itself, so it and getRoot return the same
      // view, and the cast fails with ClassCastException if the root is of another type.
      ConstraintLayout fragmentParentConsented = (ConstraintLayout) rootView;

      id = R.id.img_cake;
      ImageView imgCake = ViewBindings.findChildViewById(rootView, id);
      if (imgCake == null) {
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

      // This line is reached only when all four lookups returned non-null, so no public field is
      // ever null.
      return new ConsentConfirmedBinding((ConstraintLayout) rootView, buttonNext,
          fragmentParentConsented, imgCake, textSubTitle, textTitle);
    }
    // Example: if buttonNext and img_cake exist but textSubTitle does not, id is R.id.textSubTitle
    // here, the exception message ends with that resource's full name, and textTitle is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
