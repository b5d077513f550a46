/*
 * Gives typed access to the unlock_settings layout, which holds two SwitchCompat toggles and four
 * TextViews. A binding comes either from inflate, which creates the layout and forwards its root
 * to bind, or from bind on an existing tree. bind resolves the six ids in order, and the private
 * constructor runs only after all are found, so each field is non-null for the binding's lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class UnlockSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SwitchCompat comes from AppCompat. The layout must use it or a subclass under this id,
   * otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchUnlock;

  @NonNull
  public final SwitchCompat switchUnlockFingerprint;

  @NonNull
  public final TextView textUnlock;

  @NonNull
  public final TextView textUnlockFingerprint;

  @NonNull
  public final TextView textUnlockFingerprintNote;

  @NonNull
  public final TextView textUnlockNote;

  private UnlockSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchUnlock, @NonNull SwitchCompat switchUnlockFingerprint,
      @NonNull TextView textUnlock, @NonNull TextView textUnlockFingerprint,
      @NonNull TextView textUnlockFingerprintNote, @NonNull TextView textUnlockNote) {
    this.rootView = rootView;
    this.switchUnlock = switchUnlock;
    this.switchUnlockFingerprint = switchUnlockFingerprint;
    this.textUnlock = textUnlock;
    this.textUnlockFingerprint = textUnlockFingerprint;
    this.textUnlockFingerprintNote = textUnlockFingerprintNote;
    this.textUnlockNote = textUnlockNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand keeps root as the inflated view
    // rather than the parent, which is what bind needs. Letting the inflater attach would return
    // the parent instead.
    View root = inflater.inflate(R.layout.unlock_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run through both switches, then the four texts. When both switchUnlockFingerprint
    // and textUnlockNote are absent, the exception names switchUnlockFingerprint.
    missingId: {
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

      id = R.id.textUnlockFingerprintNote;
      TextView textUnlockFingerprintNote = ViewBindings.findChildViewById(rootView, id);
      if (textUnlockFingerprintNote == null) {
        break missingId;
      }

      id = R.id.textUnlockNote;
      TextView textUnlockNote = ViewBindings.findChildViewById(rootView, id);
      if (textUnlockNote == null) {
        break missingId;
      }

      return new UnlockSettingsBinding((ConstraintLayout) rootView, switchUnlock,
          switchUnlockFingerprint, textUnlock, textUnlockFingerprint, textUnlockFingerprintNote,
          textUnlockNote);
    }
    // Reached only through a break, with id left at the lookup that returned null, so the message
    // names that one id even if later ones are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
