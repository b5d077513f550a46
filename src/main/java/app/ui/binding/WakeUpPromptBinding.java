/*
 * Binds the wake_up_prompt layout, giving typed fields for its action button, title, description
 * and image. inflate creates the layout and passes its root to bind. bind checks the four children
 * in order and either constructs the binding or throws naming the first one missing.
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

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;

/**
 * An instance exists only when bind found every child, so callers can use each field without null
 * checks.
 */
public final class WakeUpPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final AppCompatImageView wakeUpImage;

  private WakeUpPromptBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextView textDescription, @NonNull TextView textTitle,
      @NonNull AppCompatImageView wakeUpImage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.wakeUpImage = wakeUpImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WakeUpPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WakeUpPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; passing parent here only supplies layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.wake_up_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WakeUpPromptBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // A break from any of the four checks leaves id at the failing lookup and skips the
    // constructor call.
    missingId: {
      id = R.id.action_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.wake_up_image;
      AppCompatImageView wakeUpImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (wakeUpImage == null) {
        break missingId;
      }

      // All four fields are non-null at this point. The cast throws if the prompt's top view is
      // not a ConstraintLayout.
      return new WakeUpPromptBinding((ConstraintLayout) rootView, actionButton, textDescription,
          textTitle, wakeUpImage);
    }
    // For example, if only wake_up_image is absent, the three earlier lookups pass and this
    // message names wake_up_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
