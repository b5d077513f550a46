/*
 * Binds the schedule_time layout, exposing a set button, a TimePicker and a plain view under the
 * view_dragger id as fields. inflate builds the tree and calls bind. bind fetches the three ids in
 * turn and throws with the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class ScheduleTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSetScheduleTime;

  @NonNull
  public final TimePicker scheduleTimePicker;

  /**
   * Kept as a plain View, so any view type placed under view_dragger satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View viewDragger;

  private ScheduleTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSetScheduleTime, @NonNull TimePicker scheduleTimePicker,
      @NonNull View viewDragger) {
    this.rootView = rootView;
    this.buttonSetScheduleTime = buttonSetScheduleTime;
    this.scheduleTimePicker = scheduleTimePicker;
    this.viewDragger = viewDragger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the caller must add
    // getRoot() to a container before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonSetScheduleTime;
      Button buttonSetScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetScheduleTime == null) {
        break missingId;
      }

      id = R.id.scheduleTimePicker;
      TimePicker scheduleTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimePicker == null) {
        break missingId;
      }

      // This is the only id here in snake case, and the field name is its camel-case form. It is
      // checked last, so it is reported only when the button and the picker were found.
      id = R.id.view_dragger;
      View viewDragger = ViewBindings.findChildViewById(rootView, id);
      if (viewDragger == null) {
        break missingId;
      }

      return new ScheduleTimeBinding((ConstraintLayout) rootView, buttonSetScheduleTime,
          scheduleTimePicker, viewDragger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
