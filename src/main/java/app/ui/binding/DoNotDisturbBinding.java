/*
 * Gives typed access to the do_not_disturb layout, which holds two switches with their titles and
 * subtitles, a pair of schedule label and value texts, and a ConstraintLayout Group. The inflate
 * overloads create the view tree and delegate to bind. bind is also the entry point for a root
 * that was inflated elsewhere. bind requires all eleven children to exist and throws, naming the
 * first missing one in its lookup order, so the returned object never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;

public final class DoNotDisturbBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view
    * it references in the layout, so one call shows or hides that set of views together.
    */
   @NonNull
   public final Group groupDndTime;

   @NonNull
   public final TextView scheduleFromLabel;

   @NonNull
   public final TextView scheduleFromText;

   @NonNull
   public final TextView scheduleToLabel;

   @NonNull
   public final TextView scheduleToText;

   /**
    * Typed as SwitchCompat, so bind casts these two lookups to SwitchCompat. A view of another
    * type under the same id makes the cast throw ClassCastException.
    */
   @NonNull
   public final SwitchCompat switchDnd;

   @NonNull
   public final SwitchCompat switchSchedule;

   @NonNull
   public final TextView textDnd;

   @NonNull
   public final TextView textDndSubtitle;

   @NonNull
   public final TextView textSchedule;

   @NonNull
   public final TextView textScheduleSubtitle;

   /**
    * Private. The only construction path is bind, which passes views already checked for null.
    */
   private DoNotDisturbBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Group groupDndTime,
      @NonNull TextView scheduleFromLabel,
      @NonNull TextView scheduleFromText,
      @NonNull TextView scheduleToLabel,
      @NonNull TextView scheduleToText,
      @NonNull SwitchCompat switchDnd,
      @NonNull SwitchCompat switchSchedule,
      @NonNull TextView textDnd,
      @NonNull TextView textDndSubtitle,
      @NonNull TextView textSchedule,
      @NonNull TextView textScheduleSubtitle
   ) {
      this.rootView = rootView;
      this.groupDndTime = groupDndTime;
      this.scheduleFromLabel = scheduleFromLabel;
      this.scheduleFromText = scheduleFromText;
      this.scheduleToLabel = scheduleToLabel;
      this.scheduleToText = scheduleToText;
      this.switchDnd = switchDnd;
      this.switchSchedule = switchSchedule;
      this.textDnd = textDnd;
      this.textDndSubtitle = textDndSubtitle;
      this.textSchedule = textSchedule;
      this.textScheduleSubtitle = textScheduleSubtitle;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Convenience form with no parent and no attaching. The caller must place the returned root in
    * the hierarchy.
    */
   @NonNull
   public static DoNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The inflater never attaches, whatever the flag. Attaching happens here through addView, so
    * parent must be non-null when attachToParent is true. bind always receives the inflated root,
    * not the parent.
    */
   @NonNull
   public static DoNotDisturbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // layout resource id
      View root = inflater.inflate(R.layout.do_not_disturb, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Each block sets id, searches rootView's children with ViewBindings.findChildViewById, and
    * continues only if the view was found. Because the blocks are nested, a later view is never
    * searched for once an earlier one is missing.
    */
   @NonNull
   public static DoNotDisturbBinding bind(@NonNull View rootView) {
      int id = R.id.groupDndTime;
      Group groupDndTime = (Group) ViewBindings.findChildViewById(rootView, R.id.groupDndTime);
      if (groupDndTime != null) {
         id = R.id.schedule_from_label;
         TextView scheduleFromLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.schedule_from_label);
         if (scheduleFromLabel != null) {
            id = R.id.schedule_from_text;
            TextView scheduleFromText = (TextView) ViewBindings.findChildViewById(rootView, R.id.schedule_from_text);
            if (scheduleFromText != null) {
               id = R.id.schedule_to_label;
               TextView scheduleToLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.schedule_to_label);
               if (scheduleToLabel != null) {
                  id = R.id.schedule_to_text;
                  TextView scheduleToText = (TextView) ViewBindings.findChildViewById(rootView, R.id.schedule_to_text);
                  if (scheduleToText != null) {
                     // Example: with the four schedule texts present but switchDnd absent, id
                     // becomes R.id.switchDnd and the lookup yields null. The exception then reads
                     // "Missing required view with ID: " followed by the name ending in
                     // id/switchDnd.
                     id = R.id.switchDnd;
                     SwitchCompat switchDnd = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switchDnd);
                     if (switchDnd != null) {
                        id = R.id.switchSchedule;
                        SwitchCompat switchSchedule = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switchSchedule);
                        if (switchSchedule != null) {
                           id = R.id.text_dnd;
                           TextView textDnd = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_dnd);
                           if (textDnd != null) {
                              id = R.id.text_dnd_subtitle;
                              TextView textDndSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_dnd_subtitle);
                              if (textDndSubtitle != null) {
                                 id = R.id.text_schedule;
                                 TextView textSchedule = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_schedule);
                                 if (textSchedule != null) {
                                    id = R.id.text_schedule_subtitle;
                                    TextView textScheduleSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_schedule_subtitle);
                                    if (textScheduleSubtitle != null) {
                                       // The root is cast rather than looked up, so this binding
                                       // only works on a layout whose top element is a
                                       // ConstraintLayout.
                                       return new DoNotDisturbBinding((ConstraintLayout)rootView, groupDndTime, scheduleFromLabel, scheduleFromText, scheduleToLabel, scheduleToText, switchDnd, switchSchedule, textDnd, textDndSubtitle, textSchedule, textScheduleSubtitle);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Resources are consulted only on this failure path, to turn the last attempted id into its
      // name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
