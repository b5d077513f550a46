/*
 * Binds the request_error_2 layout: two buttons, an image, and a title and a subtitle text, all
 * below a ConstraintLayout root. inflate turns the layout into views and passes the root to bind,
 * which looks up each of the five children by id and returns a holder only when all are present.
 * On the first absent view bind throws, naming that id, so callers never see a partly filled
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class RequestErrorBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnGetHelp;

    @NonNull
    public final Button btnTryAgain;

    @NonNull
    public final ImageView imgHeartRequestError;

    @NonNull
    public final TextView requestSubtitle;

    @NonNull
    public final TextView requestTitle;

    /**
     * Private, so instances come only from bind, with every view already checked.
     */
    private RequestErrorBinding2(@NonNull ConstraintLayout rootView, @NonNull Button btnGetHelp,
            @NonNull Button btnTryAgain, @NonNull ImageView imgHeartRequestError,
            @NonNull TextView requestSubtitle, @NonNull TextView requestTitle) {
        this.rootView = rootView;
        this.btnGetHelp = btnGetHelp;
        this.btnTryAgain = btnTryAgain;
        this.imgHeartRequestError = imgHeartRequestError;
        this.requestSubtitle = requestSubtitle;
        this.requestTitle = requestTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RequestErrorBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the result detached, so the root's layout_
        // attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RequestErrorBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false in every case. Attaching is done by addView below, which throws a
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.request_error_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RequestErrorBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in field order. A break from any of them skips the constructor and lands on
        // the error path with id set to that lookup.
        missingId: {
            id = R.id.btn_get_help;
            Button btnGetHelp = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnGetHelp == null) {
                break missingId;
            }

            id = R.id.btn_try_again;
            Button btnTryAgain = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnTryAgain == null) {
                break missingId;
            }

            id = R.id.img_heart_request_error;
            ImageView imgHeartRequestError = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHeartRequestError == null) {
                break missingId;
            }

            id = R.id.request_subtitle;
            TextView requestSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (requestSubtitle == null) {
                break missingId;
            }

            id = R.id.request_title;
            TextView requestTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (requestTitle == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a ConstraintLayout; otherwise a
            // ClassCastException is thrown here.
            return new RequestErrorBinding2((ConstraintLayout) rootView, btnGetHelp, btnTryAgain,
                    imgHeartRequestError, requestSubtitle, requestTitle);
        }
        // For example, with both buttons found but img_heart_request_error absent, the message
        // names that id, and the title and subtitle are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
