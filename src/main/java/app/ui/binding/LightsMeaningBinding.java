/*
 * Binds the lights_meaning layout: a tab strip, a ViewPager2 and a drag handle view. inflate
 * builds the tree and forwards it to bind. bind resolves the three children in order and throws on
 * the first missing one. Pairing the tab layout with the pager is left to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LightsMeaningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout lightsMeaningTabLayout;

  @NonNull
  public final ViewPager2 lightsMeaningViewPager;

  /**
   * Kept as a plain View, so the layout may use any view class for it without breaking the
   * binding.
   */
  @NonNull
  public final View viewDragger;

  private LightsMeaningBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout lightsMeaningTabLayout, @NonNull ViewPager2 lightsMeaningViewPager,
      @NonNull View viewDragger) {
    this.rootView = rootView;
    this.lightsMeaningTabLayout = lightsMeaningTabLayout;
    this.lightsMeaningViewPager = lightsMeaningViewPager;
    this.viewDragger = viewDragger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightsMeaningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightsMeaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. The branch below attaches by hand, so a
    // true flag with a null parent is not allowed.
    View root = inflater.inflate(R.layout.lights_meaning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightsMeaningBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Tab layout, then pager, then dragger. Each null breaks to the error path, so only the first
    // missing id is reported.
    missingId: {
      id = R.id.lightsMeaningTabLayout;
      TabLayout lightsMeaningTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (lightsMeaningTabLayout == null) {
        break missingId;
      }

      id = R.id.lightsMeaningViewPager;
      ViewPager2 lightsMeaningViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (lightsMeaningViewPager == null) {
        break missingId;
      }

      id = R.id.viewDragger;
      // No cast is applied here, unlike the other lookups, because the field's type is View.
      View viewDragger = ViewBindings.findChildViewById(rootView, id);
      if (viewDragger == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
      // all three lookups passed.
      return new LightsMeaningBinding((ConstraintLayout) rootView, lightsMeaningTabLayout,
          lightsMeaningViewPager, viewDragger);
    }
    // The failed id becomes its full resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
