/*
 * Provides typed handles to the wake_up layout's action button, description and title texts, and
 * image. Both inflate overloads lead into bind, the one place where ids are resolved. bind can
 * also wrap a tree inflated elsewhere, as long as it holds all four views under a ConstraintLayout
 * root. A missing view ends binding with a NullPointerException naming the first absent id, so
 * bind never returns a partly filled holder.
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

public final class WakeUpBinding implements ViewBinding {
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

  private WakeUpBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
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
  public static WakeUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must place getRoot() in a hierarchy
    // and give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WakeUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wake_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WakeUpBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run button, description, title, image. A tree missing both the description and the
      // image reports only textDescription.
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.wake_up_image;
      AppCompatImageView wakeUpImage = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpImage == null) {
        break missingId;
      }

      return new WakeUpBinding((ConstraintLayout) rootView, actionButton, textDescription,
          textTitle, wakeUpImage);
    }
    // id holds the last value assigned before the break, for example wake_up_image when only the
    // image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
