/*
 * Binds the fragment_walkthrough_pager layout: a start button, a tab indicator and a ViewPager2
 * under a ConstraintLayout root, which is also exposed as frameLayout. The inflate overloads
 * create the root and defer to bind. bind constructs the object only after every child ID
 * resolves, and otherwise throws with the failing ID's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalkthroughPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  /**
   * Not a child view: bind assigns it the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private WalkthroughPagerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
      @NonNull ConstraintLayout frameLayout, @NonNull TabLayout tabIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnStart = btnStart;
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
  public static WalkthroughPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false to get the root back, then attaches it with addView when asked,
   * which requires a non-null parent.
   */
  @NonNull
  public static WalkthroughPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_walkthrough_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughPagerBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.btn_start;
      Button btnStart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // This cast runs only after btn_start is found, so a missing button is reported by name even
      // when the root has the wrong type. A wrong root type with the button present fails here
      // with ClassCastException.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.tab_indicator;
      TabLayout tabIndicator = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new WalkthroughPagerBinding((ConstraintLayout) rootView, btnStart, frameLayout,
          tabIndicator, viewPager);
    }
    // id names the lookup that returned null; if tab_indicator is missing, view_pager is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
