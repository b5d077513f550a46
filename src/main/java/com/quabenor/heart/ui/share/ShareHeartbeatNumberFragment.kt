/*
 * Lets the user enter the phone number of a heartbeat receiver, either by typing it, by choosing a
 * country code, or by picking a contact behind the READ_CONTACTS permission. PhoneNumberViewModel
 * holds the number. Its state flows into the two input fields through updateFields, and typed text
 * flows back through setNationalNumber. Submitting validates through the view model, converts the
 * number to E.164 and navigates to the confirm screen with an updated copy of the navigation args.
 * If the args already carry a number, onCreate skips this screen and goes to auto-confirm.
 */
package com.quabenor.heart.ui.share

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.ContactPickerContract
import com.quabenor.solvera.bondcommon.helpers.CountryCode
import com.quabenor.solvera.bondcommon.helpers.CountryPickerContract
import com.quabenor.solvera.bondcommon.helpers.DialogHelper
import com.quabenor.solvera.bondcommon.helpers.PhoneNumberHelper
import com.quabenor.solvera.databinding.ShareHeartbeatNumberBinding
import app.analytics.HeartAnalytics
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.ShareHeartbeatNumberFragmentArgs
import phonenumber.PhoneNumberState
import phonenumber.PhoneNumberViewModel
import timber.log.Timber

class ShareHeartbeatNumberFragment : DaggerFragment() {

    @Inject
    lateinit var heartAnalytics: HeartAnalytics

    /**
     * Holds a value only between onCreateView and onDestroyView. requireBinding throws
     * IllegalStateException through checkNotNull if it is called outside that window.
     */
    private var binding: ShareHeartbeatNumberBinding? = null

    private val viewModel: PhoneNumberViewModel by viewModels()

    private val args: ShareHeartbeatNumberFragmentArgs by navArgs()

    /**
     * The launchers are registered in property initializers, so registration happens while the
     * fragment is constructed, before it reaches STARTED, as the Activity Result API requires.
     */
    private val countryPickerLauncher =
        registerForActivityResult(CountryPickerContract(R.style.Theme_Heart)) { country -> onCountryPicked(country) }

