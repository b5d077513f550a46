/*
 * Binds the tips screen layout and exposes its toolbar, progress indicator, tab layout and
 * ViewPager2 as typed fields. Both inflate forms end in bind, which finds each child below the
 * root. bind then either builds an immutable instance with all four fields set or throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.quabenor.solvera.R;

public final class TipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ViewPager2 tipsPager;

  @NonNull
  public final TabLayout tipsTabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private TipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator progressBar, @NonNull ViewPager2 tipsPager,
      @NonNull TabLayout tipsTabLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tipsPager = tipsPager;
    this.tipsTabLayout = tipsTabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and then calling addView still attaches the root, while
    // bind receives the inflated root rather than the parent. Passing true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // Lookups run in the order progress_bar, tips_pager, tips_tab_layout, toolbar; any null breaks
    // out here with id set to that ID.
    missingId: {
      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tips_pager;
      ViewPager2 tipsPager = ViewBindings.findChildViewById(rootView, id);
      if (tipsPager == null) {
        break missingId;
      }

      id = R.id.tips_tab_layout;
      TabLayout tipsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all four
      // children were found.
      return new TipsBinding((ConstraintLayout) rootView, progressBar, tipsPager, tipsTabLayout,
          toolbar);
    }
    // Example: if only the toolbar is missing, the first three lookups pass and the message names
    // R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
