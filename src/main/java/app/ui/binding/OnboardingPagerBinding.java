/*
 * Wraps the onboarding_pager layout, giving typed access to a help button, a TabLayout, a
 * ViewPager2 and the root ConstraintLayout, which is exposed twice. inflate builds the tree and
 * calls bind. bind checks three child ids in order and throws NullPointerException naming the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quabenor.solvera.R;

public final class OnboardingPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHelp;

  /**
   * Refers to the same object as rootView, so getRoot() and this field return the same view.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private OnboardingPagerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHelp,
      @NonNull ConstraintLayout frameLayout, @NonNull TabLayout tabIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.frameLayout = frameLayout;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new root rather than the parent, which bind
    // needs. Attaching to the parent is done by the next lines.
    View root = inflater.inflate(R.layout.onboarding_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnHelp;
      Button btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      // This field is the root itself, so no lookup is made. The cast runs here, before
      // tabIndicator is checked, so a root of another class throws ClassCastException even when
      // later ids are missing.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.tabIndicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new OnboardingPagerBinding((ConstraintLayout) rootView, btnHelp, frameLayout,
          tabIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
