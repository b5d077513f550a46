/*
 * Drives the update process for the device held in the activity-scoped DfuInfoViewModel. onCreate
 * starts the process in DfuUpdateViewModel; once the view exists, its dfuInformation stream is
 * collected while the view is started and turned into progress-bar changes, an error dialog or a
 * finish callback. The progress bar must be inflated in onCreateView before any state arrives,
 * since the collector writes to it directly. Back presses are swallowed, and the screen is kept on
 * between onStart and onStop. The error dialog is created lazily and cached, and either way of
 * leaving it closes the activity.
 */
package com.quabenor.solvera.bondtouchcommon.dfu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import com.quabenor.solvera.bondtouchcommon.R
import com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuInfoViewModel
import com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuState
import com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class DfuUpdateFragment : HiltDfuUpdateFragment() {

    internal val viewModel: DfuUpdateViewModel by viewModels()
    private val dfuInfoViewModel: DfuInfoViewModel by activityViewModels()
    lateinit var mHorizontalProgressBar: ProgressBar
    private var errorDialog: AlertDialog? = null
    private var listener: DfuUpdateListener? = null

    /**
     * Stores the new dialog in errorDialog as a side effect, so showDfuErrorAlert reuses one
     * instance across repeated Error states.
     */
    private fun createErrorDialog(): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(requireActivity()).apply {
            setMessage(R.string.dfu_update_failed)
            setPositiveButton(android.R.string.ok) { _, _ ->
                onErrorDialogCanceledOrClicked()
            }
            // Dismissing the dialog without pressing OK still closes the activity, the same as OK.
            setOnCancelListener {
                onErrorDialogCanceledOrClicked()
            }
        }

        return dialogBuilder.create().apply {
            val styleResId = R.style.Widget_Bond_AlertDialogAnimation
            window?.attributes?.windowAnimations = styleResId
            errorDialog = this
        }
    }

    fun onErrorDialogCanceledOrClicked() {
        activity?.finish()
    }

    internal fun showDfuErrorAlert() {
        val dialog = errorDialog ?: createErrorDialog()
        // A second Error emission while the dialog is already up does nothing rather than calling
        // show again.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the blocker is active only while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressBlocker())

        val device = dfuInfoViewModel.device
        // Returning here skips startDfuProcess, since there is no device to update.
        if (device == null) {
            Timber.e("No device selected!")
            requireActivity().finish()
            return
        }

        viewModel.startDfuProcess(device)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = inflater.inflate(R.layout.fragment_dfu_update, container, false)

        mHorizontalProgressBar = view!!.requireViewById(R.id.dfu_progress_bar_horizontal)
        // Stays indeterminate until the first Started state supplies a percentage.
        mHorizontalProgressBar.isIndeterminate = true

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the cached dialog so it is not left showing after the fragment is gone.
        errorDialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and relaunched when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dfuInformation
                    .collect(DfuStateCollector(fragment = this@DfuUpdateFragment))
            }
        }
    }

    /**
     * Maps each state onto the UI; for example, Started with progressPercent 42 makes the bar
     * determinate with max 100 and progress 42. States not matched by the branches below are
     * ignored.
     */
    private class DfuStateCollector(
        private val fragment: DfuUpdateFragment
    ) : FlowCollector<DfuState> {
        override suspend fun emit(value: DfuState) {
            when (value) {
                is DfuState.Started -> {
                    fragment.mHorizontalProgressBar.isIndeterminate = false
                    fragment.mHorizontalProgressBar.max = 100
                    fragment.mHorizontalProgressBar.progress = value.progressPercent
                }
                is DfuState.Error -> {
                    fragment.mHorizontalProgressBar.isIndeterminate = false
                    // Empties the bar behind the error dialog.
                    fragment.mHorizontalProgressBar.progress = 0
                    fragment.showDfuErrorAlert()
                }
                is DfuState.Done -> {
                    // Does nothing if setListener was never called, since listener starts as null.
                    fragment.listener?.onUpdateFinished()
                }
                else -> {
                }
            }
        }
    }

    fun setListener(listener: DfuUpdateListener) {
        this.listener = listener
    }

    interface DfuUpdateListener {
        fun onUpdateFinished()
    }

    /**
     * Enabled from construction, and handleOnBackPressed does nothing, so each back press reaching
     * it is consumed.
     */
    private class BackPressBlocker : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Do not go back.
        }
    }
}
