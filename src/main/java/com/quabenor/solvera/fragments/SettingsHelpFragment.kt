/*
 * Shows a help and support settings screen whose buttons open web pages, draft support e-mails or
 * a regulatory detail screen, and log each choice to analytics. onViewCreated wires every button,
 * and the report and feedback buttons delegate to private helpers that build ACTION_SENDTO e-mail
 * intents. The problem report also needs a signed-in Firebase user with a phone number and
 * existing log files. When those hold, it appends device details to the mail body and queues a log
 * upload.
 */
package com.quabenor.solvera.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import analytics.BondAnalytics
import analytics.HelpAndSupportEvent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.ShareCompat
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.R
import com.quabenor.solvera.SettingsDetailActivity
import com.quabenor.solvera.bondcommon.helpers.LogFileHelper
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.databinding.FragmentSettingsHelpBinding
import com.quabenor.solvera.helpers.DeviceInfoHelper
import com.quabenor.solvera.services.workers.LogFilesUploadWorker
import device.BondGeneration
import timber.log.Timber

class SettingsHelpFragment :
    BaseBindingFragment<FragmentSettingsHelpBinding>(R.layout.fragment_settings_help) {

    /**
     * Both lateinit fields must be set before onViewCreated runs, since bleBondPrefs is read there
     * and bondAnalytics is used by the click listeners; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bleBondPrefs: BleBondPrefs
    lateinit var bondAnalytics: BondAnalytics

    /**
     * Builds the mail body as five blank lines, a report header, the phone number, then build,
     * Bluetooth and display details; ctx must not be null.
     */
    private fun getDeviceInfo(ctx: Context?, userPhoneNumber: String): String {
        val buildInfo = DeviceInfoHelper.getBuildInfo()
        return "\n\n\n\n\nREPORT DETAILS:\n\nUSER PHONE NUMBER : $userPhoneNumber\n$buildInfo\n" +
            "${DeviceInfoHelper.getBluetoothDeviceInfo(ctx!!)}\n${DeviceInfoHelper.getDisplayInfo(ctx)}"
    }

    // Opens an e-mail draft with the device details and uploads the log files
    private fun sendDeviceInfo() {
        Timber.d("Sending device info!")
        // Stays false unless the chain of current user, phone number and attached activity all
        // resolve and the mail is started.
        var isLogged = false
        FirebaseAuth.getInstance().currentUser?.let { user ->
            user.phoneNumber?.let { phoneNumber ->
                activity?.let { activity ->
                    val logFileUris = LogFileHelper.getLogfileUris(activity)
                    // With no log files the method shows a snackbar and returns early, so no mail
                    // opens, no upload is queued and the logged-out toast below is skipped.
                    if (logFileUris.isEmpty()) {
                        Timber.w("Log files not found!")
                        Snackbar.make(requireView(), R.string.send_report_error, Snackbar.LENGTH_LONG)
                            .show()
                        return
                    }
                    val emailIntent = ShareCompat.IntentBuilder(activity)
                        .setEmailTo(arrayOf("tech@company.example"))
                        .setSubject("Report a problem")
                        .setText(getDeviceInfo(context, phoneNumber))
                        .intent
                        .apply {
                            // ShareCompat produces an ACTION_SEND intent; switching it to
                            // ACTION_SENDTO with mailto data keeps the recipient, subject and text
                            // extras and offers e-mail apps in the chooser.
                            action = Intent.ACTION_SENDTO
                            data = Uri.parse("mailto:")
                        }
                    activity.startActivity(
                        Intent.createChooser(
                            emailIntent,
                            activity.getString(R.string.setting_help_report_problem)
                        )
                    )
                    // The upload is queued as soon as the chooser opens, whether or not the user
                    // actually sends the mail.
                    LogFilesUploadWorker.startWork(activity, 0, phoneNumber)
                    isLogged = true
                }
            }
        }
        // Reached when there is no signed-in user, the user has no phone number, or the fragment
        // has no activity.
        if (!isLogged) {
            Timber.w("User logged out!")
            Toast.makeText(context, R.string.send_report_error, Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun sendFeedback() {
        Timber.d("Sending feedback!")
        // Unlike the problem report, feedback needs no sign-in and carries no body text or device
        // details.
        val emailIntent = ShareCompat.IntentBuilder(requireActivity())
            .setEmailTo(arrayOf("info@company.example"))
            .setSubject("Feedback")
            .intent
            .apply {
                action = Intent.ACTION_SENDTO
                data = Uri.parse("mailto:")
            }
        startActivity(
            Intent.createChooser(
                emailIntent,
                getString(R.string.setting_help_feedback)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener starts its screen first and then records an analytics event; the research
        // program button records none.
        binding.apply {
            helpButton.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.url_help))
                    )
                )
                bondAnalytics.trackHelpAndSupport(HelpAndSupportEvent.HELP)
            }
            feedbackButton.setOnClickListener {
                sendFeedback()
                bondAnalytics.trackHelpAndSupport(HelpAndSupportEvent.FEEDBACK)
            }
            reportProblemButton.setOnClickListener {
                sendDeviceInfo()
                bondAnalytics.trackHelpAndSupport(HelpAndSupportEvent.REPORT_PROBLEM)
            }
            privacyPolicyButton.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.privacy_policy_url))
                    )
                )
                bondAnalytics.trackHelpAndSupport(HelpAndSupportEvent.PRIVACY_POLICY)
            }
            researchProgramButton.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.research_program_url))
                    )
                )
            }
            // The generation is read once when the view is created, so the regulatory button's
            // visibility does not follow later changes to the preference.
            if (bleBondPrefs.bondGeneration == BondGeneration.THIRD_GENERATION) {
                regulatoryCertificationV3Button.visibility = View.VISIBLE
                regulatoryCertificationV3Button.setOnClickListener {
                    val activity = requireActivity()
                    val options = ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right_ease,
                        R.anim.slide_out_left_ease
                    ).toBundle()
                    // Opens the settings detail screen with a fixed selected-position extra of 5,
                    // sliding in from the right.
                    val intent = Intent(activity, SettingsDetailActivity::class.java)
                        .putExtra(
                            "com.quabenor.solvera.EXTRA_SETTINGS_SELECTED_ITEM_POSITION",
                            5
                        )
                    activity.startActivity(intent, options)
                }
            } else {
                regulatoryCertificationV3Button.visibility = View.GONE
            }
        }
    }

    override fun getViewBinding(container: ViewGroup?): FragmentSettingsHelpBinding {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        return FragmentSettingsHelpBinding.inflate(layoutInflater, container, false)
    }

    companion object {
        /**
         * simpleName is nullable, so TAG has type String?.
         */
        val TAG = SettingsHelpFragment::class.simpleName
    }
}
