/*
 * Shows the confirmation screen after a request is sent. Its single Done button navigates up one
 * level with the nav controller. The view binding is set in onCreateView and cleared in
 * onDestroyView, and the binding getter throws if read outside that window.
 */
package com.quabenor.heart.ui.request.send

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RequestSentBinding

@AndroidEntryPoint
class RequestHeartbeatSentFragment : RequestHeartbeatSentFragmentBase() {

    private var _binding: RequestSentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RequestSentBinding.inflate(inflater, container, false).run {
            _binding = this
            root
        }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnDone.setOnClickListener(::onDoneClick)
    }

    private fun onDoneClick(view: View) {
        findNavController().navigateUp()
    }
}
