/*
 * Binds the partner_intro_pager layout: a tab layout and a classic ViewPager. The two inflate
 * overloads create the tree and hand it to bind. bind resolves both children and returns a holder
 * only if both exist, and otherwise throws. Linking the tabs to the pager is left to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PartnerIntroPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayoutSelectPartnerIntro;

  /**
   * This is the older androidx.viewpager ViewPager, not ViewPager2. Adapters and tab linking have
   * to use that API.
   */
  @NonNull
  public final ViewPager viewPagerSelectPartnerIntro;

  private PartnerIntroPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayoutSelectPartnerIntro,
      @NonNull ViewPager viewPagerSelectPartnerIntro) {
    this.rootView = rootView;
    this.tabLayoutSelectPartnerIntro = tabLayoutSelectPartnerIntro;
    this.viewPagerSelectPartnerIntro = viewPagerSelectPartnerIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerIntroPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerIntroPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The manual addView below attaches the root when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.partner_intro_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerIntroPagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // The tab layout is checked first. If both ids are absent, the error names
    // tabLayoutSelectPartnerIntro.
    missingId: {
      id = R.id.tabLayoutSelectPartnerIntro;
      TabLayout tabLayoutSelectPartnerIntro = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSelectPartnerIntro == null) {
        break missingId;
      }

      id = R.id.viewPagerSelectPartnerIntro;
      ViewPager viewPagerSelectPartnerIntro = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSelectPartnerIntro == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PartnerIntroPagerBinding((ConstraintLayout) rootView, tabLayoutSelectPartnerIntro,
          viewPagerSelectPartnerIntro);
    }
    // The id stored by the failing step is turned into its resource name and put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
