/*
 * Shows one of two Bluetooth connection errors, chosen by the ConnectionError navigation argument,
 * and offers a way back to scanning. The error is applied to the views once in onViewCreated; the
 * binding exists only between onCreateView and onDestroyView.
 */
package com.quabenor.solvera.heartcommon.ui.connecting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.BluetoothErrorBinding
import resources.R
import timber.log.Timber

class BluetoothErrorFragment : BluetoothErrorFragmentBase() {

    private val args: BluetoothErrorFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BluetoothErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Non-null access to the binding while the view exists */
    private val binding get() = _binding!!

    // To clean up the binding
    private var _binding: BluetoothErrorBinding? = null

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The error comes from whichever screen navigated here, for example TIMEOUT from the
        // connect screen.
        updateUi(args.error)
    }

    private fun updateUi(error: ConnectionError) {
        Timber.d("current error ${error.name}")
        when (error) {
            ConnectionError.NO_DEVICE_FOUND -> {
                binding.errorImg.setImageResource(R.drawable.ic_heart_trouble_found)
                binding.errorTitle.setText(R.string.ch_trouble_finding)
                binding.errorSubtitle.setText(R.string.ch_not_found)
                // Opens the help center address from string resources with ACTION_VIEW, which lets
                // the system pick an app such as a browser.
                binding.btnGetHelp.setOnClickListener {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_heart_help_center))
                        )
                    )
                }
                binding.btnGetHelp.visibility = View.VISIBLE
                binding.btnGetHelp.isEnabled = true
            }
            ConnectionError.TIMEOUT -> {
                binding.errorImg.setImageResource(R.drawable.ic_heart_sleep)
                binding.errorTitle.setText(R.string.ch_timeout)
                binding.errorSubtitle.setText(R.string.ch_timeout_make_sure_shake)
                // The timeout case hides and disables the help button, so only the retry button is
                // available.
                binding.btnGetHelp.visibility = View.GONE
                binding.btnGetHelp.isEnabled = false
            }
        }
        // Both error cases share this handler, which sends the user back to the scanning screen to
        // try again.
        binding.button.setOnClickListener {
            findNavController().navigate(BluetoothErrorFragmentDirections.errorToBluetoothSearchingScanFragment())
        }
    }
}
