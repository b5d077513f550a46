/*
 * Binds the fragment_bluetooth_searching layout, including a Lottie animation view, to typed
 * fields. inflate builds the tree and hands it to bind. bind treats the root as container before
 * any lookup, then resolves four children by id. The private constructor runs only when every view
 * is present, so all fields are non-null. A missing child ends bind with a NullPointerException
 * naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.ids.LayoutResources;
import app.ids.ViewIds;

public final class BluetoothSearchingBinding implements ViewBinding {
  /**
   * The same instance as container; returned by getRoot.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final LinearProgressIndicator progressBarConnect;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView searchingAnim;

  @NonNull
  public final android.widget.TextView searchingSubtitle;

  @NonNull
  public final android.widget.TextView searchingTitle;

  private BluetoothSearchingBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout container,
      @NonNull LinearProgressIndicator progressBarConnect,
      @NonNull com.airbnb.lottie.LottieAnimationView searchingAnim,
      @NonNull android.widget.TextView searchingSubtitle,
      @NonNull android.widget.TextView searchingTitle) {
    this.rootView = rootView;
    this.container = container;
    this.progressBarConnect = progressBarConnect;
    this.searchingAnim = searchingAnim;
    this.searchingSubtitle = searchingSubtitle;
    this.searchingTitle = searchingTitle;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent layout params nor attachment are applied; the caller must add getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching happens below by hand. parent only
    // supplies layout params for the root. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutResources.fragment_bluetooth_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind follows the add, a missing view throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static BluetoothSearchingBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the other bindings, the root cast comes first. A non-ConstraintLayout root therefore
    // throws a ClassCastException before any child is checked, while id is still unassigned. That
    // is fine, because every break below is preceded by an assignment to id.
    missingId: {
      androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = ViewIds.progress_bar_connect;
      LinearProgressIndicator progressBarConnect = ViewBindings.findChildViewById(rootView, id);
      if (progressBarConnect == null) {
        break missingId;
      }

      // Each lookup sets id before testing, so the error names the first missing view in this
      // order: progress_bar_connect, searching_anim, searching_subtitle, searching_title.
      id = ViewIds.searching_anim;
      com.airbnb.lottie.LottieAnimationView searchingAnim = ViewBindings.findChildViewById(rootView, id);
      if (searchingAnim == null) {
        break missingId;
      }

      id = ViewIds.searching_subtitle;
      android.widget.TextView searchingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchingSubtitle == null) {
        break missingId;
      }

      id = ViewIds.searching_title;
      android.widget.TextView searchingTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchingTitle == null) {
        break missingId;
      }

      return new BluetoothSearchingBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, container,
          progressBarConnect, searchingAnim, searchingSubtitle, searchingTitle);
    }
    // For example, a missing searching_anim yields "Missing required view with ID:
    // <package>:id/searching_anim".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
