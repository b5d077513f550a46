/*
 * Drives the partner private space session setup from a view model's UI state. onCreate requires
 * the partner phone number extra. It then builds the view model with the lateinit
 * viewModelFactory, which must be set beforehand, observes its status and starts validation for
 * that number. Each state either opens ChatActivity and finishes, or puts the key upload, error or
 * finish fragment in the container. A state may also request another validation, which loops back
 * through the same observer.
 */
package com.quabenor.solvera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.quabenor.solvera.databinding.PrivateSpaceSessionPartnerBinding
import com.quabenor.solvera.fragments.SetupErrorFragment
import com.quabenor.solvera.fragments.SetupFinishFragment
import com.quabenor.solvera.fragments.SetupKeyUploadFragment
import com.quabenor.solvera.viewmodels.PrivateSpaceSessionPartnerViewModel

class PrivateSpaceSessionPartnerActivity : BaseBindingActivity<PrivateSpaceSessionPartnerBinding>() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var privateSpaceSessionPartnerViewModel: PrivateSpaceSessionPartnerViewModel
    lateinit var partnerPhoneNumber: String

    override fun getViewBinding() = PrivateSpaceSessionPartnerBinding.inflate(layoutInflater)

    private fun createSetupErrorFragment() {
        val fragmentManager = supportFragmentManager
        // Returns early when the container already holds a SetupErrorFragment, so repeated error
        // states do not create another one. The other two helpers use the same guard for their own
        // fragment type.
        if (fragmentManager.findFragmentById(binding.sessionPartnerContainer.id) is SetupErrorFragment) return

        fragmentManager.i1(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragmentManager.p()
            .t(
                binding.sessionPartnerContainer.id, SetupErrorFragment(),
                SetupErrorFragment.TAG
            )
            .j()
    }

    private fun createSetupFinishFragment() {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.findFragmentById(binding.sessionPartnerContainer.id) is SetupFinishFragment) return

        fragmentManager.i1(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The four animations are enter, exit, pop enter and pop exit, so on the way back the
        // fades run in reverse order.
        val transaction = fragmentManager.p()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_out, R.anim.fade_in)
            .t(binding.sessionPartnerContainer.id, SetupFinishFragment(), SetupFinishFragment.TAG)

        transaction.j()
    }

    private fun createSetupKeyUploadFragment() {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.findFragmentById(binding.sessionPartnerContainer.id) is SetupKeyUploadFragment) return

        fragmentManager.i1(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        // Only enter and exit animations are given, so the slide applies going forward and pop
        // transitions get none.
        val transaction = fragmentManager.p()
            .setCustomAnimations(R.anim.slide_in_right_ease, R.anim.slide_out_left_ease)
            .t(binding.sessionPartnerContainer.id, SetupKeyUploadFragment(), SetupKeyUploadFragment.TAG)

        transaction.j()
    }

    private fun goToChatActivity() {
        // The chat screen slides in from the right while this one slides out to the left.
        val options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in_right, R.anim.slide_out_left)
            .toBundle()
        val intent = Intent(this, ChatActivity::class.java)
        // The number goes under "partnerNumber", which ChatActivity reads. This is not the key
        // this activity reads.
        intent.putExtra("partnerNumber", partnerPhoneNumber)
        startActivity(intent, options)
        // Finishing here keeps back navigation from chat from returning to the setup screen.
        finish()
    }

    private fun onStatus(state: PrivateSpaceSessionPartnerViewModel.SessionUiState) {
        // proceedToChat takes priority: status and retrySession are ignored for such a state.
        if (state.proceedToChat) {
            goToChatActivity()
            return
        }

        val status = state.status
        when {
            status is PrivateSpaceSessionPartnerViewModel.SessionStatus.KeyUploadStatus -> {
                createSetupKeyUploadFragment()
            }

            status is PrivateSpaceSessionPartnerViewModel.SessionStatus.ErrorStatus -> {
                createSetupErrorFragment()
            }

            status is PrivateSpaceSessionPartnerViewModel.SessionStatus.FinishStatus -> {
                createSetupFinishFragment()
            }

            // OtherStatus leaves whatever fragment is already shown.
            status is PrivateSpaceSessionPartnerViewModel.SessionStatus.OtherStatus -> {
            }
        }

        // retrySession is checked after the fragment step, so one state can both show a fragment
        // and trigger another validation.
        if (state.retrySession) {
            privateSpaceSessionPartnerViewModel.validateSessionFor(partnerPhoneNumber)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra throws IllegalStateException, so launch through getIntent, which always
        // sets it.
        partnerPhoneNumber = intent.extras?.getString(PARTNER_PHONE_NUMBER) ?: throw IllegalStateException(
            "USER_PHONE_NUMBER EXTRA Required"
        )

        val factory = ViewModelProvider(this, viewModelFactory)
        privateSpaceSessionPartnerViewModel = factory.get(PrivateSpaceSessionPartnerViewModel::class.java)
        privateSpaceSessionPartnerViewModel.status.observe(this, { onStatus(it) })

        // This is the first validation; later ones come only from retrySession in onStatus.
        privateSpaceSessionPartnerViewModel.validateSessionFor(partnerPhoneNumber)
    }

    companion object {

        /**
         * getIntent and onCreate both use this constant, so the writer and the reader of the extra
         * stay in step.
         */
        private const val PARTNER_PHONE_NUMBER = "PAIRED_USER_PHONE_NUMBER"

        fun getIntent(context: Context, partnerPhoneNumber: String): Intent {
            return Intent(context, PrivateSpaceSessionPartnerActivity::class.java).apply {
                putExtra(PARTNER_PHONE_NUMBER, partnerPhoneNumber)
            }
        }
    }
}
