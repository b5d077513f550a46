/*
 * Gives typed access to the views of the heart_recording_item layout. inflate creates the tree and
 * passes its root to bind. bind resolves six child ids one after another and builds an instance
 * only once all of them are present. The first absent id ends the chain with a
 * NullPointerException naming it. The root itself is reused as frameLayout, so no child lookup
 * exists for that field.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quabenor.solvera.R;
import com.quabenor.solvera.heartcommon.components.HeartColorPickerView;
import com.quabenor.solvera.heartcommon.components.HeartPulseAnimationView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HeartRecordingBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns; the same object as frameLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnHeartNext;

    @NonNull
    public final HeartColorPickerView colorPicker;

    /**
     * Filled with the root view by bind rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout frameLayout;

    @NonNull
    public final HeartPulseAnimationView heartGlowView;

    @NonNull
    public final LinearProgressIndicator progressBarRecording;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Private; bind is the only caller and supplies every argument non-null.
     */
    private HeartRecordingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHeartNext,
                                  @NonNull HeartColorPickerView colorPicker, @NonNull ConstraintLayout frameLayout,
                                  @NonNull HeartPulseAnimationView heartGlowView,
                                  @NonNull LinearProgressIndicator progressBarRecording, @NonNull TextView subtitle,
                                  @NonNull TextView title) {
        this.rootView = rootView;
        this.btnHeartNext = btnHeartNext;
        this.colorPicker = colorPicker;
        this.frameLayout = frameLayout;
        this.heartGlowView = heartGlowView;
        this.progressBarRecording = progressBarRecording;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    @NonNull
    public static HeartRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeartRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates with attachToRoot false, then adds the view itself when asked. The parent only
        // supplies layout params. attachToParent true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.heart_recording_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeartRecordingBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so after a failed lookup it names the missing view.
        int id;
        // Each null result breaks out of this labeled block to the shared throw; only a full set
        // of views returns from inside.
        missingId: {
            id = R.id.btn_heart_next;
            Button btnHeartNext = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_heart_next);
            if (btnHeartNext != null) {
                id = R.id.color_picker;
                HeartColorPickerView colorPicker =
                        (HeartColorPickerView) ViewBindings.findChildViewById(rootView, R.id.color_picker);
                if (colorPicker != null) {
                    // Cast happens after btn_heart_next and color_picker are found, so a missing
                    // one of those is reported before a wrong root type raises ClassCastException.
                    ConstraintLayout frameLayout = (ConstraintLayout) rootView;
                    id = R.id.heart_glow_view;
                    HeartPulseAnimationView heartGlowView =
                            (HeartPulseAnimationView) ViewBindings.findChildViewById(rootView, R.id.heart_glow_view);
                    if (heartGlowView != null) {
                        id = R.id.progress_bar_recording;
                        LinearProgressIndicator progressBarRecording =
                                (LinearProgressIndicator) ViewBindings.findChildViewById(rootView,
                                        R.id.progress_bar_recording);
                        if (progressBarRecording != null) {
                            id = R.id.subtitle;
                            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                            if (subtitle != null) {
                                id = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                if (title != null) {
                                    // frameLayout is passed twice: once as the root and once as
                                    // the public field.
                                    return new HeartRecordingBinding(frameLayout, btnHeartNext, colorPicker,
                                            frameLayout, heartGlowView, progressBarRecording, subtitle, title);
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: if progress_bar_recording is missing, the first three lookups succeed, and
        // subtitle and title are never looked up. The message then names progress_bar_recording.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
