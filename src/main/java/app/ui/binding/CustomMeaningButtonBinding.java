/*
 * Wraps a layout whose root element is itself a MaterialButton, so the binding holds that one
 * button. inflate parses R.layout.custom_meaning_button and passes the root to bind, which casts
 * it rather than searching for a child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class CustomMeaningButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton buttonCustomMeaning;

  private CustomMeaningButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton buttonCustomMeaning) {
    this.rootView = rootView;
    this.buttonCustomMeaning = buttonCustomMeaning;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMeaningButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMeaningButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps parent for layout parameters only; addView below attaches
    // when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.custom_meaning_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMeaningButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens because the button is the root, so buttonCustomMeaning and getRoot()
    // return the same object; a root of any other type throws ClassCastException.
    MaterialButton buttonCustomMeaning = (MaterialButton) rootView;

    return new CustomMeaningButtonBinding((MaterialButton) rootView, buttonCustomMeaning);
  }
}
