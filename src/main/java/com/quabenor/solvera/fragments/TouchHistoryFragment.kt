/*
 * Shows the touch history for one bond and lets the user replay a past touch or add a meaning to
 * it. onAttach takes the host activity as the meaning listener, and onCreate builds the list
 * adapter and hands the bond id to the view model. onViewCreated then binds the view and collects
 * the view model's UI state while the view is at least started. Each state either shows a warning
 * text or fills the list, with meaning colours mapped per device generation and a snackbar raised
 * when both partners share a colour. onDestroyView releases the binding and the adapter link.
 */
package com.quabenor.solvera.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.binding.TouchHistoryBinding
import app.ui.callbacks.CustomSnackbar
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.quabenor.solvera.Destination
import com.quabenor.solvera.R
import com.quabenor.solvera.adapters.HistoryAdapter
import com.quabenor.solvera.bondcommon.helpers.BondColorMapper
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.helpers.NoSwipeTouchCallback
import com.quabenor.solvera.helpers.SwipeGestureListener
import com.quabenor.solvera.models.HistoryMessage
import com.quabenor.solvera.viewmodels.NotBondedTouchHistoryUiData
import com.quabenor.solvera.viewmodels.NonInstantiableBase
import com.quabenor.solvera.viewmodels.PairedTouchHistoryUiData
import com.quabenor.solvera.viewmodels.RequestedTouchHistoryUiData
import com.quabenor.solvera.viewmodels.TouchHistoryViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber

class TouchHistoryFragment : TouchHistoryFragmentBase(R.layout.touch_history), HistoryAdapter.TouchSelectionListener {

    /**
     * Non-null only from onViewCreated until the end of onDestroyView; outside that window the
     * binding getter throws.
     */
    private var _binding: TouchHistoryBinding? = null
    private val viewModel: TouchHistoryViewModel by viewModels()
    private var addTouchMeaningListener: TouchMeaningListener? = null
    lateinit var colorMapper: BondColorMapper
    lateinit var bleBondPrefs: BleBondPrefs
    /**
     * Set when the user taps the snackbar's edit action and cleared once the two colours differ,
     * so a later clash shows the warning again.
     */
    private var hasDismissedColorWarning: Boolean = false
    private var bondSnackbar: CustomSnackbar? = null
    private lateinit var touchHistoryListAdapter: HistoryAdapter

    val binding: TouchHistoryBinding
        get() = _binding
            ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")

    interface TouchMeaningListener {
        fun addTouchMeaning(messageId: String, sequence: List<Long>, isReceived: Boolean)
    }

    /**
     * Rewrites the message's meaning colours in place. On BT1 only the start colour is mapped, and
     * that one result is written to both start and end, so a null start leaves both null. Other
     * generations map the start and end pair together.
     */
    private fun mapMeaningColors(it: HistoryMessage) {
        if (bleBondPrefs.solveRaDeviceType == SolveRaGeneration.BT1) {
            val mappedColor = it.meaningStartColor?.let(colorMapper::mapV1MeaningColor)
            it.meaningStartColor = mappedColor
            it.meaningEndColor = mappedColor
        } else {
            colorMapper.mapV2StartEndColors(
                it.meaningStartColor,
                it.meaningEndColor
            ).let { colors ->
                it.meaningStartColor = colors.first
                it.meaningEndColor = colors.second
            }
        }
    }

    private fun onWarningClick(view: View) {
        hasDismissedColorWarning = true
        findNavController().navigate(Destination.PersonalDetailsGraph)
    }

