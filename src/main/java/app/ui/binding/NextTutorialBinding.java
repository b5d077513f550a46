/*
 * Binds the small next_tutorial layout of one image button and two text views. TutorialBinding
 * also uses it to bind this layout when it appears nested in a larger tree. inflate produces a new
 * tree and calls bind. bind on its own wraps an existing root and throws a NullPointerException
 * naming the first of the three ids it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;

public final class NextTutorialBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatImageButton buttonNextTutorial;

   @NonNull
   public final TextView textNextLesson;

   @NonNull
   public final TextView textNextTutorial;

   private NextTutorialBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonNextTutorial,
      @NonNull TextView textNextLesson,
      @NonNull TextView textNextTutorial
   ) {
      this.rootView = rootView;
      this.buttonNextTutorial = buttonNextTutorial;
      this.textNextLesson = textNextLesson;
      this.textNextTutorial = textNextTutorial;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates with no parent and leaves adding the root to the caller.
    */
   @NonNull
   public static NextTutorialBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Adds the root to parent only after inflation, so parent must be non-null when attachToParent
    * is true.
    */
   @NonNull
   public static NextTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // layout resource id
      View root = inflater.inflate(R.layout.next_tutorial, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * The three ids are searched only among rootView's children. rootView itself must be a
    * ConstraintLayout, because it is cast for the stored root.
    */
   @NonNull
   public static NextTutorialBinding bind(@NonNull View rootView) {
      int id = R.id.button_next_tutorial;
      AppCompatImageButton buttonNextTutorial = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.button_next_tutorial);
      if (buttonNextTutorial != null) {
         id = R.id.text_next_lesson;
         TextView textNextLesson = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_next_lesson);
         if (textNextLesson != null) {
            id = R.id.text_next_tutorial;
            TextView textNextTutorial = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_next_tutorial);
            if (textNextTutorial != null) {
               return new NextTutorialBinding((ConstraintLayout)rootView, buttonNextTutorial, textNextLesson, textNextTutorial);
            }
         }
      }

      // Example: if text_next_lesson is missing, id holds R.id.text_next_lesson, the third lookup
      // never runs, and that name is reported.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
