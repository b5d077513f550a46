/*
 * Binds four views of the passcode_unlock layout, three TextViews and an AppCompatButton, to typed
 * fields under a ConstraintLayout root. Both inflate overloads end in bind. bind resolves the ids
 * in a fixed order and either returns a fully populated instance or throws an exception naming the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class PasscodeUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView braceletNotifications;

  /**
   * Typed AppCompatButton, so the view under button_quick_tips must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton buttonQuickTips;

  @NonNull
  public final TextView textPasscode;

  @NonNull
  public final TextView unlock;

  private PasscodeUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView braceletNotifications, @NonNull AppCompatButton buttonQuickTips,
      @NonNull TextView textPasscode, @NonNull TextView unlock) {
    this.rootView = rootView;
    this.braceletNotifications = braceletNotifications;
    this.buttonQuickTips = buttonQuickTips;
    this.textPasscode = textPasscode;
    this.unlock = unlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodeUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is done only by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.passcode_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasscodeUnlockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on null, so id names the first missing view among the
    // four, checked from bracelet_notifications to unlock.
    missingId: {
      id = R.id.bracelet_notifications;
      TextView braceletNotifications = ViewBindings.findChildViewById(rootView, id);
      if (braceletNotifications == null) {
        break missingId;
      }

      id = R.id.button_quick_tips;
      AppCompatButton buttonQuickTips = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuickTips == null) {
        break missingId;
      }

      id = R.id.text_passcode;
      TextView textPasscode = ViewBindings.findChildViewById(rootView, id);
      if (textPasscode == null) {
        break missingId;
      }

      id = R.id.unlock;
      TextView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PasscodeUnlockBinding((ConstraintLayout) rootView, braceletNotifications,
          buttonQuickTips, textPasscode, unlock);
    }
    // If the id has no entry in the root's Resources, this throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
