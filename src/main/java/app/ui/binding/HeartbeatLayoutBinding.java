/*
 * Gives typed access to the views of the heartbeat_layout layout. inflate creates the tree and
 * passes its root to bind, which fetches six children in a fixed order. bind builds an instance
 * only when every lookup succeeds; otherwise it throws a NullPointerException naming the first
 * missing id. No field here is filled from the root, and the root is cast to ConstraintLayout only
 * once all children are found.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.quabenor.solvera.R;
import com.quabenor.solvera.heartcommon.components.HeartPulseAnimationView;

public final class HeartbeatLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout, handed out by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSaveLibrary;

    @NonNull
    public final Button btnWearHeartbeat;

    /**
     * Guideline is a ConstraintLayout positioning helper, but bind still requires it; if it is
     * absent, bind fails like any other missing view.
     */
    @NonNull
    public final Guideline guidelineHorizontal;

    @NonNull
    public final HeartPulseAnimationView heartView;

    @NonNull
    public final TextView heartbeatName;

    @NonNull
    public final TextView requestMessage;

    /**
     * Only bind calls this, so every stored view is non-null.
     */
    private HeartbeatLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSaveLibrary,
                                   @NonNull Button btnWearHeartbeat, @NonNull Guideline guidelineHorizontal,
                                   @NonNull HeartPulseAnimationView heartView, @NonNull TextView heartbeatName,
                                   @NonNull TextView requestMessage) {
        this.rootView = rootView;
        this.btnSaveLibrary = btnSaveLibrary;
        this.btnWearHeartbeat = btnWearHeartbeat;
        this.guidelineHorizontal = guidelineHorizontal;
        this.heartView = heartView;
        this.heartbeatName = heartbeatName;
        this.requestMessage = requestMessage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching.
     */
    @NonNull
    public static HeartbeatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeartbeatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent, when given, only supplies layout params, because attaching is done
        // separately below. attachToParent true needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.heartbeat_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeartbeatLayoutBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it holds the id that came back null.
        int id;
        // Failed lookups leave this block through break to the throw that follows it; success
        // returns from inside.
        missingId: {
            id = R.id.btn_save_library;
            Button btnSaveLibrary = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_save_library);
            if (btnSaveLibrary != null) {
                id = R.id.btn_wear_heartbeat;
                Button btnWearHeartbeat = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_wear_heartbeat);
                if (btnWearHeartbeat != null) {
                    id = R.id.guideline_horizontal;
                    Guideline guidelineHorizontal =
                            (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_horizontal);
                    if (guidelineHorizontal != null) {
                        id = R.id.heart_view;
                        HeartPulseAnimationView heartView =
                                (HeartPulseAnimationView) ViewBindings.findChildViewById(rootView, R.id.heart_view);
                        if (heartView != null) {
                            id = R.id.heartbeat_name;
                            TextView heartbeatName =
                                    (TextView) ViewBindings.findChildViewById(rootView, R.id.heartbeat_name);
                            if (heartbeatName != null) {
                                id = R.id.request_message;
                                TextView requestMessage =
                                        (TextView) ViewBindings.findChildViewById(rootView, R.id.request_message);
                                if (requestMessage != null) {
                                    // The root is cast only here, after all six lookups succeed. A
                                    // missing child is therefore reported before a wrong root type
                                    // would cause a ClassCastException.
                                    return new HeartbeatLayoutBinding((ConstraintLayout) rootView, btnSaveLibrary,
                                            btnWearHeartbeat, guidelineHorizontal, heartView, heartbeatName,
                                            requestMessage);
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
        // Example: with heart_view absent, the lookups for btn_save_library, btn_wear_heartbeat
        // and guideline_horizontal succeed, id is left at R.id.heart_view, and heartbeat_name and
        // request_message are never searched.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
