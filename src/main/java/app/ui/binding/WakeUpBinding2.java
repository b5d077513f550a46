/*
 * Binds the wake-up layout: an action button, title and description texts and an image, exposed as
 * final fields. inflate builds the tree from R.layout.wake_up_2 and passes it to bind. bind
 * resolves the four ids in order and either returns the holder or throws a NullPointerException
 * naming the first absent id.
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

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WakeUpBinding2 implements ViewBinding {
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

  private WakeUpBinding2(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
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
  public static WakeUpBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WakeUpBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so true with a null parent throws at the addView below.
    View root = inflater.inflate(R.layout.wake_up_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WakeUpBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // R.id constants are shared by all layouts in a module, so these title and description ids
      // are the same values the tutorial binding searches for; the lookup only sees views under
      // this root.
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

      id = R.id.wakeUpImage;
      AppCompatImageView wakeUpImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (wakeUpImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all four children were
      // found.
      return new WakeUpBinding2((ConstraintLayout) rootView, actionButton, textDescription,
          textTitle, wakeUpImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
