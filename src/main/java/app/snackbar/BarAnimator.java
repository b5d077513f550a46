/*
 * Callback pair that a bar reports to while animating and after dismissal.
 */
package app.snackbar;

public interface BarAnimator {

    void onAnimate(int current, int target);

    void onDismissed(int event);
}
