/*
 * Shows the timeout screen through view binding and adds the close menu that leaves the nested
 * graph. Retry navigates to the searching screen with the same pattern this screen received. The
 * help button opens the help-center URL from string resources with an ACTION_VIEW intent.
 */
package com.quabenor.solvera.heartcommon.ui.wear2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph
import app.databinding.WearTimeoutBinding
import com.quabenor.solvera.R.string as HeartStringResources

class WearTimeoutFragment : Fragment() {
    private var _binding: WearTimeoutBinding? = null
    private val args: WearTimeoutFragmentArgs by navArgs()
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WearTimeoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held after the view is torn
        // down.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addCloseMenuToCloseNestedGraph()
        binding.btnTryAgain.setOnClickListener {
            findNavController().navigate(
                WearSearchingDirections.toWearSearchingFragment(pattern = args.pattern)
            )
        }
        binding.btnGetHelp.setOnClickListener {
            val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(HeartStringResources.url_heart_help_center)))
            startActivity(viewIntent)
        }
    }
}
