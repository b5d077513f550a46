/*
 * Wraps the inflated chat screen layout and holds typed references to its toolbar, header, partner
 * selector and five image buttons, so callers reach them as fields instead of repeated lookups.
 * Both inflate overloads lead into bind, which resolves every child once and then either returns a
 * fully populated instance or throws, so no instance ever has a null field. Callers use inflate,
 * then getRoot to get the view to display, then the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.quabenor.solvera.R;
import com.quabenor.solvera.components.ChatHeader;
import com.quabenor.solvera.components.PartnerSelector;

/**
 * Instances are immutable: each field is set once in the private constructor, and only bind calls
 * that constructor, after all lookups have succeeded.
 */
public final class ChatScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton addMeaningButton;

  @NonNull
  public final AppCompatImageButton addPeopleButton;

  @NonNull
  public final AppCompatImageButton chatGalleryButton;

  @NonNull
  public final ChatHeader chatHeader;

  @NonNull
  public final AppCompatImageButton goToHeartButton;

  @NonNull
  public final AppCompatImageButton myPeopleButton;

  @NonNull
  public final PartnerSelector partnerSelector;

  @NonNull
  public final MaterialToolbar toolbar;

  private ChatScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton addMeaningButton,
      @NonNull AppCompatImageButton addPeopleButton,
      @NonNull AppCompatImageButton chatGalleryButton, @NonNull ChatHeader chatHeader,
      @NonNull AppCompatImageButton goToHeartButton, @NonNull AppCompatImageButton myPeopleButton,
      @NonNull PartnerSelector partnerSelector, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addMeaningButton = addMeaningButton;
    this.addPeopleButton = addPeopleButton;
    this.chatGalleryButton = chatGalleryButton;
    this.chatHeader = chatHeader;
    this.goToHeartButton = goToHeartButton;
    this.myPeopleButton = myPeopleButton;
    this.partnerSelector = partnerSelector;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root takes layout parameters from the
    // parent while attaching is left to the step below. When attachToParent is true the parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.chat_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the ID that was being searched; the only normal exit is the return at the end
    // of the block.
    missingId: {
      id = R.id.add_meaning_button;
      AppCompatImageButton addMeaningButton = ViewBindings.findChildViewById(rootView, id);
      if (addMeaningButton == null) {
        break missingId;
      }

      id = R.id.add_people_button;
      AppCompatImageButton addPeopleButton = ViewBindings.findChildViewById(rootView, id);
      if (addPeopleButton == null) {
        break missingId;
      }

      id = R.id.chat_gallery_button;
      AppCompatImageButton chatGalleryButton = ViewBindings.findChildViewById(rootView, id);
      if (chatGalleryButton == null) {
        break missingId;
      }

      id = R.id.chat_header;
      ChatHeader chatHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatHeader == null) {
        break missingId;
      }

      id = R.id.goToHeartButton;
      AppCompatImageButton goToHeartButton = ViewBindings.findChildViewById(rootView, id);
      if (goToHeartButton == null) {
        break missingId;
      }

      id = R.id.my_people_button;
      AppCompatImageButton myPeopleButton = ViewBindings.findChildViewById(rootView, id);
      if (myPeopleButton == null) {
        break missingId;
      }

      id = R.id.partner_selector;
      PartnerSelector partnerSelector = ViewBindings.findChildViewById(rootView, id);
      if (partnerSelector == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ChatScreenBinding((ConstraintLayout) rootView, addMeaningButton, addPeopleButton,
          chatGalleryButton, chatHeader, goToHeartButton, myPeopleButton, partnerSelector, toolbar);
    }
    // This is reached only through break. Example: if the first three buttons are found but the
    // header is absent, id was last set to R.id.chat_header, so the message names that resource
    // even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
