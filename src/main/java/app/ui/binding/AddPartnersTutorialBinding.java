/*
 * Binds the add_partners_tutorial layout: an image, a title, a description and an included layout
 * with ID next_tutorial that gets its own nested binding. inflate builds the tree from the layout
 * and passes its root to bind. bind resolves each required child in order and wraps the included
 * root with NextTutorialBinding.bind. It builds the instance only when every lookup succeeds;
 * otherwise it throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class AddPartnersTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageTutorialAddPartners;

  /**
   * Views inside the included layout are reached through this nested binding, not through fields
   * of this class.
   */
  @NonNull
  public final NextTutorialBinding nextTutorial;

  @NonNull
  public final TextView textTutorialAddPartnersDescription;

  @NonNull
  public final TextView textTutorialAddPartnersTitle;

  private AddPartnersTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageTutorialAddPartners,
      @NonNull NextTutorialBinding nextTutorial,
      @NonNull TextView textTutorialAddPartnersDescription,
      @NonNull TextView textTutorialAddPartnersTitle) {
    this.rootView = rootView;
    this.imageTutorialAddPartners = imageTutorialAddPartners;
    this.nextTutorial = nextTutorial;
    this.textTutorialAddPartnersDescription = textTutorialAddPartnersDescription;
    this.textTutorialAddPartnersTitle = textTutorialAddPartnersTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPartnersTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout parameters from a parent
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPartnersTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_partners_tutorial, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since addView is called on it when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPartnersTutorialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.imageTutorialAddPartners;
      AppCompatImageView imageTutorialAddPartners = ViewBindings.findChildViewById(rootView, id);
      if (imageTutorialAddPartners == null) {
        break missingId;
      }

      id = R.id.next_tutorial;
      // The included root is found as a plain View because only the nested binding built from it
      // is stored.
      View nextTutorial = ViewBindings.findChildViewById(rootView, id);
      if (nextTutorial == null) {
        break missingId;
      }
      NextTutorialBinding binding_nextTutorial = NextTutorialBinding.bind(nextTutorial);

      id = R.id.textTutorialAddPartnersDescription;
      TextView textTutorialAddPartnersDescription = ViewBindings.findChildViewById(rootView, id);
      if (textTutorialAddPartnersDescription == null) {
        break missingId;
      }

      id = R.id.textTutorialAddPartnersTitle;
      TextView textTutorialAddPartnersTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTutorialAddPartnersTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of another type throws
      // ClassCastException here instead of the missing-view message.
      return new AddPartnersTutorialBinding((ConstraintLayout) rootView, imageTutorialAddPartners,
          binding_nextTutorial, textTutorialAddPartnersDescription, textTutorialAddPartnersTitle);
    }
    // With textTutorialAddPartnersTitle absent, for example, the three earlier lookups succeed and
    // the message ends with id/textTutorialAddPartnersTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
