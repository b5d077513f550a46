/*
 * Shows the final screen once the update has completed. Both the Done button and system back call
 * the listener's onDone, and the host activity uses that to close. The listener arrives through
 * setListener when the fragment is attached.
 */
package com.quabenor.solvera.bondtouchcommon.dfu

import androidx.transition.Fade as FadeTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.addCallback
import app.resources.ids.LayoutResources
import app.resources.ids.ViewIds

class DfuCompleteFragment : HiltDfuUpdateCompleteFragment() {

    private lateinit var doneButton: Button

    /**
     * Stays null until setListener runs. Until then, taps on Done and back presses do nothing.
     */
    private var listener: OnDoneListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = FadeTransition()
        exitTransition = FadeTransition()
        // Tied to this fragment's lifecycle, so it intercepts back only while this screen is
        // active and replaces the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            listener?.onDone()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutResources.fragment_dfu_update_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doneButton = view.requireViewById(ViewIds.button_update_done)
        doneButton.setOnClickListener { listener?.onDone() }
    }

    fun setListener(listener: OnDoneListener) {
        this.listener = listener
    }

    interface OnDoneListener {
        fun onDone()
    }

    companion object {
        val TAG = DfuCompleteFragment::class.java.simpleName
    }
}
