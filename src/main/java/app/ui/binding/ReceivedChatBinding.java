/*
 * Binds a received chat message row: a bubble view and text views for the message and its time,
 * under a ConstraintLayout root. inflate builds the row from its layout and passes the root to
 * bind. bind resolves the three children in a fixed order and returns an instance whose fields are
 * all non-null, or throws naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class ReceivedChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is declared as a plain View, so a view of any type with this ID satisfies the lookup.
   */
  @NonNull
  public final View chatReceivedBubble;

  @NonNull
  public final TextView receivedChatMessageText;

  @NonNull
  public final TextView receivedChatMessageTimeText;

  private ReceivedChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull View chatReceivedBubble, @NonNull TextView receivedChatMessageText,
      @NonNull TextView receivedChatMessageTimeText) {
    this.rootView = rootView;
    this.chatReceivedBubble = chatReceivedBubble;
    this.receivedChatMessageText = receivedChatMessageText;
    this.receivedChatMessageTimeText = receivedChatMessageTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivedChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceivedChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, so the parent only supplies layout parameters.
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.received_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedChatBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out here with id holding the ID just searched, and the throw after
    // the block reports it.
    missingId: {
      id = R.id.chat_received_bubble;
      View chatReceivedBubble = ViewBindings.findChildViewById(rootView, id);
      if (chatReceivedBubble == null) {
        break missingId;
      }

      id = R.id.received_chat_message_text;
      TextView receivedChatMessageText = ViewBindings.findChildViewById(rootView, id);
      if (receivedChatMessageText == null) {
        break missingId;
      }

      id = R.id.received_chat_message_time_text;
      TextView receivedChatMessageTimeText = ViewBindings.findChildViewById(rootView, id);
      if (receivedChatMessageTimeText == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException.
      return new ReceivedChatBinding((ConstraintLayout) rootView, chatReceivedBubble,
          receivedChatMessageText, receivedChatMessageTimeText);
    }
    // Example: with the bubble present but the message text missing, id equals
    // R.id.received_chat_message_text and the time text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
