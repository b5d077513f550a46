/*
 * Creates or wraps the view tree of the login_complete layout and exposes its root
 * ConstraintLayout and four child views as typed, non-null fields. Both inflate overloads end in
 * bind, which resolves every child by ID before calling the private constructor, so a binding only
 * exists once all four views were found. A missing child ends bind with a NullPointerException
 * naming that child's ID. A child of the wrong class, or a root that is not a ConstraintLayout,
 * fails with a ClassCastException instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LoginCompleteBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLetsGo;

  @NonNull
  public final AppCompatImageView imageViewLoginComplete;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private LoginCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLetsGo,
      @NonNull AppCompatImageView imageViewLoginComplete, @NonNull TextView textSubTitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonLetsGo = buttonLetsGo;
    this.imageViewLoginComplete = imageViewLoginComplete;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no layout parameters from a
    // container, so whoever adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters here.
    // Attaching is left to the addView below, which means attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.login_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCompleteBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonLetsGo;
      Button buttonLetsGo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonLetsGo == null) {
        break missingId;
      }

      id = R.id.imageViewLoginComplete;
      AppCompatImageView imageViewLoginComplete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoginComplete == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LoginCompleteBinding((ConstraintLayout) rootView, buttonLetsGo,
          imageViewLoginComplete, textSubTitle, textTitle);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if only
    // the subtitle is absent, the first two lookups succeed, id stays R.id.textSubTitle, and the
    // message ends in a name of the form package:id/textSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
