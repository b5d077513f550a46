/*
 * Binds the heart_preview layout: two buttons, a pulse animation view, a name label, a linear
 * progress indicator and a guideline. inflate creates the tree and hands it to bind, and bind also
 * accepts an existing root. Unlike the other fields, frameLayout is not searched for. It is the
 * root itself, so the same ConstraintLayout object fills both rootView and frameLayout. bind
 * throws with the first missing child's id, so no field is left null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quabenor.solvera.R;
import com.quabenor.solvera.heartcommon.components.HeartPulseAnimationView;

import androidx.viewbinding.ViewBindings;

public final class HeartPreviewBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final Button btnShareCounts;

   @NonNull
   public final Button btnSkip;

   /**
    * The same object as rootView. This field is public, whereas rootView is reachable only through
    * getRoot.
    */
   @NonNull
   public final ConstraintLayout frameLayout;

   /**
    * An invisible ConstraintLayout anchor. It is bound like any other view and must be present for
    * bind to succeed.
    */
   @NonNull
   public final Guideline guidelineHorizontal;

   @NonNull
   public final HeartPulseAnimationView heartView;

   @NonNull
   public final TextView heartbeatName;

   @NonNull
   public final LinearProgressIndicator progressBarPreview;

   /**
    * Private. It receives frameLayout and rootView as the same object from bind.
    */
   private HeartPreviewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Button btnShareCounts,
      @NonNull Button btnSkip,
      @NonNull ConstraintLayout frameLayout,
      @NonNull Guideline guidelineHorizontal,
      @NonNull HeartPulseAnimationView heartView,
      @NonNull TextView heartbeatName,
      @NonNull LinearProgressIndicator progressBarPreview
   ) {
      this.rootView = rootView;
      this.btnShareCounts = btnShareCounts;
      this.btnSkip = btnSkip;
      this.frameLayout = frameLayout;
      this.guidelineHorizontal = guidelineHorizontal;
      this.heartView = heartView;
      this.heartbeatName = heartbeatName;
      this.progressBarPreview = progressBarPreview;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static HeartPreviewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * parent only supplies LayoutParams to the inflater. Attaching is done afterwards by addView,
    * which needs a non-null parent whenever attachToParent is true.
    */
   @NonNull
   public static HeartPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // layout resource id
      View root = inflater.inflate(R.layout.heart_preview, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Looks up the children in field order, skipping frameLayout. Because that step cannot fail, it
    * does not update id, and id moves straight from R.id.btnSkip to R.id.guideline_horizontal.
    */
   @NonNull
   public static HeartPreviewBinding bind(@NonNull View rootView) {
      int id = R.id.btnShareCounts;
      Button btnShareCounts = (Button) ViewBindings.findChildViewById(rootView, R.id.btnShareCounts);
      if (btnShareCounts != null) {
         id = R.id.btnSkip;
         Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, R.id.btnSkip);
         if (btnSkip != null) {
            // the root view itself is the frame layout
            ConstraintLayout frameLayout = (ConstraintLayout)rootView;
            // rootView has already been cast to ConstraintLayout by now. A root of another type
            // therefore fails with ClassCastException once both buttons were found, before any
            // later child is checked.
            id = R.id.guideline_horizontal;
            Guideline guidelineHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_horizontal);
            if (guidelineHorizontal != null) {
               id = R.id.heartView;
               HeartPulseAnimationView heartView = (HeartPulseAnimationView) ViewBindings.findChildViewById(rootView, R.id.heartView);
               if (heartView != null) {
                  id = R.id.heartbeatName;
                  TextView heartbeatName = (TextView) ViewBindings.findChildViewById(rootView, R.id.heartbeatName);
                  if (heartbeatName != null) {
                     id = R.id.progressBarPreview;
                     LinearProgressIndicator progressBarPreview = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progressBarPreview);
                     if (progressBarPreview != null) {
                        // frameLayout is passed twice: once as the private root returned by
                        // getRoot and once as the public frameLayout field.
                        return new HeartPreviewBinding(frameLayout, btnShareCounts, btnSkip, frameLayout, guidelineHorizontal, heartView, heartbeatName, progressBarPreview);
                     }
                  }
               }
            }
         }
      }

      // Example: if heartView is missing, id was last set to R.id.heartView, so the message names
      // heartView. heartbeatName and progressBarPreview are never searched for.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
