/*
 * Binds the main_card layout, exposing its button, image, title and subtitle through final fields.
 * inflate creates the view tree and passes the root to bind. bind finds each child under that root
 * in a fixed order and throws naming the first ID it cannot find. Otherwise it wraps them in a new
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class MainCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMain;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private MainCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonMain,
      @NonNull ImageView imgMain, @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonMain = buttonMain;
    this.imgMain = imgMain;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without layout parameters from a parent and not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Only the first absent view is reported, since the block is left at the first failed lookup.
    missingId: {
      id = R.id.buttonMain;
      Button buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException before construction if the root is not a ConstraintLayout.
      return new MainCardBinding((ConstraintLayout) rootView, buttonMain, imgMain, textSubTitle,
          textTitle);
    }
    // If textTitle alone is missing, the three earlier lookups succeed and the message ends with
    // id/textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
