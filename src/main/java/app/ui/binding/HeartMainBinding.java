/*
 * Wraps the heart_main layout, exposing its toolbar, bottom navigation, fragment container,
 * progress view, overlay and the parts of two tooltips as typed fields. The inflate overloads
 * inflate the layout, optionally attach it, and pass the root to bind. bind resolves fourteen
 * children by id in a fixed order and stops at the first one that is absent. Every field of a
 * built instance is non-null because the private constructor is reached only after all lookups
 * pass. The root must be a ConstraintLayout, or the cast in bind fails.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quabenor.solvera.R;
import com.quabenor.solvera.heartcommon.components.HeartProgressView;

public final class HeartMainBinding implements ViewBinding {
  /**
   * The inflated or supplied root view, returned by getRoot; it is private, so callers reach it
   * only through the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final View dummyView;

  /**
   * Bound to the view whose id is nav_host_fragment, not one named after this field, so searching
   * the layout for this field's name finds nothing.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final HeartProgressView heartProgressView;

  @NonNull
  public final MaterialToolbar heartToolbar;

  @NonNull
  public final AppCompatImageView listTooltipArrow;

  /**
   * The list tooltip's parent, arrow and text are separate fields, and each is looked up from the
   * root, so none has to be a direct child of the root.
   */
  @NonNull
  public final ConstraintLayout listTooltipParent;

  @NonNull
  public final TextView listTooltipText;

  @NonNull
  public final View overlay;

  @NonNull
  public final AppCompatImageView toolbarSwitchToBond;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatImageView toolbarTooltipArrow;

  @NonNull
  public final ConstraintLayout toolbarTooltipParent;

  @NonNull
  public final TextView toolbarTooltipText;

  private HeartMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull View dummyView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull HeartProgressView heartProgressView,
      @NonNull MaterialToolbar heartToolbar, @NonNull AppCompatImageView listTooltipArrow,
      @NonNull ConstraintLayout listTooltipParent, @NonNull TextView listTooltipText,
      @NonNull View overlay, @NonNull AppCompatImageView toolbarSwitchToBond,
      @NonNull TextView toolbarTitle, @NonNull AppCompatImageView toolbarTooltipArrow,
      @NonNull ConstraintLayout toolbarTooltipParent, @NonNull TextView toolbarTooltipText) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.dummyView = dummyView;
    this.fragmentContainer = fragmentContainer;
    this.heartProgressView = heartProgressView;
    this.heartToolbar = heartToolbar;
    this.listTooltipArrow = listTooltipArrow;
    this.listTooltipParent = listTooltipParent;
    this.listTooltipText = listTooltipText;
    this.overlay = overlay;
    this.toolbarSwitchToBond = toolbarSwitchToBond;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTooltipArrow = toolbarTooltipArrow;
    this.toolbarTooltipParent = toolbarTooltipParent;
    this.toolbarTooltipText = toolbarTooltipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is neither attached nor given layout params from a container, so the
    // caller must size and place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent still lets the inflater build layout
    // params for the root, and attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.heart_main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still set to the id that failed.
    missingId: {
      // Order matters only for reporting: if both bottomNav and overlay are missing, bottomNav is
      // the one named.
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.dummyView;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.heartProgressView;
      HeartProgressView heartProgressView = ViewBindings.findChildViewById(rootView, id);
      if (heartProgressView == null) {
        break missingId;
      }

      id = R.id.heartToolbar;
      MaterialToolbar heartToolbar = ViewBindings.findChildViewById(rootView, id);
      if (heartToolbar == null) {
        break missingId;
      }

      id = R.id.listTooltipArrow;
      AppCompatImageView listTooltipArrow = ViewBindings.findChildViewById(rootView, id);
      if (listTooltipArrow == null) {
        break missingId;
      }

      id = R.id.listTooltipParent;
      ConstraintLayout listTooltipParent = ViewBindings.findChildViewById(rootView, id);
      if (listTooltipParent == null) {
        break missingId;
      }

      id = R.id.listTooltipText;
      TextView listTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (listTooltipText == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.toolbarSwitchToBond;
      AppCompatImageView toolbarSwitchToBond = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSwitchToBond == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTooltipArrow;
      AppCompatImageView toolbarTooltipArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTooltipArrow == null) {
        break missingId;
      }

      id = R.id.toolbarTooltipParent;
      ConstraintLayout toolbarTooltipParent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTooltipParent == null) {
        break missingId;
      }

      id = R.id.toolbarTooltipText;
      TextView toolbarTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTooltipText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because a lookup by child id never returns the
      // root itself; a root of another type throws ClassCastException here.
      return new HeartMainBinding((ConstraintLayout) rootView, bottomNav, dummyView,
          fragmentContainer, heartProgressView, heartToolbar, listTooltipArrow, listTooltipParent,
          listTooltipText, overlay, toolbarSwitchToBond, toolbarTitle, toolbarTooltipArrow,
          toolbarTooltipParent, toolbarTooltipText);
    }
    // Example: if every lookup through heartToolbar succeeds and listTooltipArrow is absent, id
    // still equals R.id.listTooltipArrow, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
