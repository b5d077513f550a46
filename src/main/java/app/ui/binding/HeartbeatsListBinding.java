/*
 * Binds the heartbeats_list layout to typed fields: an add button, an empty-state group with
 * image, title and subtitle, the list itself and a CoordinatorLayout container. inflate creates
 * the view tree and passes its root to bind, and bind may also be called on a root produced
 * elsewhere. bind checks seven ids one after another and throws on the first absent one, so a
 * returned instance always has every field set. The holder holds no logic for choosing between the
 * list and the empty state; it only exposes both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quabenor.solvera.R;

public final class HeartbeatsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton btnAddHeartbeat;

    @NonNull
    public final ConstraintLayout emptyContent;

    @NonNull
    public final ImageView emptyScreenImage;

    @NonNull
    public final TextView emptyScreenSubtitle;

    @NonNull
    public final TextView emptyScreenTitle;

    @NonNull
    public final RecyclerView heartbeatsList;

    @NonNull
    public final CoordinatorLayout snackbarContainer;

    private HeartbeatsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton btnAddHeartbeat, @NonNull ConstraintLayout emptyContent,
            @NonNull ImageView emptyScreenImage, @NonNull TextView emptyScreenSubtitle,
            @NonNull TextView emptyScreenTitle, @NonNull RecyclerView heartbeatsList,
            @NonNull CoordinatorLayout snackbarContainer) {
        this.rootView = rootView;
        this.btnAddHeartbeat = btnAddHeartbeat;
        this.emptyContent = emptyContent;
        this.emptyScreenImage = emptyScreenImage;
        this.emptyScreenSubtitle = emptyScreenSubtitle;
        this.emptyScreenTitle = emptyScreenTitle;
        this.heartbeatsList = heartbeatsList;
        this.snackbarContainer = snackbarContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeartbeatsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeartbeatsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches afterwards, so the parent only provides layout params
        // during inflation. attachToParent true needs a non-null parent, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.heartbeats_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeartbeatsListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block lets every failed lookup jump to the single error path below, with id
        // still holding the failing resource.
        missingId: {
            id = R.id.btn_add_heartbeat;
            FloatingActionButton btnAddHeartbeat = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (btnAddHeartbeat == null) {
                break missingId;
            }

            id = R.id.emptyContent;
            ConstraintLayout emptyContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyContent == null) {
                break missingId;
            }

            id = R.id.empty_screen_image;
            ImageView emptyScreenImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (emptyScreenImage == null) {
                break missingId;
            }

            id = R.id.empty_screen_subtitle;
            TextView emptyScreenSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyScreenSubtitle == null) {
                break missingId;
            }

            id = R.id.empty_screen_title;
            TextView emptyScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyScreenTitle == null) {
                break missingId;
            }

            id = R.id.heartbeats_list;
            RecyclerView heartbeatsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (heartbeatsList == null) {
                break missingId;
            }

            id = R.id.snackbar_container;
            CoordinatorLayout snackbarContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (snackbarContainer == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. Any other root type fails
            // with ClassCastException rather than the missing-view error.
            return new HeartbeatsListBinding((ConstraintLayout) rootView, btnAddHeartbeat,
                    emptyContent, emptyScreenImage, emptyScreenSubtitle, emptyScreenTitle,
                    heartbeatsList, snackbarContainer);
        }
        // For example, if the first five views are found but heartbeats_list is not, id equals
        // R.id.heartbeats_list and the exception reads Missing required view with ID: followed by
        // package:id/heartbeats_list. getResourceName itself throws Resources.NotFoundException
        // for an id it cannot resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
