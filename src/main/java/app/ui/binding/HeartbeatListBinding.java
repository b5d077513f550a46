/*
 * Wraps the heartbeat_list layout: a ConstraintLayout root with a RecyclerView and a send button.
 * Both inflate overloads end in bind, which looks up the list first and the button second. A
 * layout missing both views therefore reports only the list's id. After a successful bind the
 * fields stay fixed for the binding's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class HeartbeatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView heartbeatList;

  @NonNull
  public final Button sendButton;

  private HeartbeatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView heartbeatList, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.heartbeatList = heartbeatList;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartbeatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartbeatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; if attaching is requested, addView on parent does it, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.heartbeat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartbeatListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.heartbeat_list;
      RecyclerView heartbeatList = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatList == null) {
        break missingId;
      }

      id = R.id.send_button;
      // Reached only after heartbeat_list was found; if send_button is absent, id now holds
      // R.id.send_button and the thrown message names it.
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new HeartbeatListBinding((ConstraintLayout) rootView, heartbeatList, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
