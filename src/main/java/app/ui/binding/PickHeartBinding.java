/*
 * Gives typed access to the three required views of the pick_heart layout: a button, a
 * HeartAreaSelectionImageView and an image view, under a ConstraintLayout root. bind checks
 * btn_pick, heart_view and image_view in that order and builds the instance only when all three
 * are found. The inflate methods create the tree and then call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenor.solvera.R;
import com.quabenor.heart.components.HeartAreaSelectionImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PickHeartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPick;

  @NonNull
  public final HeartAreaSelectionImageView heartView;

  @NonNull
  public final AppCompatImageView imageView;

  private PickHeartBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPick,
      @NonNull HeartAreaSelectionImageView heartView, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.btnPick = btnPick;
    this.heartView = heartView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickHeartBinding bind(@NonNull View rootView) {
    int id;
    // id is set ahead of each lookup, so if heart_view is missing the check of image_view is
    // skipped and the error below names heart_view.
    missingId: {
      id = R.id.btn_pick;
      Button btnPick = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_pick);
      if (btnPick != null) {
        id = R.id.heart_view;
        HeartAreaSelectionImageView heartView = (HeartAreaSelectionImageView) ViewBindings.findChildViewById(rootView, R.id.heart_view);
        if (heartView != null) {
          id = R.id.image_view;
          AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_view);
          if (imageView != null) {
            return new PickHeartBinding((ConstraintLayout) rootView, btnPick, heartView, imageView);
          }
        }
      }
    }
    // getResourceName converts the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PickHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; addView below attaches only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pick_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
