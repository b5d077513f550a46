/*
 * Shows a screen with three buttons: one opens the buy_now_url string resource through an
 * ACTION_VIEW intent, and the other two start ConnectInfoActivity or HeartMainActivity and then
 * finish the hosting activity. The view binding is created in onCreateView and cleared in
 * onDestroyView, so it exists only while the view does.
 */
package com.quabenor.solvera.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ConnectBuyBinding
import com.quabenor.solvera.ConnectInfoActivity
import com.quabenor.solvera.R
import com.quabenor.heart.ui.dashboard.HeartMainActivity

class ConnectOptionsFragment : ConnectBuyBondFragmentBase() {

    private var _binding: ConnectBuyBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = ConnectBuyBinding.inflate(layoutInflater, container, false).also {
            it.btnBuyNow.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.buy_now_url))
                    )
                )
            }
            it.buttonConnect.setOnClickListener {
                (activity)?.let { activity ->
                    startActivity(Intent(activity, ConnectInfoActivity::class.java))
                    // Finishing after the start keeps this screen off the back stack; if the
                    // fragment has no activity, the `?.let` skips both calls.
                    activity.finish()
                }
            }
            it.goToHeartButton.setOnClickListener {
                (activity)?.let { activity ->
                    startActivity(Intent(activity, HeartMainActivity::class.java))
                    activity.finish()
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, since the fragment object can outlive
        // its view.
        _binding = null
    }
}
