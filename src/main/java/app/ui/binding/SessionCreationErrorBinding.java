/*
 * Binds a session_creation_error view to a Button, an AppCompatImageView and two TextViews, plus
 * its ConstraintLayout root. Both inflate overloads delegate to bind, which resolves the four
 * children in order and throws on the first missing one. As a result the final public fields are
 * all set and non-null by the time the private constructor returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class SessionCreationErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonTryAgain;

  @NonNull
  public final AppCompatImageView imageSessionCreationError;

  @NonNull
  public final TextView textSessionCreationDescription;

  @NonNull
  public final TextView textSessionCreationErrorTitle;

  private SessionCreationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonTryAgain, @NonNull AppCompatImageView imageSessionCreationError,
      @NonNull TextView textSessionCreationDescription,
      @NonNull TextView textSessionCreationErrorTitle) {
    this.rootView = rootView;
    this.buttonTryAgain = buttonTryAgain;
    this.imageSessionCreationError = imageSessionCreationError;
    this.textSessionCreationDescription = textSessionCreationDescription;
    this.textSessionCreationErrorTitle = textSessionCreationErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionCreationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means root layout params in the XML are ignored and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionCreationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params because attach is fixed to false. The addView below
    // attaches manually, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.session_creation_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionCreationErrorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing child.
    int id;
    missingId: {
      id = R.id.button_try_again;
      // A view with this id but a different class throws ClassCastException here, not the
      // missing-view error.
      Button buttonTryAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.image_session_creation_error;
      AppCompatImageView imageSessionCreationError = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSessionCreationError == null) {
        break missingId;
      }

      id = R.id.text_session_creation_description;
      TextView textSessionCreationDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSessionCreationDescription == null) {
        break missingId;
      }

      id = R.id.text_session_creation_error_title;
      TextView textSessionCreationErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSessionCreationErrorTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is checked only after the four lookups have
      // succeeded.
      return new SessionCreationErrorBinding((ConstraintLayout) rootView, buttonTryAgain,
          imageSessionCreationError, textSessionCreationDescription, textSessionCreationErrorTitle);
    }
    // id still holds the failed lookup's id, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
