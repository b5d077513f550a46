/*
 * Builds a bottom bar from custom_snackbar_layout whose content gets no animation of its own.
 * Callers can then switch its trailing slot between an action button and a progress spinner.
 * create fills in the message, duration and background; createWithTag also tags the root view,
 * which SnackbarHolder reads as an Integer. setLoading clears the button's listener, so setAction
 * must run again before the button does anything.
 */
package app.ui.callbacks;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;
import com.quabenor.solvera.R;

/**
 * Bottom bar with a message, an action button and a progress spinner that can take the
 * button's place.
 */
public final class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {

    /**
     * layoutId is applied as the bar's background resource, not inflated as a layout. messageId is
     * a string resource set on R.id.message.
     */
    public static CustomSnackbar create(ViewGroup parent,
                                        int messageId,
                                        int duration,
                                        int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching to parent, since the base bar places the content in its own
        // view.
        View content = inflater.inflate(R.layout.custom_snackbar_layout, parent, false);
        NoOpSnackbarCallback callback = new NoOpSnackbarCallback();
        CustomSnackbar snackbar =
                new CustomSnackbar(parent.getContext(), parent, content, callback);
        // The layout must hold a TextView with id message, or this line throws a
        // NullPointerException.
        snackbar.getView().<TextView>findViewById(R.id.message).setText(messageId);
        snackbar.setDuration(duration);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundResource(layoutId);
        snackbarView.setElevation(0);
        return snackbar;
    }

    /**
     * The tag should be an Integer. SnackbarHolder's bridge casts it and throws a
     * ClassCastException otherwise, and isCurrent compares against it with Integer.equals.
     */
    public static CustomSnackbar createWithTag(ViewGroup parent,
                                               int messageId,
                                               int duration,
                                               int layoutId,
                                               Object tag) {
        CustomSnackbar snackbar = create(parent, messageId, duration, layoutId);
        snackbar.getView().setTag(tag);
        return snackbar;
    }

    /**
     * Shows the action button with the given text. When dismissOnClick is set, a click also
     * dismisses the bar. A visible spinner is faded out while the button fades in.
     */
    public final void setAction(@StringRes int resId,
                                View.OnClickListener listener,
                                boolean dismissOnClick) {
        View root = getView();
        Button actionView = root.findViewById(R.id.action);
        actionView.setText(resId);
        // Each call replaces the earlier listener, so only the most recent one runs.
        actionView.setOnClickListener(new DismissingClickListener(this, listener, dismissOnClick));

        final ProgressBar progressBar = root.findViewById(R.id.progress);
        // The fades run only while the spinner shows; otherwise the button just becomes visible
        // below. Both fades take 500 ms and run together.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.animate()
                    .alpha(0)
                    .setDuration(500L)
                    .withEndAction(() -> progressBar.setVisibility(View.INVISIBLE))
                    .start();
            actionView.animate()
                    .alpha(1)
                    .setDuration(500L)
                    .withEndAction(() -> actionView.setVisibility(View.VISIBLE))
                    .start();
        }

        // Visibility is set at once, before either fade ends, so the button can be seen while its
        // alpha rises.
        actionView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the action button's listener and puts the progress spinner in the button's place.
     * Without animation this happens at once; otherwise the spinner fades in and the button
     * fades out.
     */
    public final void setLoading(boolean animate) {
        View root = getView();
        final Button actionButton = root.findViewById(R.id.action);
        final ProgressBar progressBar = root.findViewById(R.id.progress);
        // The listener is cleared first, so a click during the fade does nothing.
        actionButton.setOnClickListener(null);

        // The instant path changes only visibility and leaves both alpha values as they were.
        if (!animate) {
            progressBar.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.INVISIBLE);
        } else {
            // Alpha is reset to 0 only for a hidden spinner. A spinner already shown fades from
            // its current alpha instead of blinking out.
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setAlpha(0);
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.animate().alpha(1)
                    .setDuration(500L)
                    .withEndAction(() -> progressBar.setVisibility(View.VISIBLE))
                    .start();
            actionButton.animate().alpha(0)
                    .setDuration(500L)
                    .withEndAction(() -> actionButton.setVisibility(View.INVISIBLE))
                    .start();
        }
    }

    public CustomSnackbar(Context context,
                          ViewGroup parent,
                          View content,
                          ContentViewCallback animator) {
        super(context, parent, content, animator);
    }

    /**
     * Public, so that the action's click listener can dismiss with DISMISS_EVENT_ACTION.
     */
    @Override
    public void dispatchDismiss(int event) {
        super.dispatchDismiss(event);
    }

    /**
     * Both methods are empty, so the content view is never animated apart from the bar itself.
     */
    public static final class NoOpSnackbarCallback implements ContentViewCallback {

        @Override
        public final void animateContentIn(int delay, int duration) {}

        @Override
        public final void animateContentOut(int delay, int duration) {}
    }
}
