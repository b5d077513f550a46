/*
 * Typed holder for LayoutResources.fragment_connect_setup_bottom: a Button, a TextView and a plain
 * View inside a ConstraintLayout root. inflate builds the tree and calls bind, which can also wrap
 * an existing root. bind resolves the three children in order and throws naming the first missing
 * id, so the fields are non-null on any instance.
 */
package app.ui.connect;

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

import app.resources.ids.LayoutResources;
import app.resources.ids.ViewIds;

public final class FragmentConnectSetupBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSearchAgain;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final View viewDragger;

  private FragmentConnectSetupBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSearchAgain, @NonNull TextView textViewDescription,
      @NonNull View viewDragger) {
    this.rootView = rootView;
    this.buttonSearchAgain = buttonSearchAgain;
    this.textViewDescription = textViewDescription;
    this.viewDragger = viewDragger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectSetupBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectSetupBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind expects; the parent only supplies
    // layout params.
    View root = inflater.inflate(LayoutResources.fragment_connect_setup_bottom, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectSetupBottomBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.button_search_again;
      Button buttonSearchAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchAgain == null) {
        break missingId;
      }

      id = ViewIds.text_view_description;
      TextView textViewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = ViewIds.view_dragger;
      // Unlike the other two children, this result is not cast, so a view of any class under
      // view_dragger is accepted; only its absence fails.
      View viewDragger = ViewBindings.findChildViewById(rootView, id);
      if (viewDragger == null) {
        break missingId;
      }

      return new FragmentConnectSetupBottomBinding((ConstraintLayout) rootView, buttonSearchAgain,
          textViewDescription, viewDragger);
    }
    // id still holds the last lookup tried, which is the missing one, for example view_dragger
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
