/*
 * Binds the profile_encounter layout, which holds user and partner photos, names, status texts,
 * glow views, two Lottie animation views, a coachmark overlay, days-left texts and two
 * ConstraintLayout groups. inflate creates the view tree and passes its root to bind. bind looks
 * up all 23 required children in a fixed order, and the first one absent ends the search and is
 * named in a NullPointerException. When all are found they go to the private constructor, which
 * stores them in final fields, so the binding never changes after bind returns.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quabenor.solvera.R;
import com.quabenor.solvera.components.ProfilePartnerNotBondedView;
import com.quabenor.solvera.components.ProfilePhotoView;

/**
 * One instance covers one inflated tree: the root and all 23 view fields come from a single bind
 * call and are never reassigned.
 */
public final class ProfileEncounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelInvitation;

  @NonNull
  public final AppCompatImageView coachmarkBackground;

  @NonNull
  public final TextView coachmarkText;

  /**
   * Only the view is held here; this class starts, stops or configures no animation on either
   * Lottie view.
   */
  @NonNull
  public final LottieAnimationView encounterAnimation1;

  @NonNull
  public final LottieAnimationView encounterAnimation2;

  @NonNull
  public final TextView encounterDaysLeft;

  @NonNull
  public final TextView encounterDaysLeftBefore;

  /**
   * A ConstraintLayout Group: visibility or elevation set on it is applied to each view it
   * references, so one call can show or hide a set of views together.
   */
  @NonNull
  public final Group groupAwaitingBond;

  /**
   * Second Group, looked up and held the same way as groupAwaitingBond; which views each group
   * references is fixed by the layout, not by this class.
   */
  @NonNull
  public final Group groupBonded;

  /**
   * A nested ConstraintLayout found by ID below the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutProfileCoachmark;

  @NonNull
  public final TextView partnerBondMessage;

  @NonNull
  public final View partnerColorGlow;

  @NonNull
  public final TextView partnerConnectionStatus;

  @NonNull
  public final TextView partnerEmail;

  @NonNull
  public final AppCompatImageView partnerIcon;

  @NonNull
  public final TextView partnerName;

  @NonNull
  public final ProfilePartnerNotBondedView partnerNotBondedPhoto;

  @NonNull
  public final ProfilePhotoView partnerPhoto;

  @NonNull
  public final View userColorGlow;

  @NonNull
  public final TextView userConnectionStatus;

  @NonNull
  public final ProfilePhotoView userPhoto;

  @NonNull
  public final TextView userProfileName;

  @NonNull
  public final AppCompatImageView waitingForPartnerImage;

  /**
   * Parameters follow the field order, and several neighbouring ones share the TextView type.
   * Argument order must match the call in bind, since swapping two of the same type would still
   * compile.
   */
  private ProfileEncounterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelInvitation, @NonNull AppCompatImageView coachmarkBackground,
      @NonNull TextView coachmarkText, @NonNull LottieAnimationView encounterAnimation1,
      @NonNull LottieAnimationView encounterAnimation2, @NonNull TextView encounterDaysLeft,
      @NonNull TextView encounterDaysLeftBefore, @NonNull Group groupAwaitingBond,
      @NonNull Group groupBonded, @NonNull ConstraintLayout layoutProfileCoachmark,
      @NonNull TextView partnerBondMessage, @NonNull View partnerColorGlow,
      @NonNull TextView partnerConnectionStatus, @NonNull TextView partnerEmail,
      @NonNull AppCompatImageView partnerIcon, @NonNull TextView partnerName,
      @NonNull ProfilePartnerNotBondedView partnerNotBondedPhoto,
      @NonNull ProfilePhotoView partnerPhoto, @NonNull View userColorGlow,
      @NonNull TextView userConnectionStatus, @NonNull ProfilePhotoView userPhoto,
      @NonNull TextView userProfileName, @NonNull AppCompatImageView waitingForPartnerImage) {
    this.rootView = rootView;
    this.cancelInvitation = cancelInvitation;
    this.coachmarkBackground = coachmarkBackground;
    this.coachmarkText = coachmarkText;
    this.encounterAnimation1 = encounterAnimation1;
    this.encounterAnimation2 = encounterAnimation2;
    this.encounterDaysLeft = encounterDaysLeft;
    this.encounterDaysLeftBefore = encounterDaysLeftBefore;
    this.groupAwaitingBond = groupAwaitingBond;
    this.groupBonded = groupBonded;
    this.layoutProfileCoachmark = layoutProfileCoachmark;
    this.partnerBondMessage = partnerBondMessage;
    this.partnerColorGlow = partnerColorGlow;
    this.partnerConnectionStatus = partnerConnectionStatus;
    this.partnerEmail = partnerEmail;
    this.partnerIcon = partnerIcon;
    this.partnerName = partnerName;
    this.partnerNotBondedPhoto = partnerNotBondedPhoto;
    this.partnerPhoto = partnerPhoto;
    this.userColorGlow = userColorGlow;
    this.userConnectionStatus = userConnectionStatus;
    this.userPhoto = userPhoto;
    this.userProfileName = userProfileName;
    this.waitingForPartnerImage = waitingForPartnerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEncounterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEncounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only provides layout parameters; adding the root is
    // done below when asked.
    View root = inflater.inflate(R.layout.profile_encounter, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEncounterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // With 23 lookups, a layout missing several IDs needs several runs to reveal them all, since
    // only the first in this order is reported.
    missingId: {
      id = R.id.cancelInvitation;
      TextView cancelInvitation = ViewBindings.findChildViewById(rootView, id);
      if (cancelInvitation == null) {
        break missingId;
      }

      id = R.id.coachmarkBackground;
      AppCompatImageView coachmarkBackground = ViewBindings.findChildViewById(rootView, id);
      if (coachmarkBackground == null) {
        break missingId;
      }

      id = R.id.coachmarkText;
      TextView coachmarkText = ViewBindings.findChildViewById(rootView, id);
      if (coachmarkText == null) {
        break missingId;
      }

      id = R.id.encounterAnimation1;
      // The generic result is assigned to the declared type. A view with this ID but another class
      // therefore fails with ClassCastException rather than the missing-view message, and the same
      // holds for each typed lookup.
      LottieAnimationView encounterAnimation1 = ViewBindings.findChildViewById(rootView, id);
      if (encounterAnimation1 == null) {
        break missingId;
      }

      id = R.id.encounterAnimation2;
      LottieAnimationView encounterAnimation2 = ViewBindings.findChildViewById(rootView, id);
      if (encounterAnimation2 == null) {
        break missingId;
      }

      id = R.id.encounterDaysLeft;
      TextView encounterDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (encounterDaysLeft == null) {
        break missingId;
      }

      id = R.id.encounterDaysLeftBefore;
      TextView encounterDaysLeftBefore = ViewBindings.findChildViewById(rootView, id);
      if (encounterDaysLeftBefore == null) {
        break missingId;
      }

      id = R.id.group_awaiting_bond;
      // Group is a helper placed among the layout's children, so it is found by the same child
      // lookup as ordinary views.
      Group groupAwaitingBond = ViewBindings.findChildViewById(rootView, id);
      if (groupAwaitingBond == null) {
        break missingId;
      }

      id = R.id.group_bonded;
      Group groupBonded = ViewBindings.findChildViewById(rootView, id);
      if (groupBonded == null) {
        break missingId;
      }

      id = R.id.layout_profile_coachmark;
      ConstraintLayout layoutProfileCoachmark = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileCoachmark == null) {
        break missingId;
      }

      id = R.id.partnerBondMessage;
      TextView partnerBondMessage = ViewBindings.findChildViewById(rootView, id);
      if (partnerBondMessage == null) {
        break missingId;
      }

      // Fetched as a plain View, so any view class carrying this ID satisfies the lookup without a
      // cast failure; userColorGlow is handled the same way.
      id = R.id.partnerColorGlow;
      View partnerColorGlow = ViewBindings.findChildViewById(rootView, id);
      if (partnerColorGlow == null) {
        break missingId;
      }

      id = R.id.partnerConnectionStatus;
      TextView partnerConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (partnerConnectionStatus == null) {
        break missingId;
      }

      id = R.id.partner_email;
      TextView partnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (partnerEmail == null) {
        break missingId;
      }

      id = R.id.partner_icon;
      AppCompatImageView partnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (partnerIcon == null) {
        break missingId;
      }

      id = R.id.partnerName;
      TextView partnerName = ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.partner_not_bonded_photo;
      ProfilePartnerNotBondedView partnerNotBondedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (partnerNotBondedPhoto == null) {
        break missingId;
      }

      id = R.id.partner_photo;
      ProfilePhotoView partnerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (partnerPhoto == null) {
        break missingId;
      }

      id = R.id.userColorGlow;
      View userColorGlow = ViewBindings.findChildViewById(rootView, id);
      if (userColorGlow == null) {
        break missingId;
      }

      id = R.id.userConnectionStatus;
      TextView userConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (userConnectionStatus == null) {
        break missingId;
      }

      id = R.id.user_photo;
      // userPhoto and partnerPhoto share the ProfilePhotoView type, so only their IDs tell them
      // apart.
      ProfilePhotoView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.userProfileName;
      TextView userProfileName = ViewBindings.findChildViewById(rootView, id);
      if (userProfileName == null) {
        break missingId;
      }

      id = R.id.waitingForPartnerImage;
      AppCompatImageView waitingForPartnerImage = ViewBindings.findChildViewById(rootView, id);
      if (waitingForPartnerImage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ProfileEncounterBinding((ConstraintLayout) rootView, cancelInvitation,
          coachmarkBackground, coachmarkText, encounterAnimation1, encounterAnimation2,
          encounterDaysLeft, encounterDaysLeftBefore, groupAwaitingBond, groupBonded,
          layoutProfileCoachmark, partnerBondMessage, partnerColorGlow, partnerConnectionStatus,
          partnerEmail, partnerIcon, partnerName, partnerNotBondedPhoto, partnerPhoto,
          userColorGlow, userConnectionStatus, userPhoto, userProfileName, waitingForPartnerImage);
    }
    // If only waitingForPartnerImage were missing, all 22 earlier lookups would pass and the
    // message would end with id/waitingForPartnerImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
