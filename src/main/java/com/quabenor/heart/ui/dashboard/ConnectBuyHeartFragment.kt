/*
 * Offers two paths for getting a heart device: opening a purchase URL outside the app or
 * navigating into the connect flow. Each time the fragment starts, it removes itself from the back
 * stack if the view model reports the device as already paired.
 */
package com.quabenor.heart.ui.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import viewmodels.ConnectBuyHeartViewModel
import com.quabenor.solvera.R
import com.quabenor.solvera.databinding.FragmentConnectBuyHeartBinding
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class ConnectBuyHeartFragment : DaggerFragment() {

    private var binding: FragmentConnectBuyHeartBinding? = null

    /**
     * viewModels uses this factory lazily, so viewModel must not be read before DaggerFragment
     * injects it in onAttach.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<ConnectBuyHeartViewModel> { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConnectBuyHeartBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * This runs in onStart rather than onViewCreated so the check repeats whenever the screen
     * becomes visible again, such as on returning from the connect flow after pairing.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.isPaired()) {
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.btnBuyNow.setOnClickListener { onBuyNowClicked(it) }
        binding!!.btnConnectHeart.setOnClickListener { onConnectHeartClicked(it) }
    }

    private fun onBuyNowClicked(view: View) {
        // ACTION_VIEW with the URL from string resources lets the system pick an app to open the
        // purchase page.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_buy_heart)))
        startActivity(intent)
    }

    private fun onConnectHeartClicked(view: View) {
        findNavController().navigate(ConnectBuyHeartDirections.connectHeart())
    }
}
