package com.quabenor.heart.ui.request.send

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.binding.RequestErrorBinding
import com.quabenor.heart.R

/**
 * Shown when asking for a heartbeat failed. Trying again goes back to the email screen, which
 * still holds the address, so the user only has to send it again.
 */
class RequestHeartbeatErrorFragment : RequestHeartbeatErrorFragmentBase() {
    private var _binding: RequestErrorBinding? = null
    private val binding get() = _binding!!

    private fun onTryAgainClick(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RequestErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnTryAgain.setOnClickListener(::onTryAgainClick)
        binding.btnGetHelp.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.help_url))))
        }
    }
}
