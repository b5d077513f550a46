/*
 * Collects a partner's phone number, validates it, and then either opens the partner colour step
 * or sends an invitation, depending on the stored bond generation. The view model is shared across
 * the add_partner navigation graph and holds the phone number and the sending status. The text
 * watcher pushes typed digits into it, and the country and contact pickers replace it. An observer
 * writes changes back into the two fields, and a status observer turns success or failure into
 * navigation. Picking a contact first checks READ_CONTACTS, showing a rationale dialog when the
 * system asks for one.
 */
package com.quabenor.solvera.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navGraphViewModels
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.BleScanHelper
import com.quabenor.solvera.bondcommon.helpers.ChooseContactContract
import com.quabenor.solvera.bondcommon.helpers.CountryCode
import com.quabenor.solvera.bondcommon.helpers.CountryCodeContract
import com.quabenor.solvera.bondcommon.helpers.DialogHelper
import com.quabenor.solvera.bondcommon.helpers.NavigationHelper
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.databinding.FragmentInvitationBinding
import com.quabenor.solvera.viewmodels.InvitationViewModel
import phone.PhoneNumber
import bond.BondGeneration
import javax.inject.Inject
import timber.log.Timber

class InvitationFragment : BaseBindingFragment<FragmentInvitationBinding>(R.layout.fragment_invitation) {

    @Inject
    lateinit var bleBondPrefs: BleBondPrefs

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the add_partner graph, so other fragments in that graph see the same instance
     * while it stays on the back stack. The factory lambda runs on first access, so injection must
     * have happened before the view model is first read.
     */
    val invitationViewModel: InvitationViewModel by navGraphViewModels(
        R.id.add_partner
    ) { viewModelFactory }

    /**
     * A null number is ignored and leaves the fields untouched. Otherwise the country code and
     * national number are copied into their fields.
     */
    private val phoneNumberObserver = Observer<PhoneNumber?> { phoneNumber ->
        Timber.d("phoneNumber: $phoneNumber")
        if (phoneNumber != null) {
            val binding = binding
            val countryCode = binding.editCountryCode.text.toString()
            // A missing EditText reads as an empty string, so any non-empty national number will
            // be written.
            val nationalNumber = binding.editTextPhoneNumber.editText?.text?.toString() ?: ""

            // Each field is set only when its text differs. setText fires the phone field's
            // TextWatcher, which feeds the number back into the view model, so unconditional
            // writes would rewrite matching text again.
            if (countryCode != phoneNumber.country.countryCode) {
                binding.editCountryCode.setText(phoneNumber.country.countryCode)
            }

            if (nationalNumber != phoneNumber.nationalNumber) {
                binding.editTextPhoneNumber.editText?.setText(phoneNumber.nationalNumber)
            }
        }
    }

    private val statusObserver = Observer<InvitationViewModel.InvitationStatus> { status ->
        when (status) {
            InvitationViewModel.InvitationStatus.SENDING_INVITATION_SUCCEEDED -> {
                navigateToSuccessFragment()
            }
            // The status is reset before leaving. LiveData redelivers its latest value to a new
            // observer, so a FAILED status left in place would send the user straight back to the
            // error screen when this view is recreated.
            InvitationViewModel.InvitationStatus.SENDING_INVITATION_FAILED -> {
                invitationViewModel.resetStatus()
                navigateToErrorFragment()
            }
            else -> {
                // do nothing.
            }
        }
    }

    /**
     * A null result, such as a cancelled picker, keeps the current country.
     */
    private val openCountryCodeActivity =
        registerForActivityResult(CountryCodeContract(R.style.Theme_Bond)) { result: CountryCode? ->
            result?.let {
                invitationViewModel.setCountry(it)
            }
        }

    /**
     * The picker returns a contact URI string, and BleScanHelper resolves it into a PhoneNumber.
     * Assigning it to the LiveData lets phoneNumberObserver fill both fields.
     */
    private val openChooseContactActivity =
        registerForActivityResult(ChooseContactContract(R.style.Theme_Bond)) { result: String? ->
            result?.let { uri ->
                activity?.also {
                    invitationViewModel.phoneNumber.value = BleScanHelper.getPhoneNumber(it, uri)
                }
            }
        }

    /**
     * A denial is only logged; tapping the pick-contact button runs the permission check again.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openChooseContactActivity.launch(null)
            } else {
                Timber.w("Read contacts permission not granted!")
            }
        }

    override fun getViewBinding(container: ViewGroup?): FragmentInvitationBinding {
        return FragmentInvitationBinding.inflate(layoutInflater, container, false)
    }

    /**
     * A valid number clears focus and moves on. An invalid one shows an error on the field, which
     * the text watcher clears on the next edit.
     */
    private fun confirmPhoneNumber() {
        if (isValidPhoneNumber()) {
            binding.editTextPhoneNumber.clearFocus()
            navigateForward()
        } else {
            Timber.d("Invalid phone number.")
            binding.editTextPhoneNumber.error = getString(R.string.error_invalid_phone_number)
        }
    }

    /**
     * Returns false when there is no signed-in user, when that user has no phone number, or when
     * the entered number's E.164 form equals the user's own. Otherwise libphonenumber's
     * isPossibleNumber judges the national number against the region taken from the country's
     * locale. That is a length-based plausibility test, not a full validity check.
     */
    private fun isValidPhoneNumber(): Boolean {
        val user = FirebaseAuth.getInstance().currentUser
        val userPhoneNumber = user?.phoneNumber
        val phoneNumber = invitationViewModel.phoneNumber.value
        // The partner's number must differ from the signed-in user's own number.
        if (userPhoneNumber != null && phoneNumber?.toE164Format() != userPhoneNumber) {
            return PhoneNumberUtil.getInstance().isPossibleNumber(
                phoneNumber?.nationalNumber,
                phoneNumber?.country?.locale?.country
            )
        }
        return false
    }

