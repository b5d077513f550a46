/*
 * Binds the chat screen layout to typed view references. inflate builds the tree from
 * R.layout.fragment_chat and hands its root to bind. bind looks up each required child by id and
 * passes all of them to the private constructor. It stops at the first id it cannot find and
 * throws a NullPointerException naming that id, so a binding either holds all eleven views or is
 * never created. The root ConstraintLayout is stored twice: privately as rootView for getRoot, and
 * publicly as chatLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.ChatTooltipView;

import org.jetbrains.annotations.NotNull;

/**
 * View binding for the chat layout.
 */
public final class ChatFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached through getRoot as the ViewBinding contract requires.
   */
  @NotNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind stores the cast root here instead of looking up a child.
   */
  @NotNull
  public final ConstraintLayout chatLayout;

  @NotNull
  public final EditText chatMessageInput;

  @NotNull
  public final View chatMessageInputOutline;

  @NotNull
  public final RecyclerView chatMessagesRecyclerView;

  @NotNull
  public final ChatTooltipView chatTooltipView;

  @NotNull
  public final AppCompatImageView emptyStateImage;

  @NotNull
  public final TextView emptyStateText;

  @NotNull
  public final Guideline guidelineHorizontal;

  @NotNull
  public final TextView sendChatMessageButton;

  @NotNull
  public final AppCompatImageButton takePhotoButton;

  @NotNull
  public final View toolbarBorder;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ChatFragmentBinding(@NotNull ConstraintLayout rootView,
      @NotNull ConstraintLayout chatLayout, @NotNull EditText chatMessageInput,
      @NotNull View chatMessageInputOutline, @NotNull RecyclerView chatMessagesRecyclerView,
      @NotNull ChatTooltipView chatTooltipView, @NotNull AppCompatImageView emptyStateImage,
      @NotNull TextView emptyStateText, @NotNull Guideline guidelineHorizontal,
      @NotNull TextView sendChatMessageButton, @NotNull AppCompatImageButton takePhotoButton,
      @NotNull View toolbarBorder) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.chatMessageInput = chatMessageInput;
    this.chatMessageInputOutline = chatMessageInputOutline;
    this.chatMessagesRecyclerView = chatMessagesRecyclerView;
    this.chatTooltipView = chatTooltipView;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
    this.guidelineHorizontal = guidelineHorizontal;
    this.sendChatMessageButton = sendChatMessageButton;
    this.takePhotoButton = takePhotoButton;
    this.toolbarBorder = toolbarBorder;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no container to build the root's layout parameters
    // for; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and attaching is done by hand below, so the inflater returns
    // this layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed check breaks out to the throw after its closing brace, and only a
    // complete set of views reaches the return inside.
    missingId: {
      // The cast is unchecked at compile time, so a root of another class throws
      // ClassCastException before any lookup; nothing before the first id assignment can break
      // out.
      ConstraintLayout chatLayout = (ConstraintLayout) rootView;

      id = R.id.chatMessageInput;
      EditText chatMessageInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInput == null) {
        break missingId;
      }

      id = R.id.chatMessageInputOutline;
      View chatMessageInputOutline = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputOutline == null) {
        break missingId;
      }

      id = R.id.chatMessagesRecyclerView;
      RecyclerView chatMessagesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chatMessagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.chatTooltipView;
      ChatTooltipView chatTooltipView = (ChatTooltipView) ViewBindings.findChildViewById(rootView, id);
      if (chatTooltipView == null) {
        break missingId;
      }

      id = R.id.emptyStateImage;
      AppCompatImageView emptyStateImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.sendChatMessageButton;
      // Example: if the layout lacks this button, the seven lookups above succeed, id ends as
      // R.id.sendChatMessageButton, the check breaks out, and the message names an entry ending in
      // id/sendChatMessageButton.
      TextView sendChatMessageButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendChatMessageButton == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      AppCompatImageButton takePhotoButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.toolbarBorder;
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      return new ChatFragmentBinding((ConstraintLayout) rootView, chatLayout, chatMessageInput,
          chatMessageInputOutline, chatMessagesRecyclerView, chatTooltipView, emptyStateImage,
          emptyStateText, guidelineHorizontal, sendChatMessageButton, takePhotoButton,
          toolbarBorder);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
