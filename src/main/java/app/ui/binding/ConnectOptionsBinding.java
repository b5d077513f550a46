/*
 * Binds the connect_options layout. The inflate methods create the view tree and pass its root to
 * bind, which finds nine child views by id and hands them, with the root, to the private
 * constructor. A missing view stops the lookups at once and raises a NullPointerException naming
 * that view's resource id. The finished object only keeps the references and returns the root from
 * getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

/**
 * Can only be built by bind, so a live instance always has all nine fields set.
 */
public final class ConnectOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewConnectBond;

  @NonNull
  public final AppCompatImageView imageViewConnectHeart;

  @NonNull
  public final TextView textConnectBond;

  @NonNull
  public final TextView textConnectBondTitle;

  @NonNull
  public final TextView textConnectBuyTitle;

  @NonNull
  public final TextView textConnectHeart;

  @NonNull
  public final TextView textConnectHeartTitle;

  @NonNull
  public final View viewConnectBond;

  @NonNull
  public final View viewConnectHeart;

  /**
   * Assigns each argument to its field without checks, because bind only calls it once every view
   * has been found.
   */
  private ConnectOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewConnectBond,
      @NonNull AppCompatImageView imageViewConnectHeart, @NonNull TextView textConnectBond,
      @NonNull TextView textConnectBondTitle, @NonNull TextView textConnectBuyTitle,
      @NonNull TextView textConnectHeart, @NonNull TextView textConnectHeartTitle,
      @NonNull View viewConnectBond, @NonNull View viewConnectHeart) {
    this.rootView = rootView;
    this.imageViewConnectBond = imageViewConnectBond;
    this.imageViewConnectHeart = imageViewConnectHeart;
    this.textConnectBond = textConnectBond;
    this.textConnectBondTitle = textConnectBondTitle;
    this.textConnectBuyTitle = textConnectBuyTitle;
    this.textConnectHeart = textConnectHeart;
    this.textConnectHeartTitle = textConnectHeartTitle;
    this.viewConnectBond = viewConnectBond;
    this.viewConnectHeart = viewConnectHeart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if given, only informs layout params, and
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.connect_options, parent, false);
    // A true flag with a null parent fails on addView, so callers passing true must also pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root has to be a ConstraintLayout. The cast in the constructor call runs only after all
   * nine views are found, so a root of the wrong type throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static ConnectOptionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order, so with both image views absent the error names
      // image_view_connect_bond, not image_view_connect_heart.
      id = R.id.image_view_connect_bond;
      AppCompatImageView imageViewConnectBond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnectBond == null) {
        break missingId;
      }

      id = R.id.image_view_connect_heart;
      AppCompatImageView imageViewConnectHeart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnectHeart == null) {
        break missingId;
      }

      id = R.id.text_connect_bond;
      TextView textConnectBond = ViewBindings.findChildViewById(rootView, id);
      if (textConnectBond == null) {
        break missingId;
      }

      id = R.id.text_connect_bond_title;
      TextView textConnectBondTitle = ViewBindings.findChildViewById(rootView, id);
      if (textConnectBondTitle == null) {
        break missingId;
      }

      id = R.id.text_connect_buy_title;
      TextView textConnectBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textConnectBuyTitle == null) {
        break missingId;
      }

      id = R.id.text_connect_heart;
      TextView textConnectHeart = ViewBindings.findChildViewById(rootView, id);
      if (textConnectHeart == null) {
        break missingId;
      }

      id = R.id.text_connect_heart_title;
      TextView textConnectHeartTitle = ViewBindings.findChildViewById(rootView, id);
      if (textConnectHeartTitle == null) {
        break missingId;
      }

      id = R.id.view_connect_bond;
      View viewConnectBond = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectBond == null) {
        break missingId;
      }

      id = R.id.view_connect_heart;
      View viewConnectHeart = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectHeart == null) {
        break missingId;
      }

      // Only reached when all nine lookups found their views.
      return new ConnectOptionsBinding((ConstraintLayout) rootView, imageViewConnectBond,
          imageViewConnectHeart, textConnectBond, textConnectBondTitle, textConnectBuyTitle,
          textConnectHeart, textConnectHeartTitle, viewConnectBond, viewConnectHeart);
    }
    // id holds the value assigned just before the lookup that failed, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
