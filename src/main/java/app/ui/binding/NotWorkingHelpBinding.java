/*
 * Gives typed access to the four required views of the not_working_help layout: a
 * LottieAnimationView, two texts, and a plain View with id view_help_dragger. bind checks each
 * child under the ConstraintLayout root in a fixed order and builds the instance only when all
 * exist. The inflate methods create the tree and then call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NotWorkingHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imageTutorialHelp;

  @NonNull
  public final TextView textHelpNotWorking;

  @NonNull
  public final TextView textHelpNotWorkingClick;

  /**
   * Typed only as View, so callers get no widget-specific methods for it, and bind does no cast on
   * this lookup.
   */
  @NonNull
  public final View viewHelpDragger;

  private NotWorkingHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imageTutorialHelp, @NonNull TextView textHelpNotWorking,
      @NonNull TextView textHelpNotWorkingClick, @NonNull View viewHelpDragger) {
    this.rootView = rootView;
    this.imageTutorialHelp = imageTutorialHelp;
    this.textHelpNotWorking = textHelpNotWorking;
    this.textHelpNotWorkingClick = textHelpNotWorkingClick;
    this.viewHelpDragger = viewHelpDragger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotWorkingHelpBinding bind(@NonNull View rootView) {
    int id;
    // Order is image_tutorial_help, text_help_not_working, text_help_not_working_click,
    // view_help_dragger, and each id is set before its lookup. For example, with the two texts
    // present and view_help_dragger absent, control leaves the block with id at
    // R.id.view_help_dragger.
    missingId: {
      id = R.id.image_tutorial_help;
      LottieAnimationView imageTutorialHelp = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.image_tutorial_help);
      if (imageTutorialHelp != null) {
        id = R.id.text_help_not_working;
        TextView textHelpNotWorking = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_help_not_working);
        if (textHelpNotWorking != null) {
          id = R.id.text_help_not_working_click;
          TextView textHelpNotWorkingClick = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_help_not_working_click);
          if (textHelpNotWorkingClick != null) {
            id = R.id.view_help_dragger;
            View viewHelpDragger = ViewBindings.findChildViewById(rootView, R.id.view_help_dragger);
            if (viewHelpDragger != null) {
              return new NotWorkingHelpBinding((ConstraintLayout) rootView, imageTutorialHelp,
                  textHelpNotWorking, textHelpNotWorkingClick, viewHelpDragger);
            }
          }
        }
      }
    }
    // getResourceName maps the stored id to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NotWorkingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which is the case the three-argument form
    // handles without touching parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotWorkingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.not_working_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
