/*
 * Click listener whose kind selects the action. Kind 0 treats target as a Snackbar and listener as
 * the user's click listener. Any other kind forwards the click to CustomMessageAdapter's edit
 * handler, with listener cast to a String.
 */
package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.quabenor.solvera.adapters.CustomMessageAdapter;

public final class ClickForwarder implements View.OnClickListener {
    public final int kind;
    public final Object listener;

    public final Object target;

    public ClickForwarder(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseTransientBottomBar bar = (Snackbar) this.target;
                View.OnClickListener listener = (View.OnClickListener) this.listener;
                // getClass throws NullPointerException on a null bar before the user listener
                // runs.
                bar.getClass();
                listener.onClick(view);
                bar.b(1);
                return;
            default:
                CustomMessageAdapter.MessageItemViewHolder.onEditClick((CustomMessageAdapter) this.target, (String) this.listener, view);
                return;
        }
    }
}
