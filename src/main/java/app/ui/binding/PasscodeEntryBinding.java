/*
 * Wraps the passcode_entry layout in a holder with three typed views: a passcode input, a prompt
 * text and a toolbar. Inflation goes through inflate, which hands the new root to bind. bind finds
 * each view by id in order and throws on the first one absent, naming it. A returned instance
 * therefore has all three fields set, and it keeps them for its lifetime without looking them up
 * again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BondPasscodeView;

public final class PasscodeEntryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BondPasscodeView pinView;

    @NonNull
    public final TextView textEnterPin;

    @NonNull
    public final MaterialToolbar toolbar;

    private PasscodeEntryBinding(@NonNull ConstraintLayout rootView,
            @NonNull BondPasscodeView pinView, @NonNull TextView textEnterPin,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.pinView = pinView;
        this.textEnterPin = textEnterPin;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasscodeEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasscodeEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added to parent only on request. Passing true with a null
        // parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.passcode_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasscodeEntryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.pin_view;
            // A view found under this id but of another class fails the cast with
            // ClassCastException, not with the missing-view message.
            BondPasscodeView pinView = (BondPasscodeView) ViewBindings.findChildViewById(rootView, id);
            if (pinView == null) {
                break missingId;
            }

            id = R.id.text_enter_pin;
            TextView textEnterPin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textEnterPin == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new PasscodeEntryBinding((ConstraintLayout) rootView, pinView, textEnterPin,
                    toolbar);
        }
        // For example, with pin_view and text_enter_pin found but no toolbar, id still holds
        // R.id.toolbar and the message ends in its package:id/toolbar name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
