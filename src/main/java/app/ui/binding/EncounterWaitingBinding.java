/*
 * Wraps the encounter_waiting layout and exposes its description text, title text and image as
 * final typed fields. Callers either use inflate, which builds the layout and passes it to bind,
 * or call bind directly on a view tree built elsewhere. bind checks the three ids in turn,
 * starting with the description. It stops at the first id it cannot find and reports it through a
 * NullPointerException, so only a complete set reaches the private constructor.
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

public final class EncounterWaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView encounterWaitingDescription;

  @NonNull
  public final TextView encounterWaitingTitle;

  @NonNull
  public final AppCompatImageView imageEncounters;

  private EncounterWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView encounterWaitingDescription, @NonNull TextView encounterWaitingTitle,
      @NonNull AppCompatImageView imageEncounters) {
    this.rootView = rootView;
    this.encounterWaitingDescription = encounterWaitingDescription;
    this.encounterWaitingTitle = encounterWaitingTitle;
    this.imageEncounters = imageEncounters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncounterWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout params, and
    // nothing is attached. The caller supplies params when adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncounterWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.encounter_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncounterWaitingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are absent. A tree
      // lacking both the description and the image reports only the description.
      id = R.id.encounter_waiting_description;
      TextView encounterWaitingDescription = ViewBindings.findChildViewById(rootView, id);
      if (encounterWaitingDescription == null) {
        break missingId;
      }

      id = R.id.encounter_waiting_title;
      TextView encounterWaitingTitle = ViewBindings.findChildViewById(rootView, id);
      if (encounterWaitingTitle == null) {
        break missingId;
      }

      id = R.id.image_encounters;
      AppCompatImageView imageEncounters = ViewBindings.findChildViewById(rootView, id);
      if (imageEncounters == null) {
        break missingId;
      }

      return new EncounterWaitingBinding((ConstraintLayout) rootView,
          encounterWaitingDescription, encounterWaitingTitle, imageEncounters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
