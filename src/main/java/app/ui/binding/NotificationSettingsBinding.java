/*
 * Gives typed access to the seven required views of the notification_settings layout: a
 * ConstraintLayout Group, two SwitchCompat toggles and four texts. bind looks the children up one
 * after another under the ConstraintLayout root, with a null check after each. It constructs the
 * instance only when every one is found. Both inflate methods build the tree and end in bind, so
 * the same missing-view error applies to every path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group is a ConstraintLayout helper rather than a drawn widget, but it is still found by id
   * like the others and must be present for bind to succeed.
   */
  @NonNull
  public final Group groupNotifications;

  @NonNull
  public final SwitchCompat switchGeneral;

  @NonNull
  public final SwitchCompat switchSecret;

  @NonNull
  public final TextView textGeneral;

  @NonNull
  public final TextView textGeneralNote;

  @NonNull
  public final TextView textSecret;

  @NonNull
  public final TextView textSecretNote;

  private NotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNotifications, @NonNull SwitchCompat switchGeneral,
      @NonNull SwitchCompat switchSecret, @NonNull TextView textGeneral,
      @NonNull TextView textGeneralNote, @NonNull TextView textSecret,
      @NonNull TextView textSecretNote) {
    this.rootView = rootView;
    this.groupNotifications = groupNotifications;
    this.switchGeneral = switchGeneral;
    this.switchSecret = switchSecret;
    this.textGeneral = textGeneral;
    this.textGeneralNote = textGeneralNote;
    this.textSecret = textSecret;
    this.textSecretNote = textSecretNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order of the fields, and id is overwritten before each. When one
    // returns null, the remaining checks are skipped and id keeps that one. For example, if
    // text_general_note is missing, the group, both switches and text_general have already been
    // found, and the error names text_general_note.
    missingId: {
      id = R.id.group_notifications;
      Group groupNotifications = (Group) ViewBindings.findChildViewById(rootView, R.id.group_notifications);
      if (groupNotifications != null) {
        id = R.id.switch_general;
        SwitchCompat switchGeneral = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switch_general);
        if (switchGeneral != null) {
          id = R.id.switch_secret;
          SwitchCompat switchSecret = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switch_secret);
          if (switchSecret != null) {
            id = R.id.text_general;
            TextView textGeneral = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_general);
            if (textGeneral != null) {
              id = R.id.text_general_note;
              TextView textGeneralNote = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_general_note);
              if (textGeneralNote != null) {
                id = R.id.text_secret;
                TextView textSecret = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_secret);
                if (textSecret != null) {
                  id = R.id.text_secret_note;
                  TextView textSecretNote = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_secret_note);
                  if (textSecretNote != null) {
                    // Every argument here has passed its null check, which is what lets the
                    // constructor parameters be marked NonNull.
                    return new NotificationSettingsBinding((ConstraintLayout) rootView,
                        groupNotifications, switchGeneral, switchSecret, textGeneral,
                        textGeneralNote, textSecret, textSecretNote);
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a binding with missing fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is only dereferenced below when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
