/*
 * Gives typed access to the views of the account_settings layout so callers read fields instead of
 * repeating id lookups. Both inflate overloads end in bind. bind finds each required child by id,
 * casts it to its expected class and passes them all to the private constructor. bind can also be
 * called on a root that was inflated elsewhere. The resulting object is immutable: every field is
 * final and set once, and getRoot hands back the top view to be shown.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.ProfilePhotoView;

import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic screen code fetch the top view through getRoot without
 * knowing the concrete binding class.
 */
public final class AccountSettingsBinding implements ViewBinding {
  /**
   * Kept private so the top view is reached only through getRoot; bind casts the view it receives
   * to ConstraintLayout only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonDeleteAccount;

  @NonNull
  public final TextView buttonLogout;

  @NonNull
  public final AppCompatImageView lightColor;

  @NonNull
  public final TextView lightColorLabel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat sharingPermissionsSwitch;

  @NonNull
  public final TextView sharingPermissionsText;

  @NonNull
  public final TextView temperatureUnitLabel;

  @NonNull
  public final TextView temperatureUnitText;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textEmailLabel;

  @NonNull
  public final TextView textLocationNote;

  /**
   * Typed as plain View because its lookup in bind has no cast, so only View methods are available
   * here without casting.
   */
  @NonNull
  public final View topBorder;

  @NonNull
  public final ProfilePhotoView userPhotoView;

  @NonNull
  public final Button userProfilePhotoButton;

  @NonNull
  public final TextView usernameLabel;

  @NonNull
  public final TextView usernameText;

  private AccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonDeleteAccount, @NonNull TextView buttonLogout,
      @NonNull AppCompatImageView lightColor, @NonNull TextView lightColorLabel,
      @NonNull NestedScrollView scrollView, @NonNull SwitchCompat sharingPermissionsSwitch,
      @NonNull TextView sharingPermissionsText, @NonNull TextView temperatureUnitLabel,
      @NonNull TextView temperatureUnitText, @NonNull TextView textEmail,
      @NonNull TextView textEmailLabel, @NonNull TextView textLocationNote, @NonNull View topBorder,
      @NonNull ProfilePhotoView userPhotoView, @NonNull Button userProfilePhotoButton,
      @NonNull TextView usernameLabel, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.buttonLogout = buttonLogout;
    this.lightColor = lightColor;
    this.lightColorLabel = lightColorLabel;
    this.scrollView = scrollView;
    this.sharingPermissionsSwitch = sharingPermissionsSwitch;
    this.sharingPermissionsText = sharingPermissionsText;
    this.temperatureUnitLabel = temperatureUnitLabel;
    this.temperatureUnitText = temperatureUnitText;
    this.textEmail = textEmail;
    this.textEmailLabel = textEmailLabel;
    this.textLocationNote = textLocationNote;
    this.topBorder = topBorder;
    this.userPhotoView = userPhotoView;
    this.userProfilePhotoButton = userProfilePhotoButton;
    this.usernameLabel = usernameLabel;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build the root's layout parameters from that container. The explicit addView
    // below does the attaching, so a caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path runs whether or not the root was attached, so both overloads give the
    // same checks.
    return bind(root);
  }

  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id that
    // failed. For example, if only button_logout is absent, the first lookup succeeds, the second
    // returns null, and id equals R.id.button_logout when control leaves the block.
    missingId: {
      id = R.id.button_delete_account;
      // If a view with this id exists but is of another class, the cast throws ClassCastException
      // rather than reaching the missing-view error.
      TextView buttonDeleteAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.button_logout;
      TextView buttonLogout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.light_color;
      AppCompatImageView lightColor = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightColor == null) {
        break missingId;
      }

      id = R.id.light_color_label;
      TextView lightColorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lightColorLabel == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sharing_permissions_switch;
      SwitchCompat sharingPermissionsSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (sharingPermissionsSwitch == null) {
        break missingId;
      }

      id = R.id.sharing_permissions_text;
      TextView sharingPermissionsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharingPermissionsText == null) {
        break missingId;
      }

      id = R.id.temperature_unit_label;
      TextView temperatureUnitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitLabel == null) {
        break missingId;
      }

      id = R.id.temperature_unit_text;
      TextView temperatureUnitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitText == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_email_label;
      TextView textEmailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEmailLabel == null) {
        break missingId;
      }

      id = R.id.text_location_note;
      TextView textLocationNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLocationNote == null) {
        break missingId;
      }

      id = R.id.top_border;
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      id = R.id.user_photo_view;
      ProfilePhotoView userPhotoView = (ProfilePhotoView) ViewBindings.findChildViewById(rootView, id);
      if (userPhotoView == null) {
        break missingId;
      }

      id = R.id.user_profile_photo_button;
      Button userProfilePhotoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (userProfilePhotoButton == null) {
        break missingId;
      }

      id = R.id.username_label;
      TextView usernameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameLabel == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // Reached only when all 17 lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new AccountSettingsBinding((ConstraintLayout) rootView, buttonDeleteAccount,
          buttonLogout, lightColor, lightColorLabel, scrollView, sharingPermissionsSwitch,
          sharingPermissionsText, temperatureUnitLabel, temperatureUnitText, textEmail,
          textEmailLabel, textLocationNote, topBorder, userPhotoView, userProfilePhotoButton,
          usernameLabel, usernameText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // something like ":id/button_logout" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup order above decides which id is reported when several are missing, since the
    // first null ends the search.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