    /**
     * Each branch leaves exactly one of the list and the warning text visible, except the
     * empty-history case, where the warning appears only after the suspend query returns.
     */
    private fun updateUi(data: NonInstantiableBase) {
        when (data) {
            is NotBondedTouchHistoryUiData -> {
                binding.touchHistoryList.visibility = View.GONE
                binding.warningMessage.visibility = View.VISIBLE
                binding.warningMessage.setText(R.string.history_device_not_bonded)
            }
            is RequestedTouchHistoryUiData -> {
                binding.touchHistoryList.visibility = View.GONE
                binding.warningMessage.visibility = View.VISIBLE
                binding.warningMessage.setText(R.string.bond_requested)
            }
            is PairedTouchHistoryUiData -> {
                // The stored pairing flag wins over the state's own type, so paired data can still
                // show the unpaired text.
                if (!bleBondPrefs.isPaired()) {
                    binding.touchHistoryList.visibility = View.GONE
                    binding.warningMessage.visibility = View.VISIBLE
                    binding.warningMessage.setText(R.string.unpaired_tab_touch_history)
                } else {
                    if (data.messages.isEmpty()) {
                        binding.touchHistoryList.visibility = View.GONE
                        // The text depends on a suspend lookup, so it runs in a coroutine tied to
                        // the view lifecycle. A true result picks no_messages_paired, and false
                        // picks no_sent_received_messages.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val connected = viewModel.hasMessagesByPhoneNumbers()
                            binding.warningMessage.visibility = View.VISIBLE

                            if (connected) {
                                binding.warningMessage.setText(R.string.no_messages_paired)
                            } else {
                                binding.warningMessage.setText(R.string.no_sent_received_messages)
                            }
                        }
                    } else {
                        // Colours are mapped before the adapter receives the messages, so rows are
                        // drawn with the mapped values.
                        data.messages.forEach(this::mapMeaningColors)

                        touchHistoryListAdapter.apply {
                            // The adapter's enabled flag follows the connection state carried by
                            // this UI state.
                            enabled = data.connected
                            update(data.messages)
                        }

                        updateUsersColor(data.userColor, data.partnerColor)

                        binding.touchHistoryList.visibility = View.VISIBLE
                        binding.warningMessage.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * If both colours are equal, for example 0xFF2196F3 for each, sent rows fall back to grey and
     * the snackbar shows unless it was dismissed. Received rows still use 0xFF2196F3. With
     * distinct colours, sent rows use the user's colour and the snackbar is hidden.
     */
    private fun updateUsersColor(@ColorInt userColor: Int, @ColorInt partnerColor: Int) {
        if (userColor == partnerColor) {
            // Both partners share a colour: sent touches fall back to grey and the warning is shown
            touchHistoryListAdapter.sentColor = ContextCompat.getColor(requireContext(), R.color.colorDarkSolveRaGrey)

            if (!hasDismissedColorWarning) bondSnackbar?.show()
        } else {
            hasDismissedColorWarning = false
            touchHistoryListAdapter.sentColor = userColor
            bondSnackbar?.dismiss()
        }

        touchHistoryListAdapter.receivedColor = partnerColor
    }

    override fun onAddTouchMeaning(messageId: String, pattern: List<Long>, isReceived: Boolean) {
        // With no listener attached, the request is logged and dropped.
        addTouchMeaningListener?.addTouchMeaning(messageId, pattern, isReceived) ?: Timber.e("onAddTouchMeaningListener is null")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe-typed cast yields null when there is no activity. An activity that does not
        // implement the interface throws, and the exception is rethrown with a clearer message.
        addTouchMeaningListener = try {
            activity as TouchMeaningListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement $TAG.Listener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        touchHistoryListAdapter = HistoryAdapter(requireContext(), this)

        // A missing argument becomes an empty bond id rather than null.
        val bondId = arguments?.getString("bondId") ?: ""
        viewModel.setPartnerBondId(bondId)
    }

    override fun onDestroyView() {
        // The adapter is created in onCreate and outlives the view, so it is detached before the
        // RecyclerView is destroyed.
        binding.touchHistoryList.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        addTouchMeaningListener = null
    }

    override fun onScrollToPosition(position: Int) {
        binding.touchHistoryList.scrollToPosition(position)
    }

    override fun onScrollToTop() {
        binding.touchHistoryList.scrollToPosition(0)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the history limit is re-read whenever the fragment becomes
        // visible again.
        viewModel.refreshHistoryLimit()
    }

    override fun onTouchSelected(message: HistoryMessage) {
        if (message == null) {
            Timber.e("Message is null!")
            return
        }

        // The full message is looked up by id in the received or sent store, depending on its
        // direction. An id that is not found sends nothing, and any error is logged instead of
        // crashing the fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                if (message.isReceived) {
                    viewModel.getReceivedMessageById(message.id)?.let {
                        viewModel.sendMessage(it)
                    }
                } else {
                    viewModel.getSentMessageById(message.id)?.let {
                        viewModel.sendMessage(it)
                    }
                }
            } catch (t: Throwable) {
                Timber.e(t, "Error playing message: $t")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = TouchHistoryBinding.bind(view)

        // Collection stops when the view drops below STARTED and restarts on return. Equal
        // consecutive states are skipped, and a newer state replaces an update still in progress.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.uiFlow.distinctUntilChanged().collectLatest { updateUi(it) }
                }
            }
        }

        // Recreated with each view because it is anchored to this binding's snackbar container;
        // the edit action opens the personal details screen.
        bondSnackbar =
            CustomSnackbar.createWithTag(
                binding.snackbarContainer,
                R.string.bond_color_warning,
                -2,
                R.drawable.ic_cancel,
                TAG
            )
                .apply { setAction(R.string.edit, { onWarningClick(it) }, false) }

        binding.touchHistoryList.apply {
            adapter = touchHistoryListAdapter

            // Keeps up to HISTORY_ITEM_SIZE (10) off-screen rows ready for reuse without
            // rebinding.
            setItemViewCacheSize(HISTORY_ITEM_SIZE)
            setHasFixedSize(true)

            // A gesture listener on the same RecyclerView receives every item touch event.
            addOnItemTouchListener(
                SwipeGestureListener(
                    context,
                    binding.touchHistoryList
                )
            )

            // The ItemTouchHelper is driven by NoSwipeTouchCallback and attached to this list.
            ItemTouchHelper(
                NoSwipeTouchCallback()
            ).attachToRecyclerView(this)
        }
    }

    companion object {
        const val HISTORY_ITEM_SIZE = 10
        val TAG: String = TouchHistoryFragment::class.java.simpleName

        /**
         * Stores the id under "bondId", the key onCreate reads back.
         */
        fun newInstance(bondId: String): TouchHistoryFragment {
            val fragment = TouchHistoryFragment()
            val args = Bundle()
            args.putString("bondId", bondId)
            fragment.arguments = args
            return fragment
        }
    }
}
