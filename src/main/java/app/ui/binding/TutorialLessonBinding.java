/*
 * Exposes the tutorial_lesson layout's play button and two texts as typed fields over a
 * ConstraintLayout root. Inflation runs through inflate, which always hands the root to bind. bind
 * looks each view up by id in order and throws on the first it cannot find, naming it. Since the
 * fields are final and filled once, the holder keeps pointing at the views that existed at bind
 * time.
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
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class TutorialLessonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton buttonPlayTutorial;

    @NonNull
    public final TextView textKeepCloseTitle;

    @NonNull
    public final TextView textLessonNumber;

    /**
     * Private. bind is the only caller, and it calls this only after all three lookups succeed.
     */
    private TutorialLessonBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton buttonPlayTutorial,
            @NonNull TextView textKeepCloseTitle, @NonNull TextView textLessonNumber) {
        this.rootView = rootView;
        this.buttonPlayTutorial = buttonPlayTutorial;
        this.textKeepCloseTitle = textKeepCloseTitle;
        this.textLessonNumber = textLessonNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialLessonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TutorialLessonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. The parent only supplies layout params, and addView
        // attaches afterwards, throwing a NullPointerException for a null parent.
        View root = inflater.inflate(R.layout.tutorial_lesson, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialLessonBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button_play_tutorial;
            // A view with this id that is not an AppCompatImageButton fails the cast with
            // ClassCastException instead of reaching the missing-view message.
            AppCompatImageButton buttonPlayTutorial = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonPlayTutorial == null) {
                break missingId;
            }

            id = R.id.text_keep_close_title;
            TextView textKeepCloseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textKeepCloseTitle == null) {
                break missingId;
            }

            id = R.id.text_lesson_number;
            TextView textLessonNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textLessonNumber == null) {
                break missingId;
            }

            return new TutorialLessonBinding((ConstraintLayout) rootView, buttonPlayTutorial,
                    textKeepCloseTitle, textLessonNumber);
        }
        // For example, if text_keep_close_title is absent, id holds that resource when the break
        // happens, and text_lesson_number is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
