/*
 * Binds the touch history screen: a RecyclerView for the list, a text view for a warning and a
 * CoordinatorLayout container, all under a ConstraintLayout root. inflate builds the hierarchy,
 * and bind resolves the three children. The result is an instance with every field set, or a
 * thrown exception carrying the name of the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class TouchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is looked up by ID beneath the root, so it is a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final RecyclerView touchHistoryList;

  @NonNull
  public final TextView warningMessage;

  private TouchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout snackbarContainer, @NonNull RecyclerView touchHistoryList,
      @NonNull TextView warningMessage) {
    this.rootView = rootView;
    this.snackbarContainer = snackbarContainer;
    this.touchHistoryList = touchHistoryList;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind gets the inflated root; with attachToParent set to true, the
    // parent must not be null.
    View root = inflater.inflate(R.layout.touch_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // Each null result breaks out of this block, and at that moment id is the ID that failed.
    missingId: {
      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.touch_history_list;
      RecyclerView touchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (touchHistoryList == null) {
        break missingId;
      }

      id = R.id.warning_message;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all
      // children were already found.
      return new TouchHistoryBinding((ConstraintLayout) rootView, snackbarContainer,
          touchHistoryList, warningMessage);
    }
    // Example: if the list is present but warning_message is absent, the break leaves id at
    // R.id.warning_message, and getResourceName turns it into the suffix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
