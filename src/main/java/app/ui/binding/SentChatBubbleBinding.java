/*
 * Creates or wraps the view tree of the sent_chat_bubble layout and exposes its root
 * ConstraintLayout and four descendants as non-null fields. inflate builds the tree and hands it
 * to bind, and bind on its own can wrap a root inflated elsewhere. The binding is constructed only
 * after all four lookups succeed. A missing child ends in a NullPointerException naming its ID; a
 * child or root of the wrong class ends in a ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SentChatBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View and fetched without a cast, so any view class under this ID satisfies
   * bind; only the remaining three children are type-checked by casts.
   */
  @NonNull
  public final View chatSentBubble;

  @NonNull
  public final ImageView imageLastSentStatus;

  @NonNull
  public final TextView sentChatMessageText;

  @NonNull
  public final TextView sentChatMessageTimeText;

  private SentChatBubbleBinding(@NonNull ConstraintLayout rootView, @NonNull View chatSentBubble,
      @NonNull ImageView imageLastSentStatus, @NonNull TextView sentChatMessageText,
      @NonNull TextView sentChatMessageTimeText) {
    this.rootView = rootView;
    this.chatSentBubble = chatSentBubble;
    this.imageLastSentStatus = imageLastSentStatus;
    this.sentChatMessageText = sentChatMessageText;
    this.sentChatMessageTimeText = sentChatMessageTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentChatBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentChatBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent is used only for layout parameters. The
    // explicit addView does the attaching and throws a NullPointerException if attachToParent is
    // true with no parent.
    View root = inflater.inflate(R.layout.sent_chat_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentChatBubbleBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.chatSentBubble;
      View chatSentBubble = ViewBindings.findChildViewById(rootView, id);
      if (chatSentBubble == null) {
        break missingId;
      }

      id = R.id.imageLastSentStatus;
      ImageView imageLastSentStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLastSentStatus == null) {
        break missingId;
      }

      id = R.id.sentChatMessageText;
      TextView sentChatMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sentChatMessageText == null) {
        break missingId;
      }

      id = R.id.sentChatMessageTimeText;
      TextView sentChatMessageTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sentChatMessageTimeText == null) {
        break missingId;
      }

      return new SentChatBubbleBinding((ConstraintLayout) rootView, chatSentBubble,
          imageLastSentStatus, sentChatMessageText, sentChatMessageTimeText);
    }
    // id still holds the ID whose lookup returned null. For example, a bubble without its time
    // text passes three lookups and reports R.id.sentChatMessageTimeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
