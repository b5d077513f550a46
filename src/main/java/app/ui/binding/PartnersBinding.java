/*
 * Binds the partners layout, whose views are inflated straight into a caller-supplied parent
 * instead of under a root of their own. inflate adds the layout's views to parent and then runs
 * bind on parent itself. The binding's root is therefore that parent, and the two indicator images
 * and the RecyclerView are found among its descendants.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class PartnersBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the layout was inflated into, so
   * bind performs no cast on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView indicatorBackground;

  @NonNull
  public final AppCompatImageView indicatorOuterCircle;

  @NonNull
  public final RecyclerView partnersRecyclerView;

  private PartnersBinding(@NonNull View rootView,
      @NonNull AppCompatImageView indicatorBackground,
      @NonNull AppCompatImageView indicatorOuterCircle,
      @NonNull RecyclerView partnersRecyclerView) {
    this.rootView = rootView;
    this.indicatorBackground = indicatorBackground;
    this.indicatorOuterCircle = indicatorOuterCircle;
    this.partnersRecyclerView = partnersRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, which is why there is no attachToParent
    // flag and no separate addView step.
    inflater.inflate(R.layout.partners, parent);
    return bind(parent);
  }

  @NonNull
  public static PartnersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicator_background;
      AppCompatImageView indicatorBackground = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBackground == null) {
        break missingId;
      }

      id = R.id.indicator_outer_circle;
      AppCompatImageView indicatorOuterCircle = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOuterCircle == null) {
        break missingId;
      }

      id = R.id.partnersRecyclerView;
      RecyclerView partnersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (partnersRecyclerView == null) {
        break missingId;
      }

      return new PartnersBinding(rootView, indicatorBackground, indicatorOuterCircle,
          partnersRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
