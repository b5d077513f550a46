/*
 * Binds the wake_up3 layout: an action button, a title, a description and an image. inflate
 * creates the tree and passes its root to bind. bind finds each of the four ids in order and
 * returns an immutable holder, or throws naming the first id it could not find.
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

public final class WakeUpBinding3 implements ViewBinding {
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

  private WakeUpBinding3(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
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
  public static WakeUpBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, so addView is never called on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WakeUpBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root for bind. The parent only
    // provides layout params unless the explicit addView runs.
    View root = inflater.inflate(R.layout.wake_up3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WakeUpBinding3 bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched for, so a break reports the exact view that was missing.
    // Lookups after a failure are skipped.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.wake_up_image;
      AppCompatImageView wakeUpImage = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpImage == null) {
        break missingId;
      }

      // A root passed to bind that is not a ConstraintLayout causes a ClassCastException here.
      return new WakeUpBinding3((ConstraintLayout) rootView, actionButton, textDescription,
          textTitle, wakeUpImage);
    }
    // For a missing image, the message ends in id/wake_up_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
