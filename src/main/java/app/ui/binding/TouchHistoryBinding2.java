/*
 * Binds the touch_history layout to a continue button, a title text and a RecyclerView, each
 * reachable through a public final field. inflate turns the layout into views, and bind resolves
 * the three children under the root, throwing on the first one missing. An instance only holds
 * these references alongside the root returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class TouchHistoryBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView touchHistoryList;

  private TouchHistoryBinding2(@NonNull ConstraintLayout rootView, @NonNull Button continueButton,
      @NonNull TextView titleText, @NonNull RecyclerView touchHistoryList) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.titleText = titleText;
    this.touchHistoryList = touchHistoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchHistoryBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchHistoryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.touch_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchHistoryBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set before each of the three lookups, so a break leaves it on the child that returned
    // null. The button is checked first, then the title, then the list.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.touch_history_list;
      // A view under this ID that is not a RecyclerView throws ClassCastException here instead of
      // being reported as missing.
      RecyclerView touchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (touchHistoryList == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type fails here
      // with ClassCastException.
      return new TouchHistoryBinding2((ConstraintLayout) rootView, continueButton, titleText,
          touchHistoryList);
    }
    // Example: a layout lacking touch_history_list reaches this line with id equal to
    // R.id.touch_history_list, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
