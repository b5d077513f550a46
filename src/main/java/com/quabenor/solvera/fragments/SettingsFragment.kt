/*
 * Backs a settings and help screen whose buttons open web pages named by string resources and
 * start feedback and problem-report emails. For BTM devices only, a further button navigates to
 * the legal destination. The view binding exists only between onCreateView and onDestroyView, so
 * the click handlers set in onViewCreated read it while the view is alive. A problem report needs
 * a signed-in Firebase user and at least one log file. It then fills an email body from
 * getDeviceInfo, opens an email chooser and schedules LogFilesUploadWorker.
 */
package com.quabenor.solvera.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialFadeThrough
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.Destination
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.FileLogTree
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.helpers.ByteDebugHelper
import com.quabenor.solvera.services.workers.LogFilesUploadWorker
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AboutBinding
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SettingsFragment : SettingsHelpFragmentBase() {
    @Inject
    lateinit var bleBondPrefs: BleBondPrefs
    private var _binding: AboutBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fade-through used on entering takes 300 ms, and the return transition is faster at
        // 100 ms.
        enterTransition = MaterialFadeThrough().apply {
            duration = 300
        }
        returnTransition = MaterialFadeThrough().apply {
            duration = 100
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = AboutBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.helpButton.setOnClickListener {
            val url = getString(R.string.help)
            val webIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(url))
            startActivity(webIntent)
        }

        binding.feedbackButton.setOnClickListener { sendFeedback() }
        binding.reportProblemButton.setOnClickListener { sendDeviceInfo() }
        binding.privacyPolicyButton.setOnClickListener {
            val url = getString(R.string.privacy_policy)
            val webIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(url))
            startActivity(webIntent)
        }
        binding.researchProgramButton.setOnClickListener {
            val url = getString(R.string.research_program)
            val webIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(url))
            startActivity(webIntent)
        }
        // The device generation is read from the injected preferences each time the view is
        // created, so the button reflects the type stored at that moment.
        if (bleBondPrefs.solveRaDeviceType == SolveRaGeneration.BTM) {
            binding.regulatoryCertificationV3Button.apply {
                visibility = View.VISIBLE
                setOnClickListener { findNavController().navigate(Destination.Legal) }
            }
        } else {
            // Only BTM devices show the regulatory certification entry.
            binding.regulatoryCertificationV3Button.visibility = View.GONE
        }
    }

    private fun getDeviceInfo(ctx: Context?, email: String): String {
        // The body starts with five blank lines, then a header and the email argument (the
        // Firebase uid passed by sendDeviceInfo). Device, Bluetooth and display info follow,
        // joined by newlines.
        val msgPre = "\n\n\n\n\nREPORT DETAILS:\n\n" +
                "USER EMAIL : $email" + "\n"
        val deviceInfo = ByteDebugHelper.buildInfo
        // ctx must be non-null, because the !! throws otherwise; the display call reuses the same
        // smart-cast context.
        val bleInfo = ByteDebugHelper.getBluetoothDeviceInfo(ctx!!)
        val displayInfo = ByteDebugHelper.getDisplayInfo(ctx)
        return msgPre + deviceInfo + "\n" + bleInfo + "\n" + displayInfo
    }

    private fun sendDeviceInfo() {
        Timber.d("Sending device info!")

        val uid = FirebaseAuth.getInstance().currentUser?.uid
        val hostActivity = activity
        // A missing activity is reported the same way as a missing user.
        if (uid == null || hostActivity == null) {
            Timber.e("User logged out!")
            Toast.makeText(context, R.string.failed_send_device_info, Toast.LENGTH_LONG).show()
            return
        }

        // A null result from getLogfileUris throws here; only an empty list gets the Snackbar
        // below.
        val uris = FileLogTree.getLogfileUris(hostActivity)!!

        if (uris.isEmpty()) {
            Timber.e("Log files not found!")
            Snackbar.make(requireView(), R.string.failed_send_device_info, Snackbar.LENGTH_LONG)
                    .show()
            return
        }

        val mailto = listOf("tech@company.example")

        with(ShareCompat.IntentBuilder.from(hostActivity)) {
            addEmailTo(mailto.toTypedArray())
            setSubject("Report a problem")
            setText(getDeviceInfo(this@SettingsFragment.context, uid))
            // ACTION_SENDTO with bare mailto: data limits handlers to email apps, while the
            // recipients and subject set above travel as extras on the same intent.
            val emailIntent = intent.setAction(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))
            hostActivity.startActivity(Intent.createChooser(emailIntent, hostActivity.getString(R.string.report_a_problem)))
        }
        // The upload is scheduled right after the chooser opens, whether or not the user actually
        // sends the email.
        LogFilesUploadWorker.startWork(hostActivity)
    }

    private fun sendFeedback() {
        Timber.d("Sending feedback!")
        val mailto = "info@company.example"
        // Unlike sendDeviceInfo, this uses requireActivity, so it throws if the fragment is
        // detached, and it attaches no body or log files.
        with(ShareCompat.IntentBuilder.from(requireActivity())) {
            addEmailTo(mailto)
            setSubject("Feedback")
            val emailIntent = intent.setAction(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_feedback)))
        }
    }

    companion object {
        val TAG = SettingsFragment::class.simpleName
    }
}
