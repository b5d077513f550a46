/*
 * Binds the set_encounter layout, which holds eleven child views: a barrier, two buttons, a date
 * picker, four text views for next-encounter and days-left values and labels, an image, a
 * coordinator layout named snackbarContainer, and a title text. inflate builds the tree and hands
 * it to bind. bind resolves the ids one after another and either returns a holder with every field
 * set or throws a NullPointerException naming the first id it could not find. The fields are
 * public and final, so callers can change the views' state but cannot replace the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class SetEncounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint helper, but bind still requires it like any other view. Removing it from the
   * layout makes binding fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button editEncounterDateButton;

  @NonNull
  public final DatePicker encounterDatePicker;

  @NonNull
  public final TextView encounterDaysLeftCounter;

  @NonNull
  public final TextView encounterDaysLeftLabel;

  @NonNull
  public final AppCompatImageView imageEncounters;

  @NonNull
  public final TextView nextEncounterDay;

  @NonNull
  public final TextView nextEncounterLabel;

  @NonNull
  public final Button setEncounterButton;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final TextView textSetEncounterTitle;

  private SetEncounterBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button editEncounterDateButton, @NonNull DatePicker encounterDatePicker,
      @NonNull TextView encounterDaysLeftCounter, @NonNull TextView encounterDaysLeftLabel,
      @NonNull AppCompatImageView imageEncounters, @NonNull TextView nextEncounterDay,
      @NonNull TextView nextEncounterLabel, @NonNull Button setEncounterButton,
      @NonNull CoordinatorLayout snackbarContainer, @NonNull TextView textSetEncounterTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.editEncounterDateButton = editEncounterDateButton;
    this.encounterDatePicker = encounterDatePicker;
    this.encounterDaysLeftCounter = encounterDaysLeftCounter;
    this.encounterDaysLeftLabel = encounterDaysLeftLabel;
    this.imageEncounters = imageEncounters;
    this.nextEncounterDay = nextEncounterDay;
    this.nextEncounterLabel = nextEncounterLabel;
    this.setEncounterButton = setEncounterButton;
    this.snackbarContainer = snackbarContainer;
    this.textSetEncounterTitle = textSetEncounterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetEncounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetEncounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but unattached keeps the root's layout attributes as layout
    // params and leaves attaching to the flag below.
    View root = inflater.inflate(R.layout.set_encounter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetEncounterBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Eleven lookups follow in the order listed. When several views are missing, only the first
      // in this order is reported: a tree lacking both the date picker and the title reports
      // encounter_date_picker.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.editEncounterDateButton;
      Button editEncounterDateButton = ViewBindings.findChildViewById(rootView, id);
      if (editEncounterDateButton == null) {
        break missingId;
      }

      id = R.id.encounter_date_picker;
      DatePicker encounterDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (encounterDatePicker == null) {
        break missingId;
      }

      id = R.id.encounter_days_left_counter;
      TextView encounterDaysLeftCounter = ViewBindings.findChildViewById(rootView, id);
      if (encounterDaysLeftCounter == null) {
        break missingId;
      }

      id = R.id.encounter_days_left_label;
      TextView encounterDaysLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (encounterDaysLeftLabel == null) {
        break missingId;
      }

      id = R.id.image_encounters;
      AppCompatImageView imageEncounters = ViewBindings.findChildViewById(rootView, id);
      if (imageEncounters == null) {
        break missingId;
      }

      id = R.id.next_encounter_day;
      TextView nextEncounterDay = ViewBindings.findChildViewById(rootView, id);
      if (nextEncounterDay == null) {
        break missingId;
      }

      id = R.id.next_encounter_label;
      TextView nextEncounterLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextEncounterLabel == null) {
        break missingId;
      }

      id = R.id.set_encounter_button;
      Button setEncounterButton = ViewBindings.findChildViewById(rootView, id);
      if (setEncounterButton == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      // A view with this id but of an unrelated class makes the typed assignment fail with
      // ClassCastException rather than the missing-view error. The same holds for every lookup
      // here.
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.text_set_encounter_title;
      TextView textSetEncounterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSetEncounterTitle == null) {
        break missingId;
      }

      // All eleven references are non-null at this point. The root cast still requires the
      // layout's top element to be a ConstraintLayout.
      return new SetEncounterBinding((ConstraintLayout) rootView, barrier, editEncounterDateButton,
          encounterDatePicker, encounterDaysLeftCounter, encounterDaysLeftLabel, imageEncounters,
          nextEncounterDay, nextEncounterLabel, setEncounterButton, snackbarContainer,
          textSetEncounterTitle);
    }
    // The message carries the full resource name, so a missing snackbar container shows up as a
    // string ending in id/snackbar_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
