/*
 * Gives typed access to the four required views of the bond_image_help layout, including a
 * BondModuleV4 and a help button image, under a ConstraintLayout root. Inflation goes through
 * bind, which checks the children in the order image, image_help_button, text_description,
 * text_title. It returns an instance only when none is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BondModuleV4;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BondImageHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BondModuleV4 image;

  @NonNull
  public final AppCompatImageView imageHelpButton;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private BondImageHelpBinding(@NonNull ConstraintLayout rootView, @NonNull BondModuleV4 image,
      @NonNull AppCompatImageView imageHelpButton, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.image = image;
    this.imageHelpButton = imageHelpButton;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @NonNull
  public static BondImageHelpBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress. On the first null the nested ifs end, control leaves
    // the block, and the message below reports that id. With image and image_help_button present
    // but text_description missing, the error names text_description.
    missingId: {
      id = R.id.image;
      // The casts assume the layout declares these types; a view of another class under the same
      // id fails with ClassCastException rather than the missing-view error.
      BondModuleV4 image = (BondModuleV4) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image != null) {
        id = R.id.image_help_button;
        AppCompatImageView imageHelpButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_help_button);
        if (imageHelpButton != null) {
          id = R.id.text_description;
          TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_description);
          if (textDescription != null) {
            id = R.id.text_title;
            TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_title);
            if (textTitle != null) {
              return new BondImageHelpBinding((ConstraintLayout) rootView, image, imageHelpButton,
                  textDescription, textTitle);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BondImageHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BondImageHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the explicit addView below is what
    // attaches.
    View root = inflater.inflate(R.layout.bond_image_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
