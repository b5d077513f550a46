/*
 * Gives typed access to six views of the private-space settings layout and to its ConstraintLayout
 * root. Both inflate overloads inflate fragment_settings_private_space and hand the root to bind.
 * bind looks up each view by id in a fixed order and builds the binding only when every lookup
 * succeeds; otherwise it throws, naming the first id that was not found.
 */
package com.quabenor.solvera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

/**
 * Binds the private-space settings layout: two unlock switches with their labels, the passcode
 * entry and the quick-tips button. bind throws unless all six exist.
 */
public final class SettingsPrivateSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once by the constructor, and bind calls the constructor only
   * after all six lookups have returned non-null views.
   */
  @NonNull
  public final AppCompatButton buttonQuickTips;

  @NonNull
  public final SwitchCompat switchUnlock;

  @NonNull
  public final SwitchCompat switchUnlockFingerprint;

  @NonNull
  public final TextView textPasscode;

  @NonNull
  public final TextView textUnlock;

  @NonNull
  public final TextView textUnlockFingerprint;

  private SettingsPrivateSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonQuickTips, @NonNull SwitchCompat switchUnlock,
      @NonNull SwitchCompat switchUnlockFingerprint, @NonNull TextView textPasscode,
      @NonNull TextView textUnlock, @NonNull TextView textUnlockFingerprint) {
    this.rootView = rootView;
    this.buttonQuickTips = buttonQuickTips;
    this.switchUnlock = switchUnlock;
    this.switchUnlockFingerprint = switchUnlockFingerprint;
    this.textPasscode = textPasscode;
    this.textUnlock = textUnlock;
    this.textUnlockFingerprint = textUnlockFingerprint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPrivateSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPrivateSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; addView below does the
    // attaching, so the returned root is the inflated layout itself.
    View root = inflater.inflate(R.layout.fragment_settings_private_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPrivateSpaceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so after any break it still holds the id that failed;
    // the return is the only way out of the block without a break.
    missingId: {
      // Lookups run in this order, so if both the button and a switch are absent, the reported id
      // is button_quick_tips.
      id = R.id.button_quick_tips;
      AppCompatButton buttonQuickTips = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuickTips == null) {
        break missingId;
      }

      id = R.id.switchUnlock;
      SwitchCompat switchUnlock = ViewBindings.findChildViewById(rootView, id);
      if (switchUnlock == null) {
        break missingId;
      }

      id = R.id.switchUnlockFingerprint;
      SwitchCompat switchUnlockFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (switchUnlockFingerprint == null) {
        break missingId;
      }

      id = R.id.text_passcode;
      TextView textPasscode = ViewBindings.findChildViewById(rootView, id);
      if (textPasscode == null) {
        break missingId;
      }

      id = R.id.textUnlock;
      TextView textUnlock = ViewBindings.findChildViewById(rootView, id);
      if (textUnlock == null) {
        break missingId;
      }

      id = R.id.textUnlockFingerprint;
      TextView textUnlockFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (textUnlockFingerprint == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new SettingsPrivateSpaceBinding((ConstraintLayout) rootView, buttonQuickTips,
          switchUnlock, switchUnlockFingerprint, textPasscode, textUnlock, textUnlockFingerprint);
    }
    // getResourceName gives the package-qualified name, so the message ends with a name such as
    // id/text_passcode rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
