/*
 * Inflates or wraps the partners_bonding layout, whose root must be a CoordinatorLayout, and
 * exposes twelve child views as final fields, each found by id. The views form three sets: bonded,
 * waiting-to-bond and no-partners, with a Group, label or image and list for each, plus one
 * button. The one-argument inflate forwards to the three-argument one with no parent. That method
 * inflates detached, attaches only on request, and hands the new root to bind. bind resolves the
 * ids in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class PartnersBondingBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout Group; changing its visibility applies to every view it references, so one
   * call shows or hides that set.
   */
  public final Group bondedGroup;

  public final TextView bondedLabelText;

  public final RecyclerView bondedRecyclerView;

  public final Space bondedRecyclerViewBottomSpace;

  public final Button howToMultiBondingButton;

  public final TextView noPartnersDescription;

  /**
   * Group for the views shown when there are no partners; like the other two Groups, it governs
   * visibility only and draws nothing itself.
   */
  public final Group noPartnersGroup;

  public final AppCompatImageView noPartnersImage;

  public final TextView noPartnersTitle;

  public final Group waitingBondGroup;

  public final RecyclerView waitingBondRecyclerView;

  public final TextView waitingToBondLabelText;

  private PartnersBondingBinding(CoordinatorLayout rootView, Group bondedGroup,
      TextView bondedLabelText, RecyclerView bondedRecyclerView,
      Space bondedRecyclerViewBottomSpace, Button howToMultiBondingButton,
      TextView noPartnersDescription, Group noPartnersGroup, AppCompatImageView noPartnersImage,
      TextView noPartnersTitle, Group waitingBondGroup, RecyclerView waitingBondRecyclerView,
      TextView waitingToBondLabelText) {
    this.rootView = rootView;
    this.bondedGroup = bondedGroup;
    this.bondedLabelText = bondedLabelText;
    this.bondedRecyclerView = bondedRecyclerView;
    this.bondedRecyclerViewBottomSpace = bondedRecyclerViewBottomSpace;
    this.howToMultiBondingButton = howToMultiBondingButton;
    this.noPartnersDescription = noPartnersDescription;
    this.noPartnersGroup = noPartnersGroup;
    this.noPartnersImage = noPartnersImage;
    this.noPartnersTitle = noPartnersTitle;
    this.waitingBondGroup = waitingBondGroup;
    this.waitingBondRecyclerView = waitingBondRecyclerView;
    this.waitingToBondLabelText = waitingToBondLabelText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnersBondingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnersBondingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters for the root here; attaching waits
    // for the flag check below.
    View root = inflater.inflate(R.layout.partners_bonding, parent, false);
    // A true flag needs a non-null parent; otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnersBondingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id always holds the lookup in progress, so a break reports the earliest missing view in this
    // order; if bondedRecyclerView is absent, the message names it even though later ids were
    // never checked.
    missingId: {
      id = R.id.bondedGroup;
      Group bondedGroup = ViewBindings.findChildViewById(rootView, id);
      if (bondedGroup == null) {
        break missingId;
      }

      id = R.id.bondedLabelText;
      TextView bondedLabelText = ViewBindings.findChildViewById(rootView, id);
      if (bondedLabelText == null) {
        break missingId;
      }

      id = R.id.bondedRecyclerView;
      RecyclerView bondedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bondedRecyclerView == null) {
        break missingId;
      }

      id = R.id.bondedRecyclerViewBottomSpace;
      Space bondedRecyclerViewBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bondedRecyclerViewBottomSpace == null) {
        break missingId;
      }

      // This id and the three no_partners ids use underscores, while the others use camelCase; the
      // fields are camelCase either way, so renaming an id in the layout must be matched here.
      id = R.id.how_to_multi_bonding_button;
      Button howToMultiBondingButton = ViewBindings.findChildViewById(rootView, id);
      if (howToMultiBondingButton == null) {
        break missingId;
      }

      id = R.id.no_partners_description;
      TextView noPartnersDescription = ViewBindings.findChildViewById(rootView, id);
      if (noPartnersDescription == null) {
        break missingId;
      }

      id = R.id.no_partners_group;
      Group noPartnersGroup = ViewBindings.findChildViewById(rootView, id);
      if (noPartnersGroup == null) {
        break missingId;
      }

      id = R.id.no_partners_image;
      AppCompatImageView noPartnersImage = ViewBindings.findChildViewById(rootView, id);
      if (noPartnersImage == null) {
        break missingId;
      }

      id = R.id.no_partners_title;
      TextView noPartnersTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPartnersTitle == null) {
        break missingId;
      }

      id = R.id.waitingBondGroup;
      Group waitingBondGroup = ViewBindings.findChildViewById(rootView, id);
      if (waitingBondGroup == null) {
        break missingId;
      }

      id = R.id.waitingBondRecyclerView;
      RecyclerView waitingBondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (waitingBondRecyclerView == null) {
        break missingId;
      }

      id = R.id.waitingToBondLabelText;
      TextView waitingToBondLabelText = ViewBindings.findChildViewById(rootView, id);
      if (waitingToBondLabelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout, even
      // when every child view was found.
      return new PartnersBondingBinding((CoordinatorLayout) rootView, bondedGroup, bondedLabelText,
          bondedRecyclerView, bondedRecyclerViewBottomSpace, howToMultiBondingButton,
          noPartnersDescription, noPartnersGroup, noPartnersImage, noPartnersTitle, waitingBondGroup,
          waitingBondRecyclerView, waitingToBondLabelText);
    }
    // Only a break reaches this line; getResourceName also throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
