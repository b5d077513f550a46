/*
 * Binds the request_consent layout, exposing a toolbar, a fragment container, a linear progress
 * indicator and a ProgressView. bind finds these four by id in order, throws on the first one
 * absent, and builds the binding through the private constructor. inflate only creates the tree
 * first. The root ConstraintLayout is exposed twice: through getRoot and as
 * activityRequestConsent.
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
import com.quabenor.solvera.R;
import com.quabenor.solvera.bondcommon.components.ProgressView;

public final class RequestConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. It comes from casting the root, not from a lookup, so it never
   * triggers the missing-view path.
   */
  @NonNull
  public final ConstraintLayout activityRequestConsent;

  @NonNull
  public final MaterialToolbar consentInfoToolbar;

  @NonNull
  public final FragmentContainerView containerFragment;

  @NonNull
  public final LinearProgressIndicator progressBarConsent;

  @NonNull
  public final ProgressView progressView;

  private RequestConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRequestConsent,
      @NonNull MaterialToolbar consentInfoToolbar,
      @NonNull FragmentContainerView containerFragment,
      @NonNull LinearProgressIndicator progressBarConsent, @NonNull ProgressView progressView) {
    this.rootView = rootView;
    this.activityRequestConsent = activityRequestConsent;
    this.consentInfoToolbar = consentInfoToolbar;
    this.containerFragment = containerFragment;
    this.progressBarConsent = progressBarConsent;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach; parent only lends layout params. addView attaches the
    // view afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.request_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestConsentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first written, so a root of the wrong type throws
      // ClassCastException here. Every break below comes after id is assigned, which is what lets
      // the error path read it.
      ConstraintLayout activityRequestConsent = (ConstraintLayout) rootView;

      id = R.id.consent_info_toolbar;
      MaterialToolbar consentInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (consentInfoToolbar == null) {
        break missingId;
      }

      id = R.id.container_fragment;
      FragmentContainerView containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.progress_bar_consent;
      LinearProgressIndicator progressBarConsent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarConsent == null) {
        break missingId;
      }

      // This id entry is spelled progressView, unlike the snake-case ids above. The layout must
      // use that exact name, or this lookup fails and the exception names progressView.
      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new RequestConsentBinding((ConstraintLayout) rootView, activityRequestConsent,
          consentInfoToolbar, containerFragment, progressBarConsent, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
