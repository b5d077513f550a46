/*
 * The four lifecycle hooks are no-ops, the string helpers build text from their parts, and the two
 * interface methods forward to the insets handler and to the transition listener.
 */
package app.dispatch2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.quabenor.solvera.ConnectBuyBondActivity
import insets.WindowInsetsCompat
import insets.WindowInsetsListener
import text.Segment
import transition.Transition

class LifecycleHelper : Transition.Notification, WindowInsetsListener {

    companion object {
        @JvmStatic
        fun onCreate(owner: LifecycleOwner) {}

        @JvmStatic
        fun onStart(owner: LifecycleOwner) {}

        @JvmStatic
        fun onResume(owner: LifecycleOwner) {}

        @JvmStatic
        fun onDestroy(owner: LifecycleOwner) {}

        @JvmStatic
        fun concatWithInt(i: Int, prefix: String, suffix: String) = StringBuilder(prefix).append(i).append(suffix).toString()

        @JvmStatic
        fun appendIntAndString(i: Int, s: String, builder: StringBuilder): String {
            // Appends to the caller's builder in place, so the builder keeps the added text after
            // this returns, and the result includes whatever it held before.
            builder.append(i)
            builder.append(s)
            return builder.toString()
        }

        @JvmStatic
        fun concatStrings(first: String, second: String, third: String) = first + second + third

        @JvmStatic
        fun concatWithObject(prefix: String, value: Segment?) = StringBuilder(prefix).append(value).toString()

        @JvmStatic
        fun prependTo(builder: StringBuilder?, prefix: String) = StringBuilder(prefix).append(builder as Any?).toString()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return ConnectBuyBondActivity.applyWindowInsets(view, insets)
    }

    override fun onItemChanged(listener: Transition.Listener, transition: Transition, isReverse: Boolean) {
        listener.onTransitionEvent(transition)
    }
}
