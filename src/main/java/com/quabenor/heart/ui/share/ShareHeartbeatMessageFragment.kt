/*
 * Shows the message entry step of the heartbeat share flow. Every edit of the message field is
 * copied into ShareHeartbeatViewModel, which is scoped to the share_info navigation graph, so
 * later screens in that graph read the same text. Continue opens the preview and passes on only
 * the received info. Close asks for confirmation and, when the user agrees, pops the whole
 * enclosing graph. The keyboard is shown on resume and hidden on pause.
 */
package com.quabenor.heart.ui.share

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.bondcommon.helpers.focusAndShowKeyboard
import com.quabenor.solvera.heartcommon.extensions.addCloseMenu
import com.quabenor.heart.R
import com.quabenor.heart.ui.share.viewmodels.ShareHeartbeatViewModel
import app.ui.binding.FragmentMessageInputBinding

class ShareHeartbeatMessageFragment : BaseShareHeartbeatMessageFragment() {
    private var _binding: FragmentMessageInputBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val args: ShareHeartbeatMessageFragmentArgs by navArgs()

    /**
     * Scoped to the share_info graph rather than to this fragment, so the typed message survives
     * the move to the preview and is dropped once the graph is popped.
     */
    private val viewModel: ShareHeartbeatViewModel by hiltNavGraphViewModels(R.id.share_info)

    private fun hideKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the input's window token, so it has to run while the view is still attached, which
        // holds in onPause.
        inputMethodManager.hideSoftInputFromWindow(binding.txtInput.windowToken, 0)
    }

    private fun showKeyboard() {
        binding.txtInput.focusAndShowKeyboard()
    }

    private fun buildLeaveDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        with(builder) {
            setTitle(R.string.wait)
            setMessage(R.string.alert_dialog_body_heartbeat)
            // A null listener means cancel only dismisses the dialog and the user stays on this
            // screen.
            setNegativeButton(R.string.cancel, null)
            setPositiveButton(R.string.yes) { _, _ ->
                // Leave the whole share flow by popping the graph that holds the current screen
                findNavController().apply {
                    // When there is no current destination or it has no parent graph, nothing is
                    // popped.
                    currentDestination?.parent?.let { parent ->
                        popBackStack(parent.id, inclusive = true)
                    }
                }
            }
            createWithZoomAnimation().show()
        }
    }


    private fun onClose() {
        buildLeaveDialog()
    }

    private fun onPreviewClicked() {
        // The message is not part of the action; the preview gets it from the shared view model.
        val action = ShareHeartbeatPreviewDirections.toShareHeartbeatPreviewFragment(args.info)
        findNavController().navigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMessageInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()

    }

    override fun onResume() {
        super.onResume()
        showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addCloseMenu {
            onClose()
        }

        binding.txtMessage.editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Runs on every change, so the view model always holds the full current text,
                    // and an empty field stores an empty string.
                    viewModel.message = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )

        binding.btnContinue.setOnClickListener {
            onPreviewClicked()
        }
    }
}
