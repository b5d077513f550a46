/*
 * Shows a received heartbeat (color, pattern, name and message) and lets the user either wear it
 * on a device or save it to the library. The wear button accepts the heartbeat, then routes by
 * pairing state: an unpaired device goes through the connect intro and returns a
 * "CONNECTING_BUNDLE" result, and a paired device goes either to wake-up or straight to the wear
 * screen with the pattern as an int array. The wear screen answers with "WEARING_RESULT", which
 * records the wear and pops to the graph, or falls back to the library. Both back presses and the
 * close menu item open a reject confirmation dialog. Result listeners live from onCreate to
 * onDestroy, while the binding lives from onCreateView to onDestroyView.
 */
package com.quabenor.heart.ui.receive

import app.analytics.HeartAnalytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.heartcommon.ui.wear2.Wear2Result
import com.quabenor.heart.R
import com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel
import com.quabenor.heart.ui.heartbeat.HeartbeatFragmentDirections
import com.quabenor.heart.ui.receive.viewmodels.ReceivedHeartbeatViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HeartbeatLayoutBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReceiveHeartbeatFragment : ReceiveHeartbeatFragmentBase() {

    /**
     * Set only between onCreateView and onDestroyView; the binding getter throws if read outside
     * that window.
     */
    private var _binding: HeartbeatLayoutBinding? = null
    internal val viewModel: ReceivedHeartbeatViewModel by viewModels()
    /**
     * Scoped to the activity, so it is shared with other screens of the same activity rather than
     * recreated with this fragment.
     */
    private val heartMainViewModel: HeartMainViewModel by activityViewModels()
    private val binding get() = _binding!!

    @Inject
    lateinit var heartAnalytics: HeartAnalytics

    val args: ReceiveHeartbeatFragmentArgs by navArgs()

    /**
     * Pops the back stack to the navigation graph itself, not inclusive, before opening the
     * library, so this screen is not kept beneath it.
     */
    private fun goToLibrary() {
        findNavController().navigate(
            ReceiveFragmentDirections.actionGlobalLibraryFragment(),
            NavOptions.Builder().setPopUpTo(findNavController().graph.id, false).build()
        )
    }

    /**
     * Nothing is shown if no heartbeat is loaded yet or it has no name; confirming rejects it and
     * leaves this screen.
     */
    private fun showRejectHeartbeatDialog() {
        lifecycleScope.launch {
            val heart = viewModel.heartbeatFlow.first() ?: return@launch
            val name = heart.name ?: return@launch
            AlertDialog.Builder(requireContext()).apply {
                setTitle(getString(R.string.new_heartbeat_dialog_title, name))
                setMessage(getString(R.string.new_heartbeat_dialog_message))
                setNegativeButton(getString(R.string.cancel)) { _, _ -> }
                setPositiveButton(getString(R.string.accept)) { _, _ ->
                    viewModel.reject()
                    findNavController().popBackStack()
                }
            }.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Selects which received heartbeat heartbeatFlow reports, before any listener or view code
        // reads it.
        viewModel.setSelected(args.serverId)

        // Continues to the wear screen only when all three hold: paired, awaiting state Connected,
        // and the connect flow reporting completion; the awaiting state is reset before
        // navigating.
        setFragmentResultListener("CONNECTING_BUNDLE") { _, bundle ->
            val connected = bundle.getBoolean("CONNECTED_COMPLETED")
            if (viewModel.isPaired() && viewModel.awaitingState.value == ReceivedHeartbeatViewModel.AwaitingState.Connected && connected) {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.resetAwaiting()
                    val heart = viewModel.heartbeatFlow.first() ?: return@launch
                    findNavController().navigate(HeartbeatFragmentDirections.actionGlobalWear2(heart.pattern.toIntArray()))
                }
            }
        }

        setFragmentResultListener("WEARING_RESULT") { _, bundle ->
            val result = BundleCompat.getSerializable(bundle, "WEARING_STATE", Wear2Result::class.java) ?: return@setFragmentResultListener
            // Null when the key is absent, so a missing count is not confused with the getInt
            // default of 0.
            val heartPlayCount = bundle.getInt("PREVIOUS_HEART_PLAY_COUNT").takeIf { bundle.containsKey("PREVIOUS_HEART_PLAY_COUNT") }
            // Any other result leaves the screen as it is.
            when (result) {
                Wear2Result.WEARING -> {
                    viewModel.wear(heartPlayCount)
                    heartMainViewModel.heartbeatWearAndSaved()
                    // Pops down to the navigation graph, not inclusive, after the heartbeat has
                    // been recorded as worn.
                    findNavController().popBackStack(findNavController().graph.id, false)
                }
                Wear2Result.NOT_WEARING -> goToLibrary()
                else -> return@setFragmentResultListener
            }
        }

        // Bound to this fragment's lifecycle, so back is intercepted only while the fragment is
        // started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            showRejectHeartbeatDialog()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.menu_close, menu)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HeartbeatLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clears the listeners registered in onCreate, at the matching lifecycle point.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearFragmentResultListener("CONNECTING_BUNDLE")
        clearFragmentResultListener("WEARING_RESULT")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_close -> {
            showRejectHeartbeatDialog()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Continue to the wear screen once a firmware update has reported success
        findNavController().previousBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("DFU_SUCCESS")?.observe(viewLifecycleOwner) { success ->
            findNavController().previousBackStackEntry?.savedStateHandle?.remove<Boolean>("DFU_SUCCESS")
            if (success) {
                viewLifecycleOwner.lifecycleScope.launch {
                    val heart = viewModel.heartbeatFlow.first() ?: return@launch
                    findNavController().navigate(ReceiveFragmentDirections.actionGlobalWear2(heart.pattern.toIntArray()))
                }
            }
        }

        binding.btnWearHeartbeat.setOnClickListener {
            // Acceptance is recorded before any routing; the save button does the same before
            // leaving.
            viewModel.accept()

            // Three cases: paired and always advertising goes straight to wear, paired otherwise
            // goes to wake-up first, and unpaired goes to connect.
            if (viewModel.isPaired()) {
                if (viewModel.isAlwaysAdvertising()) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        val heart = viewModel.heartbeatFlow.first() ?: return@launch
                        findNavController().navigate(ReceiveFragmentDirections.actionGlobalWear2(heart.pattern.toIntArray()))
                    }
                } else {
                    findNavController().navigate(ReceiveFragmentDirections.actionGlobalWakeUp(true))
                }
            } else {
                // Sets the awaiting state that the "CONNECTING_BUNDLE" listener checks when the
                // connect flow returns.
                viewModel.awaitingConnect()
                findNavController().navigate(ReceiveFragmentDirections.actionGlobalConnectIntro())
            }
        }

        binding.btnSaveLibrary.setOnClickListener {
            viewModel.accept()
            goToLibrary()
        }

        // Runs in the view lifecycle scope, so collection stops with the view and the binding is
        // valid for each emission; null heartbeats are skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenCreated {
                launch {
                    viewModel.heartbeatFlow.filterNotNull().collect {
                        binding.heartView.updateColor(it.color)
                        binding.heartView.startPlaying(it.pattern)
                        // The heartbeat name is inserted into the new_heartbeat_name format
                        // string.
                        binding.heartbeatName.text = resources.getString(R.string.new_heartbeat_name, it.name)
                        binding.requestMessage.text = it.message
                        binding.heartbeatName.setTextColor(it.color)
                    }
                }
            }
        }
    }
}