    private val contactPickerLauncher =
        registerForActivityResult(ContactPickerContract(R.style.Theme_Heart)) { contactNumber -> onContactPicked(contactNumber) }

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> onReadContactsPermissionResult(isGranted) }

    /**
     * Granting the permission opens the contact picker straight away. Denying it only logs, and
     * the user is not asked again until they tap the pick-contact button again.
     */
    private fun onReadContactsPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            contactPickerLauncher.launch(null)
        } else {
            Timber.k("Read contacts permission not granted!")
        }
    }

    /**
     * The parameters match the dialog's button listener signature. Only the system permission
     * request is launched.
     */
    private fun onRationaleConfirmed(dialog: DialogInterface, which: Int) {
        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Validity is decided by the view model alone. On success, focus leaves the field. On failure,
     * the error string is set on the input layout, and false stops the caller from submitting.
     */
    private fun validatePhoneNumber(): Boolean {
        val isValid = viewModel.isValid()

        if (isValid) {
            requireBinding().txtHeartPhoneNumber.clearFocus()
            return true
        } else {
            Timber.a("Invalid phone number.")
            requireBinding().txtHeartPhoneNumber.apply {
                isErrorEnabled = false
                error = getString(R.string.error_invalid_phone_number)
            }
            return false
        }
    }

    private fun requireBinding(): ShareHeartbeatNumberBinding {
        return checkNotNull(binding)
    }

    /**
     * There are three cases. If the permission is already granted, the picker opens directly. If a
     * rationale is due, the dialog is shown first and its positive button requests the permission.
     * Otherwise the permission is requested directly. When the fragment is detached, nothing
     * happens.
     */
    private fun requestReadContactsPermission() {
        val activity = activity ?: return

        when {
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED -> contactPickerLauncher.launch(null)

            ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.READ_CONTACTS
            ) -> showReadContactsRequestPermissionRationale()

            else -> permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }
    }

    /**
     * The negative button has no listener, so it only dismisses the dialog and no permission is
     * requested.
     */
    private fun showReadContactsRequestPermissionRationale() {
        val activity = activity ?: return

        AlertDialog.Builder(activity)
            .setTitle(R.string.permission_request_title_read_contacts)
            .setMessage(R.string.permission_request_message_read_contacts)
            .setPositiveButton(R.string.yes) { dialog, which -> onRationaleConfirmed(dialog, which) }
            .setNegativeButton(R.string.no, null)
            .let { DialogHelper.createWithZoomAnimation(it) }
            .show()
    }

    /**
     * If toE164Format yields null, the method returns without navigating or tracking, and without
     * showing any error. The copy keeps every other field of args.info and replaces only the
     * number and the checkbox value.
     */
    private fun submitPhoneNumber() {
        if (!validatePhoneNumber())
            return

        val phoneNumber = viewModel.state.value.phoneNumber.toE164Format() ?: return
        val notifyOnHeartbeat = requireBinding().notifyCheckbox.isChecked

        this.heartAnalytics.trackInputReceiverPhoneNumber(phoneNumber)

        val directions =
            ShareHeartbeatNumberFragmentDirections.toConfirmNumber(
                info = args.info.copy(
                    phoneNumber = phoneNumber,
                    notifyOnHeartbeat = notifyOnHeartbeat
                )
            )
        this.findNavController().navigate(directions)
    }

    private fun onCountryCodeClick(view: View) {
        countryPickerLauncher.launch(null)
    }

    /**
     * Both a hardware Enter key event and the IME Done action trigger submission, but an empty
     * field is ignored. Returning false leaves the event unconsumed, so the system's default
     * editor action handling still runs.
     */
    private fun onPhoneEditorAction(
        viewBinding: ShareHeartbeatNumberBinding,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        val isEnterKey = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        val isImeEnterKey = actionId == EditorInfo.IME_ACTION_DONE

        if (isEnterKey || isImeEnterKey) {
            val phoneNumber = viewBinding.txtHeartPhoneNumber.editText?.text?.toString()

            if (!phoneNumber.isNullOrEmpty() && validatePhoneNumber()) {
                submitPhoneNumber()
            }
        }

        return false
    }

    private fun onPickContactClick(view: View) {
        requestReadContactsPermission()
    }

    private fun onNextClick(view: View) {
        submitPhoneNumber()
    }

    /**
     * A null result means the picker returned no number. The raw contact number is normalized by
     * PhoneNumberHelper and handed to the view model. The view model's new state then reaches the
     * fields through updateFields.
     */
    private fun onContactPicked(contactNumber: String?) {
        contactNumber ?: return
        val context = activity ?: return
        val phoneNumber = PhoneNumberHelper.getPhoneNumber(context, contactNumber)
        viewModel.updatePhoneNumber(phoneNumber!!)
    }

    /**
     * A null country means no selection was made. A chosen country goes to the view model, and the
     * country code field is refreshed from the emitted state.
     */
    private fun onCountryPicked(country: CountryCode?) {
        country?.let(viewModel::setCountry)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skip number entry when the phone number is already known
        if (!args.info.phoneNumber.isNullOrBlank()) {
            // This runs before any view exists. notifyOnHeartbeat is forced to true here because
            // the checkbox on this screen is never shown on this path.
            this.findNavController().navigate(
                ShareHeartbeatNumberFragmentDirections.toAutoConfirm(
                    info = args.info.copy(notifyOnHeartbeat = true)
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = ShareHeartbeatNumberBinding.inflate(inflater, container, false)

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding drops references to the destroyed view hierarchy, since the
        // fragment instance can outlive its view, for example on the back stack.
        binding = null
    }

    /**
     * Each field is only rewritten when its text differs from the state. For example, if the state
     * holds 5551234 and the field already shows 5551234, setText is skipped. This avoids a
     * redundant setText, which would fire the TextWatcher and push the same value back into the
     * view model.
     */
    private fun updateFields(state: PhoneNumberState) {
        val binding = requireBinding()
        val countryCode = binding.txtHeartCountryCode.editText?.text?.toString() ?: ""
        val phoneNumber = binding.txtHeartPhoneNumber.editText?.text?.toString() ?: ""

        // The Next button is enabled from the field text read before the state is applied, not
        // from the state's national number.
        binding.btnHeartNext.isEnabled = phoneNumber.isNotBlank()

        val stateCountryCode = state.phoneNumber.country.countryCode

        if (countryCode != stateCountryCode) {
            binding.txtHeartCountryCode.editText?.setText(stateCountryCode)
        }

        val stateNationalNumber = state.phoneNumber.nationalNumber

        if (phoneNumber != stateNationalNumber) {
            binding.txtHeartPhoneNumber.editText?.setText(stateNationalNumber)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs only while the lifecycle is at least STARTED, and it stops when the view
        // lifecycle scope is cancelled in onDestroyView. That keeps updateFields from running
        // after the binding has been cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { updateFields(it) }
        }

        val binding = requireBinding()

        // Wire up country code
        binding.txtEditHeartCountryCode.setOnClickListener(::onCountryCodeClick)

        // Wire up phone number
        val txtHeartPhoneNumber = binding.txtHeartPhoneNumber

        // Focus is requested only on the first creation. When the fragment is restored, the saved
        // focus is left as it was.
        when (savedInstanceState) {
            null -> txtHeartPhoneNumber.requestFocus()
        }

        txtHeartPhoneNumber.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Every edit clears any validation error, pushes the new text into the view model and
            // enables Next only for non-blank input.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                txtHeartPhoneNumber.apply {
                    error = null
                    isErrorEnabled = false
                }

                val nationalNumber = txtHeartPhoneNumber.editText?.text?.toString() ?: ""

                viewModel.setNationalNumber(nationalNumber)

                requireBinding().btnHeartNext.apply {
                    isEnabled = nationalNumber.isNotBlank()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // The binding captured here is passed along, so the listener reads the same view hierarchy
        // it was attached to.
        txtHeartPhoneNumber.editText?.setOnEditorActionListener { textView, actionId, event ->
            onPhoneEditorAction(binding, textView, actionId, event)
        }

        // Wire up pick contact button
        binding.buttonPickContact.setOnClickListener(::onPickContactClick)

        // Wire up button next
        binding.btnHeartNext.setOnClickListener(::onNextClick)
    }
}
