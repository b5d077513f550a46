package com.quabenor.heart.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.HeartAnalytics
import app.ui.binding.ShareEmailBinding
import com.quabenor.heart.ui.count.checkError
import com.quabenor.heart.ui.count.setTextEmailBehaviour
import com.quabenor.heart.ui.share.viewmodels.ShareEmailViewModel
import com.quabenor.heart.utils.isValidRequestEmail
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Asks for the email address to send the heartbeat to. Continue stays disabled while the address
 * is invalid or is the user's own; the message screen comes next.
 */
class ShareHeartbeatEmailFragment : BaseShareHeartbeatEmailFragment() {

    @Inject
    lateinit var heartAnalytics: HeartAnalytics

    private var _binding: ShareEmailBinding? = null
    private val binding get() = _binding!!

    private val args: ShareHeartbeatEmailFragmentArgs by navArgs()

    private val viewModel: ShareEmailViewModel by viewModels()

    private fun onContinueClicked() {
        val email = viewModel.uiStateFlow.value.email
        // Checked again because the keyboard's action can bypass the button's enabled state.
        if (!email.isValidRequestEmail()) {
            binding.txtHeartEmail.checkError()
            return
        }
        val info = args.info.copy(toUser = email, notify = binding.notifyCheckbox.isChecked)
        findNavController().navigate(ShareDirections.toShareHeartbeatMessageFragment(info))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ShareEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Answering a request: the requester's address came along, so the message screen takes this one's place.
        args.info.toUser?.let { return findNavController().navigate(ShareDirections.toShareHeartbeatMessageFragmentPopUp(args.info)) }

        binding.notifyCheckbox.isChecked = args.info.notify
        binding.txtHeartEmail.setTextEmailBehaviour { viewModel.setEmail(it) }
        binding.btnHeartNext.setOnClickListener { onContinueClicked() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { state ->
                    binding.btnHeartNext.isEnabled = state.email.isValidRequestEmail()
                }
        }
    }
}
