/*
 * Lets the user pick a color for a touch meaning and save it. Navigation args set up the view
 * model in onCreate, label the screen and go with the save request. While the view is at least
 * started, each UI state redraws the message preview and picker, and any save result is acted on
 * once and then reported back as seen. Picker changes go back to the view model.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.R
import com.quabenor.solvera.TouchMeaningActivity
import com.quabenor.solvera.components.ColorPicker
import com.quabenor.solvera.viewmodels.MeaningResult
import com.quabenor.solvera.viewmodels.SelectColorUiState
import com.quabenor.solvera.viewmodels.TouchMeaningSelectColorViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TouchMeaningAddCustomBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.callbacks.CustomSnackbar

@AndroidEntryPoint
class TouchMeaningSelectColorV1Fragment : HiltTouchMeaningSelectColorV1Fragment(), ColorPicker.OnColorChangeListener {
  private var _binding: TouchMeaningAddCustomBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, which nulls the backing field so
   * the view hierarchy isn't held past the view's lifetime.
   */
  private val binding get() = _binding!!
  private val viewModel: TouchMeaningSelectColorViewModel by viewModels()
  private val args: TouchMeaningSelectColorV1FragmentArgs by navArgs()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs before any view exists, so the message id and received flag are set before the state
    // collector below starts.
    viewModel.setTouchMessageInfo(args.touchMessageId, args.isReceived)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    _binding = TouchMeaningAddCustomBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.touchMeaningName.text = args.meaningName

    viewLifecycleOwner.lifecycleScope.launch {
      // Collection is cancelled when the view drops below STARTED and relaunched when it is
      // started again.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          viewModel.uiState.collectLatest { uiState ->
            updateTouchMessageView(uiState)
            // On success the host gets the new meaning id only if it is a TouchMeaningActivity,
            // otherwise nothing is done; either way the result is then reported through
            // saveMeaningResultSeen.
            uiState.saveTouchResult?.let { saveMeaningResult ->
              when (saveMeaningResult) {
                MeaningResult.Failure -> showSaveMeaningErrorSnackbarNotification()
                is MeaningResult.Success -> {
                  (activity as? TouchMeaningActivity)?.meaningSaved(
                      saveMeaningResult.meaningId)
                }
              }
              viewModel.saveMeaningResultSeen()
            }
          }
        }
      }
    }

    binding.touchMessageView.setOnClickListener { replayTouchMessage() }
    binding.colorPicker.setOnColorChangeListener(this)
    binding.saveButton.setOnClickListener { _ ->
      viewModel.saveMeaning(args.meaningName, args.isCustom, args.enterSource)
    }
  }

  private fun replayTouchMessage() {
    viewModel.replayTouchMessage()
  }

  private fun showSaveMeaningErrorSnackbarNotification() {
    // last argument is the drawable resource shown as the snackbar icon
    CustomSnackbar.create(
            binding.snackbarContainer, R.string.touch_error_save_custom_meaning, 0, R.drawable.background_snackbar_error)
        .show()
  }

  private fun updateTouchMessageView(uiState: SelectColorUiState) {
    val touchMessage = uiState.touchMessage ?: return
    // -1 counts as no chosen color: chosenStartColor = -1 with startColor = 0xFF2196F3 draws with
    // 0xFF2196F3.
    val color = uiState.chosenStartColor.takeIf { it != -1 } ?: uiState.startColor
    binding.colorPicker.setColor(color)
    // Replay shows only while connected, and this flag fills two argument positions.
    val replaying = uiState.connected && uiState.replaying
    binding.touchMessageView.update(
        touchMessage.content.pattern,
        color,
        touchMessage.content.totalDuration,
        replaying,
        uiState.connected,
        replaying,
    )
  }

  override fun onColorChanged(color: Int) {
    // Start and end always match after a pick.
    viewModel.setEditedStartColor(color)
    viewModel.setEditedEndColor(color)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  companion object {
    val TAG = "TouchMeaningSelectColorV1Fragment"
  }
}
