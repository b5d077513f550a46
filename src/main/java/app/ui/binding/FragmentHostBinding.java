/*
 * Gives typed, non-null access to the three views of the fragment_host layout: a fragment
 * container, a progress view and a toolbar. Both inflate overloads end in bind, and bind can also
 * be called on a root inflated elsewhere. bind looks up each child by id in a fixed order and
 * either builds the holder or throws naming the first id it could not find, so a caller never
 * receives a partly filled instance. The references are final and are captured once, at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.quabenor.solvera.R;
import com.quabenor.solvera.bondcommon.components.ProgressView;

public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentHost;

    @NonNull
    public final ProgressView progressBar;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so every instance comes from bind after all three lookups have succeeded.
     */
    private FragmentHostBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragmentHost, @NonNull ProgressView progressBar,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.fragmentHost = fragmentHost;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root has no parent to resolve its layout_ attributes
        // against, and it stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false and attaching happens below by hand, so a given parent only
        // supplies layout params. Passing true with a null parent throws a NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHostBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.fragment_host;
            FragmentContainerView fragmentHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentHost == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressView progressBar = (ProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentHostBinding((ConstraintLayout) rootView, fragmentHost, progressBar,
                    toolbar);
        }
        // Only reached through a break, so id is the lookup that failed. With fragment_host and
        // progress_bar present but no toolbar, the message names R.id.toolbar in
        // package:id/toolbar form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
