/*
 * Wraps the dot_loader layout: a ConstraintLayout root holding one DotLoader view. inflate builds
 * the tree and passes it to bind. bind finds the DotLoader by R.id.dot_loader and returns the
 * binding, or throws naming that id when the loader is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.DotLoader;

public final class DotLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotLoader dotLoader;

  private DotLoaderBinding(@NonNull ConstraintLayout rootView, @NonNull DotLoader dotLoader) {
    this.rootView = rootView;
    this.dotLoader = dotLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DotLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; with attachToParent true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.dot_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotLoaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.dot_loader;
      DotLoader dotLoader = ViewBindings.findChildViewById(rootView, id);
      if (dotLoader == null) {
        break missingId;
      }

      return new DotLoaderBinding((ConstraintLayout) rootView, dotLoader);
    }
    // There is only one lookup, so reaching here always means R.id.dot_loader was missing;
    // getResourceName turns the int into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
