/*
 * Shows the intro screen for connecting a heart device and handles its two buttons. One button
 * opens a purchase link with ACTION_VIEW, and the other navigates to the connect destination. Each
 * time the fragment starts, it posts a CONNECTING_BUNDLE result with CONNECTED_COMPLETED set to
 * false.
 */
package com.quabenor.heart.ui.connect

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.R
import app.ui.binding.ConnectHeartBinding

class ConnectHeartIntroFragment : Fragment() {

    private var _binding: ConnectHeartBinding? = null
    /**
     * The binding is set only between onCreateView and onDestroyView, and reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ConnectHeartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including a return from the back stack, so listeners for this
        // key see the flag reset to false each time.
        setFragmentResult("CONNECTING_BUNDLE", bundleOf("CONNECTED_COMPLETED" to false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here releases the views, because the fragment can outlive its view
        // hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBuyNow.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.buy_now_url))))
        }
        binding.btnConnectHeart.setOnClickListener {
            findNavController().navigate(ConnectDirections.toConnect())
        }
    }
}
