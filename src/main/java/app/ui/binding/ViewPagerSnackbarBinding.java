/*
 * Binds the view_pager_snackbar layout to a bottom toolbar title, a CoordinatorLayout and a
 * ViewPager2. Both inflate overloads produce the view tree and pass it to bind, which looks up the
 * three children and throws if any is absent. getRoot returns the outer ConstraintLayout under
 * which bind found those children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quabenor.solvera.R;

public final class ViewPagerSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomToolbarTitle;

  /**
   * The view under snackbar_container must be a CoordinatorLayout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewPagerSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomToolbarTitle, @NonNull CoordinatorLayout snackbarContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomToolbarTitle = bottomToolbarTitle;
    this.snackbarContainer = snackbarContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root joins the parent through addView when
    // attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pager_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerSnackbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order title, container, pager. id is set before each one, so on a break
    // it names the first child that came back null.
    missingId: {
      id = R.id.bottom_toolbar_title;
      TextView bottomToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbarTitle == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The ID used here is R.id.viewPager exactly as declared, and the found view must be a
      // ViewPager2.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens after all three children are found, and it throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ViewPagerSnackbarBinding((ConstraintLayout) rootView, bottomToolbarTitle,
          snackbarContainer, viewPager);
    }
    // Example: without snackbar_container, the search stops at the second lookup, and the message
    // ends with the resource name of R.id.snackbar_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
