/*
 * Gives typed access to the views of the custom_meaning layout: a button, a text view and a
 * background view inside a ConstraintLayout root. Both inflate overloads end in bind, and callers
 * holding an already inflated view can call bind directly. bind looks up each child by id and
 * either returns a fully populated binding or throws, so a binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class CustomMeaningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCustomMeaning;

  @NonNull
  public final TextView meaningText;

  /**
   * Not a separate child: bind fills this from rootView itself, so meaningView and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout meaningView;

  @NonNull
  public final View meaningViewBackground;

  private CustomMeaningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCustomMeaning, @NonNull TextView meaningText,
      @NonNull ConstraintLayout meaningView, @NonNull View meaningViewBackground) {
    this.rootView = rootView;
    this.buttonCustomMeaning = buttonCustomMeaning;
    this.meaningText = meaningText;
    this.meaningView = meaningView;
    this.meaningViewBackground = meaningViewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMeaningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMeaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left to the explicit addView below, so attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    View view = inflater.inflate(R.layout.custom_meaning, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static CustomMeaningBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break out of this block it still holds the
    // id that came back null. Views are checked in this order and only the first missing one is
    // reported.
    missingId: {
      id = R.id.button_custom_meaning;
      MaterialButton buttonCustomMeaning = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomMeaning == null) {
        break missingId;
      }

      id = R.id.meaning_text;
      TextView meaningText = ViewBindings.findChildViewById(rootView, id);
      if (meaningText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, before the
      // background view is looked up.
      ConstraintLayout meaningView = (ConstraintLayout) rootView;

      id = R.id.meaning_view_background;
      View meaningViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (meaningViewBackground == null) {
        break missingId;
      }

      return new CustomMeaningBinding((ConstraintLayout) rootView, buttonCustomMeaning, meaningText,
          meaningView, meaningViewBackground);
    }
    // Turns the numeric id into its resource name for the message, in the form
    // package:id/meaning_text when meaning_text is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
