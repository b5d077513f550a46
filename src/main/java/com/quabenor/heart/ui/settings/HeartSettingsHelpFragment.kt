/*
 * Runs the help settings screen: three buttons open web pages whose URLs come from string
 * resources, one moves to the legal screen through SettingsLegalNavDirections, and two compose
 * e-mails through a chooser. All listeners are wired in onViewCreated against the view binding,
 * which exists only from onCreateView until onDestroyView clears it. The problem report needs a
 * signed-in Firebase user and at least one log file. Its body comes from getDeviceInfo, and once
 * the chooser is shown it starts LogFilesUploadWorker. Both mail paths use findActivity to record
 * the calling activity.
 */
package com.quabenor.heart.ui.settings

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.bondcommon.helpers.FileLogTree
import com.quabenor.solvera.helpers.ByteDebugHelper as HeartBuildInfo
import com.quabenor.solvera.services.workers.LogFilesUploadWorker
import app.ui.binding.HeartSettingsHelpBinding
import timber.log.Timber
import androidx.navigation.fragment.findNavController

/**
 * Shows help and legal links and lets the user send feedback or report a problem
 */
class HeartSettingsHelpFragment : BaseHeartSettingsHelpFragment() {

    companion object {
        /**
         * Nullable, because KClass.simpleName returns null for anonymous classes.
         */
        val TAG = HeartSettingsHelpFragment::class.simpleName
    }

    private var _binding: HeartSettingsHelpBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HeartSettingsHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding once the view is gone stops the fragment from holding the destroyed
        // view hierarchy while it stays on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.heartSettingsHelpGetHelp.setOnClickListener {
            // Each of the three link buttons builds a plain ACTION_VIEW intent from a resource URL
            // and lets the system pick the app that opens it.
            val url = getString(R.string.hyperlink_faq)
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        binding.heartSettingsHelpFeedback.setOnClickListener {
            sendFeedback()
        }

        binding.heartSettingsHelpReportProblem.setOnClickListener {
            sendDeviceInfo()
        }

        binding.heartSettingsHelpPrivacyPolicy.setOnClickListener {
            val url = getString(R.string.hyperlink_privacy_policy)
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        binding.heartSettingsHelpResearch.setOnClickListener {
            val url = getString(R.string.hyperlink_research)
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        binding.heartSettingsHelpRegulatoryCertification.setOnClickListener {
            // The action ID must be reachable from the current destination in the nav graph for
            // navigate to accept it.
            findNavController().navigate(SettingsLegalNavDirections.toHeartSettingsLegalFragment())
        }
    }

    /*
     * Builds the report body with the user's e-mail and device info
     */
    private fun getDeviceInfo(ctx: Context?, email: String): String {
        // ctx must be non-null, since the !! throws otherwise; each of the three pieces is turned
        // into a string by the template below.
        val hw = HeartBuildInfo.buildInfo
        val device = HeartBuildInfo.getBluetoothDeviceInfo(ctx!!)
        val displayInfo = HeartBuildInfo.getDisplayInfo(ctx)

        // Five leading newlines leave blank lines above the report block. sendDeviceInfo passes
        // the Firebase uid as email, so the EMAIL line shows the uid.
        return "\n\n\n\n\nREPORT DETAILS:\n\nEMAIL : $email\n$hw\n$device\n$displayInfo"
    }

    private fun sendDeviceInfo() {
        Timber.d("Sending device info!")

        val uid = FirebaseAuth.getInstance().currentUser?.uid
        val context: Context? = this.activity
        // A missing user or a detached fragment (activity null) ends the report with a toast and
        // sends no mail.
        if (uid == null || context == null) {
            Timber.e("User logged out!")
            Toast.makeText(this.context, R.string.couldnt_send_logs, Toast.LENGTH_LONG).show()
            return
        }

        // The URIs are only checked for presence and are never attached, because EXTRA_STREAM is
        // removed below.
        val logFiles = FileLogTree.getLogfileUris(context)

        if (logFiles!!.isEmpty()) {
            Timber.e("Log files not found!")
            Snackbar.make(requireView(), R.string.couldnt_send_logs, Snackbar.LENGTH_LONG).show()
            return
        }

        val to = "tech@support.example"

        // The calling package is stored under both the androidx and the support-library key names,
        // so a receiver reading either key finds it.
        val intent = Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName())
            .putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // Here context is already the activity, so findActivity returns it at once.
        val activity = findActivity(context)
        if (activity != null) {
            val name = activity.componentName
            intent
                .putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", name)
                .putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", name)
        }

        intent.putExtra(Intent.EXTRA_EMAIL, Array<String>(1) { _ -> to })
        intent.putExtra(Intent.EXTRA_SUBJECT, "Report a problem")
        intent.putExtra(Intent.EXTRA_TEXT, getDeviceInfo(this.context, uid) as CharSequence)
        intent.setAction(Intent.ACTION_SEND)
        // Removing the stream, the clip data and the read-URI grant bit keeps any attachment or
        // file permission out of the mail; e.g. flags NEW_DOCUMENT|GRANT_READ_URI become
        // NEW_DOCUMENT alone.
        intent.removeExtra(Intent.EXTRA_STREAM)
        intent.setClipData(null)
        intent.setFlags(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv())

        // setAction returns the same Intent, so emailIntent and intent are one object;
        // ACTION_SENDTO with a bare mailto: URI narrows the chooser to mail apps.
        val emailIntent = intent
            .setAction(Intent.ACTION_SENDTO)
            .setData(Uri.parse("mailto:"))
        context.startActivity(
            Intent.createChooser(emailIntent, context.getString(R.string.send_email_intent))
        )

        // Starts as soon as the chooser is shown, whether or not the user sends the mail.
        LogFilesUploadWorker.startWork(context)
    }

    /**
     * Same mail recipe as sendDeviceInfo, but with no body, no sign-in or log checks and no
     * upload; requireActivity throws if the fragment is detached.
     */
    private fun sendFeedback() {
        val to = "info@support.example"
        val context: Context = requireActivity()

        val intent = Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName())
            .putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        val activity = findActivity(context)
        if (activity != null) {
            val name = activity.componentName
            intent
                .putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", name)
                .putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", name)
        }

        intent.putExtra(Intent.EXTRA_EMAIL, Array<String>(1) { _ -> to })
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
        intent.setAction(Intent.ACTION_SEND)
        intent.removeExtra(Intent.EXTRA_STREAM)
        intent.setClipData(null)
        intent.setFlags(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv())

        val emailIntent = intent
            .setAction(Intent.ACTION_SENDTO)
            .setData(Uri.parse("mailto:"))
        startActivity(
            Intent.createChooser(emailIntent, getString(R.string.send_feedback_intent))
        )
    }

    // Walks the ContextWrapper chain to the hosting Activity, if any
    private fun findActivity(context: Context): Activity? {
        // Peels one baseContext per pass; e.g. a ContextThemeWrapper around an Activity yields the
        // Activity on the second pass, while a base context that is not a wrapper ends the loop
        // with null.
        var current: Context = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }
}
