/*
 * Binds the touch_meaning_add_custom_2 layout, exposing a save button, a text input container, a
 * title, a second text view and the root again as fragmentTouchMeaningAddCustom. Both inflate
 * overloads end in bind. bind looks up the four children by id in declaration order and casts the
 * root between the second and third lookups. A binding is returned only when every lookup
 * succeeds; otherwise bind throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class TouchMeaningAddCustomBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSaveMessage;

  /**
   * This is the TextInputLayout container, not the editable field. The text field is reached
   * through it, e.g. editMessage.getEditText(), which may return null.
   */
  @NonNull
  public final TextInputLayout editMessage;

  /**
   * Filled from rootView in bind, so it and getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout fragmentTouchMeaningAddCustom;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTouchSize;

  private TouchMeaningAddCustomBinding2(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSaveMessage, @NonNull TextInputLayout editMessage,
      @NonNull ConstraintLayout fragmentTouchMeaningAddCustom, @NonNull TextView textTitle,
      @NonNull TextView textTouchSize) {
    this.rootView = rootView;
    this.buttonSaveMessage = buttonSaveMessage;
    this.editMessage = editMessage;
    this.fragmentTouchMeaningAddCustom = fragmentTouchMeaningAddCustom;
    this.textTitle = textTitle;
    this.textTouchSize = textTouchSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningAddCustomBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningAddCustomBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. A true attachToParent then
    // relies on addView with a non-null parent.
    View view = inflater.inflate(R.layout.touch_meaning_add_custom_2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static TouchMeaningAddCustomBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id naming the missing
    // view for the message below.
    missingId: {
      id = R.id.button_save_message;
      Button buttonSaveMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveMessage == null) {
        break missingId;
      }

      id = R.id.edit_message;
      // Assigned to TextInputLayout, so a view with this id of another class throws
      // ClassCastException rather than being reported as missing.
      TextInputLayout editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      // This cast runs before text_title is searched, so a root that is not a ConstraintLayout
      // fails here even if later views are also missing.
      ConstraintLayout fragmentTouchMeaningAddCustom = (ConstraintLayout) rootView;

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_touch_size;
      TextView textTouchSize = ViewBindings.findChildViewById(rootView, id);
      if (textTouchSize == null) {
        break missingId;
      }

      return new TouchMeaningAddCustomBinding2((ConstraintLayout) rootView, buttonSaveMessage,
          editMessage, fragmentTouchMeaningAddCustom, textTitle, textTouchSize);
    }
    // Resolves the failing id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
