/*
 * Shows a touch message with a list of meaning choices, then navigates to a color screen once a
 * meaning is picked. The navigation args are passed to the view model in onCreate. While the view
 * is started, each uiState emission rebuilds the recommendation list and redraws the message view.
 * MeaningAdapter calls back through MeaningSelectionListener: picking a name stores it in the view
 * model and enables Continue, while the custom entry goes straight to the add-custom screen.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.quabenor.solvera.R
import com.quabenor.solvera.adapters.MeaningAdapter
import com.quabenor.solvera.adapters.MeaningAdapter.MeaningSelectionListener
import com.quabenor.solvera.bondcommon.helpers.safeNavigate
import com.quabenor.solvera.viewmodels.TouchMeaningSelectUiState
import com.quabenor.solvera.viewmodels.TouchMeaningSelectViewModel
import com.quabenor.solvera.viewmodels.TouchVariant
import app.ui.binding.TouchMeaningSelectBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class TouchMeaningSelectFragment :
    TouchMeaningSelectFragmentBase(), MeaningSelectionListener {
    private var _binding: TouchMeaningSelectBinding? = null
    /**
     * Non-null access to the binding, valid only between onCreateView and onDestroyView; it throws
     * outside that window.
     */
    private val binding get() = _binding!!
    private val viewModel: TouchMeaningSelectViewModel by viewModels()

    private val args: TouchMeaningSelectFragmentArgs by navArgs()

    private fun onTouchMeaningsAndRecommendations(recommendations: List<String>) {
        // The custom-meaning label is inserted at index 0, so recommendations [a, b] reach the
        // adapter as [custom, a, b]; a new adapter is built on every state emission.
        val meanings = recommendations.toMutableList()
        meanings.add(0, getString(R.string.custom_meaning))
        binding.recyclerViewRecommendations.adapter = MeaningAdapter(meanings, this)
    }

    private fun onMeaningClicked(@Suppress("unused") view: View) {
        // Nothing happens until onMeaningNameSelected has stored a name.
        val meaningName = viewModel.touchMeaningName ?: return
        // The three branches pass the same arguments, with false in the fourth position; only the
        // destination differs by the reported variant.
        when (viewModel.getColorPickerVersion()) {
            TouchVariant.V1 ->
                safeNavigate(
                    SelectFragmentDirections.selectToColorV1(
                        args.touchMessageId,
                        args.enterSource,
                        meaningName,
                        false,
                        args.isReceived
                    )
                )
            TouchVariant.V2 ->
                safeNavigate(
                    SelectFragmentDirections.selectToColorV2(
                        args.touchMessageId,
                        args.enterSource,
                        meaningName,
                        false,
                        args.isReceived
                    )
                )
            TouchVariant.V3 ->
                safeNavigate(
                    SelectFragmentDirections.selectToColorV3(
                        args.touchMessageId,
                        args.enterSource,
                        meaningName,
                        false,
                        args.isReceived
                    )
                )
        }
    }

    private fun onReplayClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        replayTouchMessage()
    }

    private fun replayTouchMessage() {
        viewModel.replayTouchMessage()
    }

    private fun updateTouchMessageView(uiState: TouchMeaningSelectUiState) {
        val touchMessage = uiState.touchMessage ?: return
        // Glow and selection share one flag, true only when connected and playingStatus equals 2;
        // enabled follows the connection alone.
        val isPlaying =
            touchMessage.playingStatus == 2
        val shouldAnimate = uiState.connected && isPlaying
        // Received messages use the partner's color and sent ones the user's, and that single
        // color fills both color parameters.
        val color =
            if (uiState.isReceived) uiState.partnerColor else uiState.userColor
        binding.touchMeaningView.updateView(
            touchMessage.content.generation,
            touchMessage.content.pattern,
            color,
            color,
            touchMessage.content.totalDuration,
            isGlowing = shouldAnimate,
            enabled = uiState.connected,
            isSelected = shouldAnimate
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; collectLatest cancels
            // unfinished handling of an older state when a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collectLatest {
                        onTouchMeaningsAndRecommendations(it.recommendations)
                        updateTouchMessageView(uiState = it)
                    }
                }
            }
        }

        binding.touchMeaningView.setOnClickListener(this::onReplayClicked)
        binding.buttonContinue.setOnClickListener(this::onMeaningClicked)
        // Flexbox places the meaning entries in rows centered horizontally instead of a single
        // vertical list.
        val lm = FlexboxLayoutManager(context)
        lm.flexDirection = FlexDirection.ROW
        lm.justifyContent = JustifyContent.CENTER
        binding.recyclerViewRecommendations.layoutManager = lm
    }

    override fun onMeaningNameSelected(meaning: String?) {
        viewModel.touchMeaningName = meaning
        // A null or empty selection disables Continue, which keeps onMeaningClicked from
        // navigating without a name.
        binding.buttonContinue.isEnabled = !meaning.isNullOrEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the view model has the message id and received flag
        // before uiState is collected.
        viewModel.setTouchMessageInfo(args.touchMessageId, args.isReceived)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TouchMeaningSelectBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be released while the fragment itself
        // lives on; binding must not be read after this.
        _binding = null
    }

    override fun onCustomMeaningSelected() {
        // The custom path skips color selection and the stored name, passing only the message id,
        // entry source and received flag.
        safeNavigate(
            SelectFragmentDirections.selectToAddCustom(args.touchMessageId, args.enterSource, args.isReceived)
        )
    }

    companion object {
        val TAG: String = "TouchMeaningSelectFragment"
    }
}
