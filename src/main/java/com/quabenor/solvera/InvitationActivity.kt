/*
 * Hosts an invitation flow inside a navigation host, showing a progress view while an invitation
 * is being sent and leaving when the user signs out. onCreate sets up the toolbar, a destination
 * listener and a collector on the user flow. It then gets the InvitationViewModel scoped to the
 * add_partner back stack entry and observes its status. That status drives both the progress view
 * and the back button. viewModelFactory and bondAppPrefs are lateinit, so reading either before it
 * is set throws.
 */
package com.quabenor.solvera

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.databinding.ActivityInvitationBinding
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.models.InvitationViewModel
import com.quabenor.solvera.models.InvitationViewModel.InvitationStatus
import com.quabenor.solvera.viewmodels.UserViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class InvitationActivity : BaseBindingActivity<ActivityInvitationBinding>() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var bondAppPrefs: BondAppPrefs

    private lateinit var invitationViewModel: InvitationViewModel
    private lateinit var navController: NavController

    private val invitationObserver = Observer<InvitationStatus> {
        updateProgressView(it)
    }

    /**
     * Opens the data-sharing screen only when location sharing is off; finish runs in both cases.
     */
    private fun onFinishInvitation() {
        if (!bondAppPrefs.location.sharingEnabled) {
            startActivity(Intent(this, SharePersonalDataActivity::class.java))
        }
        finish()
    }

    internal fun onUserLoggedOut() {
        startActivity(Intent(this, KickoffActivity::class.java))
        finish()
    }

    /**
     * NONE and both finished states hide the view, SENDING_INVITATION shows it, and any other
     * status leaves it unchanged.
     */
    private fun updateProgressView(status: InvitationStatus) {
        when (status) {
            InvitationStatus.NONE,
            InvitationStatus.SENDING_INVITATION_SUCCEEDED,
            InvitationStatus.SENDING_INVITATION_FAILED -> binding.invitationStatusView.hide()
            InvitationStatus.SENDING_INVITATION -> binding.invitationStatusView.show()
            else -> Unit
        }
    }

    /**
     * Back is ignored while an invitation is being sent. After a success, onFinishInvitation
     * finishes the activity, and super.onBackPressed still runs afterwards.
     */
    override fun onBackPressed() {
        when (invitationViewModel.status.value) {
            InvitationStatus.SENDING_INVITATION -> return
            InvitationStatus.SENDING_INVITATION_SUCCEEDED -> onFinishInvitation()
            else -> Unit
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbarInvitation.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            it.setNavigationOnClickListener { onBackPressed() }
        }

        val navHostFragment = supportFragmentManager
            .findFragmentById(binding.invitationFragmentHost.id) as NavHostFragment
        navController = navHostFragment.findNavController()
        // Only the three listed destinations show a back arrow. Elsewhere the icon is removed,
        // which hides the toolbar's back control.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                in arrayOf(R.id.invitationFragment, R.id.invitationSelectColorFragment, R.id.invitationSelectIconFragment) -> {
                    binding.toolbarInvitation.setNavigationIcon(R.drawable.ic_back)
                }
                else -> {
                    binding.toolbarInvitation.navigationIcon = null
                }
            }
        }

        // Leaves the flow once the signed-in user disappears
        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // drops below. A null user seen on returning to the screen therefore also ends the
            // flow.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    ViewModelProvider(this@InvitationActivity, viewModelFactory)
                        .get(UserViewModel::class.java)
                        .userFlow.collect { user ->
                            Timber.d("onUserUpdated(): user null? = [${user == null}]")
                            if (user == null) {
                                onUserLoggedOut()
                            }
                        }
                }
            }
        }

        try {
            // getBackStackEntry throws if add_partner is not on the back stack. The catch only
            // logs, so invitationViewModel stays unset and status is not observed.
            val entry = navController.getBackStackEntry(R.id.add_partner)
            invitationViewModel = ViewModelProvider(entry, viewModelFactory).get(InvitationViewModel::class.java)
            invitationViewModel.status.observe(this, invitationObserver)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    override fun getViewBinding() = ActivityInvitationBinding.inflate(layoutInflater)
}
