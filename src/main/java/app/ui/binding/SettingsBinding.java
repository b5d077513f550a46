/*
 * Binds the settings screen: a bracelet status widget, a nested scroll view, seven menu-item text
 * views, the version, connection-status and user-name labels, a top border view and a profile
 * photo. inflate builds the tree from R.layout.settings and passes it to bind. bind searches the
 * root for all fourteen ids in field order and throws a NullPointerException naming the first one
 * absent. The holder is constructed only after every lookup succeeds. All menu items and labels
 * are plain TextViews, so which entry a caller changes depends only on the field it picks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BraceletStatus;
import com.quabenor.solvera.components.ProfilePhotoView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BraceletStatus braceletStatus;

  /**
   * Found, like the rows, by searching from the root, so binding does not depend on which items
   * sit inside the scroll view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView settingsDndItem;

  @NonNull
  public final TextView settingsHelpItem;

  @NonNull
  public final TextView settingsMyBraceletItem;

  @NonNull
  public final TextView settingsMyPeopleItem;

  @NonNull
  public final TextView settingsPartnerItem;

  @NonNull
  public final TextView settingsPrivateSpaceItem;

  @NonNull
  public final TextView settingsProfileItem;

  /**
   * Only a reference to the label; no text is set here, so the caller fills in the version shown.
   */
  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textConnectStatus;

  @NonNull
  public final TextView textUserName;

  /**
   * Typed as plain View, so any widget class with the top_border id is accepted.
   */
  @NonNull
  public final View topBorder;

  @NonNull
  public final ProfilePhotoView userPhoto;

  private SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BraceletStatus braceletStatus, @NonNull NestedScrollView scrollView,
      @NonNull TextView settingsDndItem, @NonNull TextView settingsHelpItem,
      @NonNull TextView settingsMyBraceletItem, @NonNull TextView settingsMyPeopleItem,
      @NonNull TextView settingsPartnerItem, @NonNull TextView settingsPrivateSpaceItem,
      @NonNull TextView settingsProfileItem, @NonNull TextView textAppVersion,
      @NonNull TextView textConnectStatus, @NonNull TextView textUserName,
      @NonNull View topBorder, @NonNull ProfilePhotoView userPhoto) {
    this.rootView = rootView;
    this.braceletStatus = braceletStatus;
    this.scrollView = scrollView;
    this.settingsDndItem = settingsDndItem;
    this.settingsHelpItem = settingsHelpItem;
    this.settingsMyBraceletItem = settingsMyBraceletItem;
    this.settingsMyPeopleItem = settingsMyPeopleItem;
    this.settingsPartnerItem = settingsPartnerItem;
    this.settingsPrivateSpaceItem = settingsPrivateSpaceItem;
    this.settingsProfileItem = settingsProfileItem;
    this.textAppVersion = textAppVersion;
    this.textConnectStatus = textConnectStatus;
    this.textUserName = textUserName;
    this.topBorder = topBorder;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent; the caller must add getRoot() to a container.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching happens through the addView branch, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups follow field order, so with settings_help_item and userPhoto both absent the message
    // names settings_help_item, the earlier of the two.
    missingId: {
      id = R.id.braceletStatus;
      BraceletStatus braceletStatus = (BraceletStatus) ViewBindings.findChildViewById(rootView, id);
      if (braceletStatus == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settings_dnd_item;
      TextView settingsDndItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsDndItem == null) {
        break missingId;
      }

      id = R.id.settings_help_item;
      TextView settingsHelpItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsHelpItem == null) {
        break missingId;
      }

      id = R.id.settings_my_bracelet_item;
      TextView settingsMyBraceletItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsMyBraceletItem == null) {
        break missingId;
      }

      id = R.id.settings_my_people_item;
      TextView settingsMyPeopleItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsMyPeopleItem == null) {
        break missingId;
      }

      id = R.id.settings_partner_item;
      TextView settingsPartnerItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsPartnerItem == null) {
        break missingId;
      }

      id = R.id.settings_private_space_item;
      TextView settingsPrivateSpaceItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivateSpaceItem == null) {
        break missingId;
      }

      id = R.id.settings_profile_item;
      TextView settingsProfileItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsProfileItem == null) {
        break missingId;
      }

      id = R.id.textAppVersion;
      TextView textAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.textConnectStatus;
      TextView textConnectStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textConnectStatus == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.top_border;
      // The only lookup here without a cast, matching the plain View field.
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      ProfilePhotoView userPhoto = (ProfilePhotoView) ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      // Reached only once all fourteen children exist; the root must also be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new SettingsBinding((ConstraintLayout) rootView, braceletStatus, scrollView,
          settingsDndItem, settingsHelpItem, settingsMyBraceletItem, settingsMyPeopleItem,
          settingsPartnerItem, settingsPrivateSpaceItem, settingsProfileItem, textAppVersion,
          textConnectStatus, textUserName, topBorder, userPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
