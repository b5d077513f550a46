/*
 * Binds the private_space_setup layout to a setup button, an image and two text views held in
 * public final fields. inflate builds the view tree and passes its root to bind. bind finds each
 * child by ID and constructs the instance only when all four children are present. getRoot returns
 * the view that bind received, cast to ConstraintLayout.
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

public final class PrivateSpaceSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSetup;

  @NonNull
  public final AppCompatImageView imagePrivateSpaceSetup;

  @NonNull
  public final TextView textPrivateSpaceSetupDescription;

  @NonNull
  public final TextView textTitle;

  private PrivateSpaceSetupBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSetup,
      @NonNull AppCompatImageView imagePrivateSpaceSetup,
      @NonNull TextView textPrivateSpaceSetupDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonSetup = buttonSetup;
    this.imagePrivateSpaceSetup = imagePrivateSpaceSetup;
    this.textPrivateSpaceSetupDescription = textPrivateSpaceSetupDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateSpaceSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateSpaceSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params that fit
    // that parent. Whether to attach is decided by the addView call below.
    View root = inflater.inflate(R.layout.private_space_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateSpaceSetupBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it names the first view that came back
    // null. The lookups run in the order button, image, description, title.
    missingId: {
      id = R.id.button_setup;
      Button buttonSetup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetup == null) {
        break missingId;
      }

      id = R.id.image_private_space_setup;
      AppCompatImageView imagePrivateSpaceSetup = ViewBindings.findChildViewById(rootView, id);
      if (imagePrivateSpaceSetup == null) {
        break missingId;
      }

      id = R.id.text_private_space_setup_description;
      TextView textPrivateSpaceSetupDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateSpaceSetupDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout but has every child therefore fails with ClassCastException rather than
      // with the missing-view error.
      return new PrivateSpaceSetupBinding((ConstraintLayout) rootView, buttonSetup,
          imagePrivateSpaceSetup, textPrivateSpaceSetupDescription, textTitle);
    }
    // getResourceName turns the integer ID into a readable name for the message. For example, a
    // missing title gives the fixed prefix followed by the resource name of R.id.text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
