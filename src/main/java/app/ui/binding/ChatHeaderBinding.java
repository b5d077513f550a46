/*
 * Inflates the chat_header layout straight into a parent the caller supplies, then collects six of
 * its child views into final fields by id. inflate adds the layout's views to that parent and
 * hands the parent itself to bind. As a result, the parent is the root that getRoot returns, and
 * no separate root view is created. bind looks the ids up in a fixed order and stops at the first
 * one it cannot find, naming it in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.ProfilePhotoView;

public final class ChatHeaderBinding implements ViewBinding {
  /**
   * Holds the view that bind received; on the inflate path this is the caller's parent group,
   * which now contains the inflated views.
   */
  private final View rootView;

  public final ProfilePhotoView chatHeaderPartnerPhoto;

  public final ProfilePhotoView chatHeaderUserPhoto;

  public final Guideline guidelineMiddle;

  public final ImageView imageHeart;

  public final ImageView imageHeartEncounter;

  public final TextView textHeartEncounter;

  private ChatHeaderBinding(View rootView, ProfilePhotoView chatHeaderPartnerPhoto,
      ProfilePhotoView chatHeaderUserPhoto, Guideline guidelineMiddle, ImageView imageHeart,
      ImageView imageHeartEncounter, TextView textHeartEncounter) {
    this.rootView = rootView;
    this.chatHeaderPartnerPhoto = chatHeaderPartnerPhoto;
    this.chatHeaderUserPhoto = chatHeaderUserPhoto;
    this.guidelineMiddle = guidelineMiddle;
    this.imageHeart = imageHeart;
    this.imageHeartEncounter = imageHeartEncounter;
    this.textHeartEncounter = textHeartEncounter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into the parent and then searched there, so a null parent fails at
    // once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, which is what lets bind(parent) find them.
    inflater.inflate(R.layout.chat_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id always holds the last id tried, so after a break it names the first view missing in this
    // order; for example, imageHeart when both photos and the guideline were found.
    missingId: {
      id = R.id.chatHeaderPartnerPhoto;
      ProfilePhotoView chatHeaderPartnerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chatHeaderPartnerPhoto == null) {
        break missingId;
      }

      id = R.id.chatHeaderUserPhoto;
      ProfilePhotoView chatHeaderUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chatHeaderUserPhoto == null) {
        break missingId;
      }

      id = R.id.guidelineMiddle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.imageHeart;
      ImageView imageHeart = ViewBindings.findChildViewById(rootView, id);
      if (imageHeart == null) {
        break missingId;
      }

      id = R.id.imageHeartEncounter;
      ImageView imageHeartEncounter = ViewBindings.findChildViewById(rootView, id);
      if (imageHeartEncounter == null) {
        break missingId;
      }

      id = R.id.textHeartEncounter;
      TextView textHeartEncounter = ViewBindings.findChildViewById(rootView, id);
      if (textHeartEncounter == null) {
        break missingId;
      }

      return new ChatHeaderBinding(rootView, chatHeaderPartnerPhoto, chatHeaderUserPhoto,
          guidelineMiddle, imageHeart, imageHeartEncounter, textHeartEncounter);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
