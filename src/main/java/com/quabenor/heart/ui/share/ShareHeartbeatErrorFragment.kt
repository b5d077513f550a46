/*
 * Shows the share-failure screen with two actions: retry, which flags the graph-scoped view model
 * and pops back, and help, which opens a web page. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.quabenor.heart.ui.share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding.RequestErrorBinding
import com.quabenor.heart.R
import com.quabenor.heart.ui.share.viewmodels.ShareHeartbeatViewModel

/**
 * Shown when sharing a heartbeat failed. Trying again goes back to the preview, which shares
 * once more when the view model's state says TRY_AGAIN.
 */
class ShareHeartbeatErrorFragment : BaseShareHeartbeatErrorFragment() {
    private var _binding: RequestErrorBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the share_info navigation graph, not this fragment, so the state shareAgain sets
     * survives this screen being popped.
     */
    private val viewModel: ShareHeartbeatViewModel by hiltNavGraphViewModels(R.id.share_info)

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
        // Cleared so the destroyed view tree isn't held while the fragment instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnTryAgain.setOnClickListener {
            // Called before popping, so the flag is already set when the previous screen resumes.
            viewModel.shareAgain()
            findNavController().popBackStack()
        }

        binding.btnGetHelp.setOnClickListener {
            // startActivity throws ActivityNotFoundException if no installed app handles this view
            // intent.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.help_url))))
        }
    }
}
