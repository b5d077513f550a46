package app.ui.callbacks;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.lang.ref.WeakReference;

/**
 * Keeps weak references to the current bar and to its callbacks. Action clicks and the bar's
 * shown and dismissed events are passed on to the callbacks together with the tag set on the
 * bar's view.
 */
public final class SnackbarHolder {
    public interface SnackbarActionCallback {
        void onAction(int tag);
    }

    public interface SnackbarLifecycleCallback {
        void onShown(int tag);
        void onDismissed(int tag, int event);
    }

    /**
     * All three references are weak, so the holder never keeps a bar or callback alive. Each may
     * be null or cleared, and the methods below treat both cases as "nothing held".
     */
    public WeakReference<CustomSnackbar> activeBar;
    public WeakReference<SnackbarLifecycleCallback> lifecycleCallback;
    public WeakReference<SnackbarActionCallback> actionCallback;

    public final SnackbarCallbackBridge bridge = new SnackbarCallbackBridge(this);

    /**
     * The callbacks held before the current ones were chained on; removing the chained ones hands
     * the bar back to them.
     */
    private WeakReference<SnackbarActionCallback> previousActionCallback;
    private WeakReference<SnackbarLifecycleCallback> previousLifecycleCallback;

    public final void addChainedClickListener(SnackbarActionCallback callback) {
        previousActionCallback = actionCallback;
        actionCallback = new WeakReference<>(callback);
    }

    public final void addChainedCallback(SnackbarLifecycleCallback callback) {
        previousLifecycleCallback = lifecycleCallback;
        lifecycleCallback = new WeakReference<>(callback);
    }

    public final void removeChainedClickListener() {
        actionCallback = previousActionCallback;
    }

    public final void removeChainedCallback() {
        lifecycleCallback = previousLifecycleCallback;
    }

    public final void removePreviousClickListener() {
        previousActionCallback = null;
    }

    public final void removePreviousCallback() {
        previousLifecycleCallback = null;
    }

    /**
     * Dismisses the held bar, if any, and forgets it.
     */
    public final void removeSnackBar() {
        CustomSnackbar bar = activeBar == null ? null : activeBar.get();
        if (bar != null) bar.dismiss();
        activeBar = null;
    }

    /**
     * @return true if a bar is held, {@code isShownOrQueued()} holds for it and its view is
     * tagged with the given tag.
     */
    public final boolean isCurrent(Integer tag) {
        // With no bar held, or a bar already collected, this is false.
        if (activeBar != null) {
            CustomSnackbar bar = activeBar.get();
            // The tag is compared only while the bar is shown or queued, and a null tag then throws. Integer.equals
            // matches only an Integer of the same value, so a Long tag never counts.
            return bar != null && bar.isShownOrQueued() && tag.equals(bar.getView().getTag());
        } else return false;
    }

    public final void notifyAction(int tag) {
        // A missing or collected callback makes the action click a no-op.
        SnackbarActionCallback callback = actionCallback == null ? null : actionCallback.get();
        if (callback == null) return;
        else callback.onAction(tag);
    }

    /**
     * Forwards the bar's shown and dismissed events, with the tag of the bar's view, to the
     * holder's lifecycle callback.
     */
    public static final class SnackbarCallbackBridge extends BaseTransientBottomBar.BaseCallback {

        private final SnackbarHolder holder;

        public SnackbarCallbackBridge(SnackbarHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onDismissed(Object transientBottomBar, int event) {
            final CustomSnackbar bar = (CustomSnackbar) transientBottomBar;
            // The base callback runs before the holder's callback is told.
            super.onDismissed(bar, event);
            final SnackbarLifecycleCallback callback = this.holder.lifecycleCallback == null
                    ? null
                    : holder.lifecycleCallback.get();
            if (callback != null) {
                // The view tag is cast to Integer and unboxed: a non-Integer tag throws
                // ClassCastException, and a missing tag throws NullPointerException.
                callback.onDismissed((Integer) bar.getView().getTag(), event);
            }
        }

        @Override
        public final void onShown(Object transientBottomBar) {
            final CustomSnackbar bar = (CustomSnackbar) transientBottomBar;
            super.onShown(bar);
            final SnackbarLifecycleCallback callback = this.holder.lifecycleCallback == null
                    ? null
                    : holder.lifecycleCallback.get();
            if (callback != null) {
                // Uses the same Integer cast and unboxing as onDismissed, so an untagged bar fails
                // here as soon as it is shown.
                callback.onShown((Integer) bar.getView().getTag());
            }
        }
    }
}
