/*
 * Binds a top_line view, exposing its ConstraintLayout root and a single AppCompatImageView looked
 * up by id. Both inflate overloads end in bind, and bind throws with the resource name if that one
 * child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class TopLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView topLine;

  private TopLineBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView topLine) {
    this.rootView = rootView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is unattached and root layout params in the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. The addView below attaches, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.top_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopLineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing child.
    int id;
    missingId: {
      id = R.id.top_line;
      AppCompatImageView topLine = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new TopLineBinding((ConstraintLayout) rootView, topLine);
    }
    // With a single lookup, the only id that can be reported is top_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