    /**
     * Does nothing while the fragment is detached. For THIRD_GENERATION it only navigates to
     * colour selection and sends nothing. For any other generation it starts sending, and
     * statusObserver handles the outcome.
     */
    private fun navigateForward() {
        if (activity != null) {
            when (bleBondPrefs.bondGeneration) {
                BondGeneration.THIRD_GENERATION -> {
                    NavigationHelper.safeNavigate(
                        this,
                        InvitationFragmentDirections.actionInvitationFragmentToSelectPartnerColorFragment()
                    )
                }
                else -> {
                    invitationViewModel.sendInvitation()
                }
            }
        }
    }

    private fun navigateToErrorFragment() {
        NavigationHelper.safeNavigate(
            this,
            InvitationFragmentDirections.actionInvitationFragmentToInvitationErrorFragment()
        )
    }

    private fun navigateToSuccessFragment() {
        NavigationHelper.safeNavigate(
            this,
            InvitationFragmentDirections.actionInvitationFragmentToInvitationSuccessFragment()
        )
    }

    /**
     * The branches are tried in order: if the permission is already granted the picker opens; if a
     * rationale is due the dialog is shown first; otherwise the system prompt is launched
     * directly.
     */
    private fun requestReadContactsPermission() {
        activity?.also { activity ->
            when {
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    openChooseContactActivity.launch(null)
                }
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS) -> {
                    showReadContactsRequestPermissionRationale()
                }
                else -> {
                    requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                }
            }
        }
    }

    /**
     * The label mirrors navigateForward: "next" when a colour step follows, "add partner" when
     * tapping sends the invitation at once.
     */
    private fun setNextButtonText() {
        activity?.also { activity ->
            when (bleBondPrefs.bondGeneration) {
                BondGeneration.THIRD_GENERATION -> {
                    binding.buttonAddPartner.text = activity.getString(R.string.next)
                }
                else -> {
                    binding.buttonAddPartner.text = activity.getString(R.string.action_add_partner)
                }
            }
        }
    }

    private fun showReadContactsRequestPermissionRationale() {
        activity?.also {
            // Choosing yes launches the same permission request as the direct path. Choosing no
            // just dismisses the dialog.
            val builder = AlertDialog.Builder(it)
                .setTitle(R.string.permission_request_title_read_contacts)
                .setMessage(R.string.permission_request_message_read_contacts)
                .setPositiveButton(R.string.yes) { _, _ ->
                    requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                }
                .setNegativeButton(R.string.no, null)
            DialogHelper.createWithZoomAnimation(builder).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are bound to the view lifecycle, so they detach when the view is
        // destroyed. On recreation they receive the current value at once.
        invitationViewModel.phoneNumber.observe(
            viewLifecycleOwner,
            phoneNumberObserver
        )

        invitationViewModel.status.observe(viewLifecycleOwner, statusObserver)

        binding.apply {
            // Country code.
            editCountryCode.setOnClickListener { openCountryCodeActivity.launch(null) }

            // Phone number.
            editTextPhoneNumber.apply {
                // Focus is requested only on first creation, so a restored view keeps whatever
                // focus state it had.
                if (savedInstanceState == null) {
                    requestFocus()
                }

                editText?.addTextChangedListener(
                    PhoneNumberTextWatcher(
                        this,
                        this@InvitationFragment,
                        binding
                    )
                )

                // Listen for IME_ACTION_DONE or the Enter key.
                editText?.setOnEditorActionListener { _, actionId, event ->
                    var shouldExit = false

                    // A hardware Enter arrives with a key event, while the soft keyboard's Done
                    // arrives as an action id. Either one confirms the number.
                    if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                        shouldExit = true
                    } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                        shouldExit = true
                    }

                    if ((shouldExit) && !editTextPhoneNumber.editText?.text.isNullOrEmpty()) {
                        confirmPhoneNumber()
                    }
                    // Returning false leaves the action unconsumed, so the default editor handling
                    // still runs.
                    false
                }
            }

            // Pick contacts.
            buttonPickContact.setOnClickListener { requestReadContactsPermission() }

            // Next.
            buttonAddPartner.apply {
                // Stays disabled until the text watcher sees a non-empty national number.
                isEnabled = false
                setNextButtonText()
                setOnClickListener {
                    confirmPhoneNumber()
                }
            }
        }
    }

    /**
     * Keeps the view model and the add-partner button in step with every edit of the
     * national-number field.
     */
    inner class PhoneNumberTextWatcher(
        private val layout: TextInputLayout,
        private val fragment: InvitationFragment,
        private val viewBinding: FragmentInvitationBinding

    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Do nothing.
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Clears any invalid-number error as soon as the user edits the field.
            layout.error = null

            // Reads the whole field text rather than the changed range. Every keystroke then
            // stores the full national number, and an empty field disables the button.
            val nationalNumber = layout.editText?.text?.toString() ?: ""
            fragment.invitationViewModel.setNationalNumber(nationalNumber)
            viewBinding.buttonAddPartner.apply {
                isEnabled = nationalNumber.isNotEmpty()
            }

        }

        override fun afterTextChanged(s: Editable) {
            // Do nothing.
        }
    }

    companion object {
        /**
         * Set from the class's simple name, so it follows the class if it is renamed.
         */
        val TAG: String = InvitationFragment::class.java.simpleName
    }
}
