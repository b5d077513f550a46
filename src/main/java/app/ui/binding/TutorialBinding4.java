/*
 * Binds the tutorial_4 layout, giving typed references to a fragment container, a Material toolbar
 * and a linear progress indicator. Inflation always ends in bind, which checks the three children
 * in order and then wraps the ConstraintLayout root. Callers use fragmentHost, toolbar and
 * tutorialProgress directly from the returned instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class TutorialBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is looked up first, so if the layout lacks it the message names fragment_host even when
   * toolbar is also missing.
   */
  @NonNull
  public final FragmentContainerView fragmentHost;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearProgressIndicator tutorialProgress;

  private TutorialBinding4(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentHost, @NonNull MaterialToolbar toolbar,
      @NonNull LinearProgressIndicator tutorialProgress) {
    this.rootView = rootView;
    this.fragmentHost = fragmentHost;
    this.toolbar = toolbar;
    this.tutorialProgress = tutorialProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params during inflation; the flag decides whether addView
    // attaches, and bind then works on the returned root.
    View root = inflater.inflate(R.layout.tutorial_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBinding4 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.fragment_host;
      FragmentContainerView fragmentHost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHost == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The inferred generic type casts the found view to MaterialToolbar here, so a plain Toolbar
      // under this id throws ClassCastException.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tutorial_progress;
      LinearProgressIndicator tutorialProgress = ViewBindings.findChildViewById(rootView, id);
      if (tutorialProgress == null) {
        break missingId;
      }

      // Every check has passed by this point, so the constructor receives three non-null views and
      // the cast root.
      return new TutorialBinding4((ConstraintLayout) rootView, fragmentHost, toolbar,
          tutorialProgress);
    }
    // This is reached only through a break, with id holding the id of the failed lookup, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
