/*
 * Runs the email sign-in screen: the user types an email, accepts the terms and privacy links, and
 * taps Next to pass the address to the activity-scoped LoginViewModel. The view binding exists
 * only between onViewCreated and onDestroyView, and every callback reads it through the throwing
 * getter. Each keystroke and each checkbox toggle calls updateUi, so Next is enabled only while
 * the email passes isValidEmail and the box is checked. In link-account mode the title changes and
 * back finishes the whole task affinity.
 */
package com.quabenor.solvera.fragments

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.Spannable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import com.quabenor.solvera.BondConstants
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.isValidEmail
import com.quabenor.solvera.viewmodels.LoginViewModel
import app.ui.binding.EmailAuthBinding

class BondAuthEmailFragment : BondAuthEmailFragmentBase(R.layout.email_auth) {

    private var _binding: EmailAuthBinding? = null
    val binding: EmailAuthBinding
        get() = _binding ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")

    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val backPressCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // When linking accounts, back finishes out of the app
                activity?.finishAffinity()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)

        // isLinkAccount is read once here, so a later change in the view model does not re-enable
        // or disable the callback.
        backPressCallback.isEnabled = viewModel.isLinkAccount
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the keyboard whenever the screen leaves the foreground, so it does not stay
        // open over the next screen.
        hideSoftInput()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = EmailAuthBinding.bind(view)

        if (viewModel.isLinkAccount) {
            binding.textTitle.text = getString(R.string.login_title_linking_accounts)
        }

        binding.editTextEmail.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        binding.editTextEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any error shown on the field is cleared as soon as the text changes, before the
                // button state is recomputed.
                binding.editTextEmail.error = null
                updateUi()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        binding.checkboxTermsOfService.apply {
            // Each link label is wrapped in BondConstants.LINK_FORMAT, and the two results fill
            // the placeholders of the acceptance string before Html.fromHtml parses it.
            val termsOfUse = String.format(BondConstants.LINK_FORMAT, getString(R.string.login_tou))
            val privacy = String.format(BondConstants.LINK_FORMAT, getString(R.string.login_pp))
            val spanned = Html.fromHtml(getString(R.string.login_accept_tc_and_pp).format(termsOfUse, privacy))
            (spanned as Spannable).getSpans(0, spanned.length, URLSpan::class.java).forEach {
                spanned.setSpan(
                    UnderlineRemovingSpan(),
                    spanned.getSpanStart(it),
                    spanned.getSpanEnd(it),
                    0
                )
            }
            text = spanned
            // Without LinkMovementMethod the URL spans would render but taps on them would not
            // open anything.
            movementMethod = LinkMovementMethod.getInstance()
            setOnCheckedChangeListener { _, _ -> updateUi() }
        }

        binding.buttonNext.setOnClickListener {
            signInWithEmail()
        }

        // Sets the initial state, so Next starts disabled until both conditions hold.
        updateUi()
    }

    private fun signInWithEmail() {
        binding.editTextEmail.editText?.clearFocus()
        hideSoftInput()
        // If the field has no EditText, an empty string is sent rather than null.
        viewModel.emailSignIn((binding.editTextEmail.editText?.text ?: "").toString())
    }

    private fun updateUi() {
        // Both checks must be true; for example, a valid address with the box unchecked leaves
        // Next disabled.
        binding.buttonNext.isEnabled = isValidEmail(binding.editTextEmail.editText?.text)
            && binding.checkboxTermsOfService.isChecked
    }

    private fun hideSoftInput() {
        activity?.currentFocus?.let {
            val inputMethodManager =
                activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Forces isUnderlineText to false when drawing, which cancels the underline that the URLSpan
     * sets on the same range.
     */
    private class UnderlineRemovingSpan : UnderlineSpan() {
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.isUnderlineText = false
        }
    }

    companion object {
        val TAG = BondAuthEmailFragment::class.java.simpleName
    }
}
