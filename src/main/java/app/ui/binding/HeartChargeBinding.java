/*
 * Binds the heart-charge layout: two buttons, title and description texts, an image, and the root
 * ConstraintLayout exposed again as frameLayout. inflate builds the tree from
 * R.layout.heart_charge and passes it to bind. bind resolves the five child ids in sequence, with
 * the root cast placed between them, then constructs the holder. An absent child aborts binding
 * with a NullPointerException that names it.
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

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HeartChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuyNow;

  @NonNull
  public final Button btnGoToHeart;

  /**
   * Holds the root itself, so changes made through it act on the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextView goToBuyDescription;

  @NonNull
  public final TextView goToBuyTitle;

  @NonNull
  public final ImageView imgHeartCharge;

  private HeartChargeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuyNow,
      @NonNull Button btnGoToHeart, @NonNull ConstraintLayout frameLayout,
      @NonNull TextView goToBuyDescription, @NonNull TextView goToBuyTitle,
      @NonNull ImageView imgHeartCharge) {
    this.rootView = rootView;
    this.btnBuyNow = btnBuyNow;
    this.btnGoToHeart = btnGoToHeart;
    this.frameLayout = frameLayout;
    this.goToBuyDescription = goToBuyDescription;
    this.goToBuyTitle = goToBuyTitle;
    this.imgHeartCharge = imgHeartCharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; true with a null parent throws at the addView call below.
    View root = inflater.inflate(R.layout.heart_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartChargeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the root itself doubles as the frame layout.
    int id;
    missingId: {
      id = R.id.btnBuyNow;
      Button btnBuyNow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btnGoToHeart;
      Button btnGoToHeart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGoToHeart == null) {
        break missingId;
      }

      // Sits between lookups without updating id; a root that is not a ConstraintLayout throws
      // ClassCastException after both buttons were found, and the last three ids are never
      // searched.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.goToBuyDescription;
      TextView goToBuyDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goToBuyDescription == null) {
        break missingId;
      }

      id = R.id.goToBuyTitle;
      TextView goToBuyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goToBuyTitle == null) {
        break missingId;
      }

      id = R.id.img_heart_charge;
      ImageView imgHeartCharge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHeartCharge == null) {
        break missingId;
      }

      // rootView and frameLayout are passed the same object.
      return new HeartChargeBinding((ConstraintLayout) rootView, btnBuyNow, btnGoToHeart,
          frameLayout, goToBuyDescription, goToBuyTitle, imgHeartCharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
