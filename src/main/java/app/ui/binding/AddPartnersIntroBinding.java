/*
 * Gives typed access to the tab strip and pager of the add_partners_intro layout without repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * each required child below that root, stops at the first one that is absent, and otherwise builds
 * the binding. bind also works on a tree inflated elsewhere, provided its root is a
 * ConstraintLayout holding both children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quabenor.solvera.R;

public final class AddPartnersIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayoutAddPartnersIntro;

  @NonNull
  public final ViewPager viewPagerAddPartnersIntro;

  private AddPartnersIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayoutAddPartnersIntro,
      @NonNull ViewPager viewPagerAddPartnersIntro) {
    this.rootView = rootView;
    this.tabLayoutAddPartnersIntro = tabLayoutAddPartnersIntro;
    this.viewPagerAddPartnersIntro = viewPagerAddPartnersIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPartnersIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPartnersIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters here; the root is added
    // separately below when asked.
    View root = inflater.inflate(R.layout.add_partners_intro, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPartnersIntroBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first one is
    // reported.
    missingId: {
      id = R.id.tabLayoutAddPartnersIntro;
      TabLayout tabLayoutAddPartnersIntro = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutAddPartnersIntro == null) {
        break missingId;
      }

      id = R.id.viewPagerAddPartnersIntro;
      ViewPager viewPagerAddPartnersIntro = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAddPartnersIntro == null) {
        break missingId;
      }

      return new AddPartnersIntroBinding((ConstraintLayout) rootView, tabLayoutAddPartnersIntro,
          viewPagerAddPartnersIntro);
    }
    // getResourceName returns the package-qualified form, for example
    // package:id/viewPagerAddPartnersIntro when the pager is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
