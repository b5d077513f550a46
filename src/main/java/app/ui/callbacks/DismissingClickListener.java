package app.ui.callbacks;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class DismissingClickListener implements View.OnClickListener {

    public final View.OnClickListener listener;
    public final boolean dismissOnClick;
    public final CustomSnackbar snackbar;

    public DismissingClickListener(CustomSnackbar snackbar,
                                   View.OnClickListener listener,
                                   boolean dismissOnClick) {
        this.snackbar = snackbar;
        this.listener = listener;
        this.dismissOnClick = dismissOnClick;
    }

    /**
     * Runs the wrapped listener first, then dismisses with DISMISS_EVENT_ACTION only when
     * dismissOnClick is set. A null listener throws on the first click.
     */
    @Override
    public final void onClick(View v) {
        listener.onClick(v);
        if (dismissOnClick) {
            snackbar.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION);
        }
    }
}
