/*
 * Shows the settings screen: the user's name, colour and photo, the bracelet's connection and
 * battery state, and rows that each navigate to a settings destination. The view binding exists
 * only between onCreateView and onDestroyView. onViewCreated starts collectors on the view model's
 * user and BLE state flows, and these run only while the view is at least STARTED. It also picks
 * once whether the multi-person row or the single-partner row is shown, then wires a scroll
 * listener and the click handlers.
 */
package com.quabenor.solvera.fragments

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding.SettingsBinding
import com.google.android.material.transition.MaterialFadeThrough
import com.quabenor.solvera.R
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleState
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.models.ProfileImageStorageInfo
import com.quabenor.solvera.models.User
import com.quabenor.solvera.viewmodels.SettingsListViewModel
import com.quabenor.solvera.Destination
import kotlinx.coroutines.launch

class SettingsListFragment : SettingsListFragmentBase() {

    companion object {
        val TAG = SettingsListFragment::class.simpleName
    }

    private var _binding: SettingsBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, so it must
     * only be reached while the view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: SettingsListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Durations are in milliseconds: the fade-through takes 300 when entering and 100 when
        // returning.
        enterTransition = MaterialFadeThrough().apply { duration = 300 }
        returnTransition = MaterialFadeThrough().apply { duration = 100 }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SettingsBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped here to stop holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view falls below STARTED and relaunched when
            // it returns. Each flow gets its own launch so one collect cannot block the other.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.userFlow.collect { onUserUpdated(it) } }
                launch { viewModel.bleStateFlow.collect { updateBraceletStatus(it) } }
            }
        }

        binding.textAppVersion.text = "v10.5.1 (317)"

        // Decided once per view creation and not observed afterwards, so a change only shows after
        // the view is recreated.
        if (viewModel.isMultiPartner()) {
            binding.settingsMyPeopleItem.visibility = View.VISIBLE
            binding.settingsPartnerItem.visibility = View.GONE
        } else {
            binding.settingsMyPeopleItem.visibility = View.GONE
            binding.settingsPartnerItem.visibility = View.VISIBLE
        }

        setupListeners()
    }

    private fun onUserUpdated(user: User) {
        binding.userPhoto.setColor(user.userProfile.color)
        binding.textUserName.text = user.userProfile.name
        // The photo request is keyed by firebaseId together with the profile version and hasImage
        // flag; photoUriToUpload is passed as photoUri.
        binding.userPhoto.setPhoto(
            ProfileImageStorageInfo(
                user.firebaseId,
                version = user.userProfile.version,
                hasImage = user.userProfile.hasImage,
                photoUri = user.photoUriToUpload
            )
        )
    }

    private fun updateBraceletStatus(state: BondBleState) {
        // Every connection state other than CONNECTED takes the disconnected branch, so the
        // battery level is shown only while connected.
        if (state.connectionState == ConnectionState.CONNECTED) {
            binding.textConnectStatus.setText(R.string.settings_status_connected)
            binding.textConnectStatus.isEnabled = true
            binding.braceletStatus.setBatteryLevel(
                state.batteryInfo.batteryLevel,
                state.batteryInfo.isBatteryLow,
                state.batteryInfo.isCharging
            )
        } else {
            binding.textConnectStatus.setText(R.string.settings_status_disconnected)
            binding.textConnectStatus.isEnabled = false
            // When disconnected, -1 is passed in place of a battery level, with the low and
            // charging flags both false.
            binding.braceletStatus.setBatteryLevel(-1, false, false)
        }
    }

    private fun setupListeners() {
        // The top border is hidden only while the user photo is fully inside the visible area
        binding.scrollView.setOnScrollChangeListener { scrollView: NestedScrollView, _, _, _, _ ->
            val scrollBounds = Rect()
            scrollView.getDrawingRect(scrollBounds)

            val topTop = binding.userPhoto.y
            val bottomTop = topTop + binding.userPhoto.height

            // Both sides are in the scroll content's coordinates. For example, at scroll 0 the
            // rect is 0..800 and a photo at y 40 with height 120 spans 40..160, so the border is
            // hidden. After scrolling 50 the top becomes 50, which is greater than 40, so the
            // border is shown.
            if (scrollBounds.top <= topTop && scrollBounds.bottom >= bottomTop) {
                binding.topBorder.visibility = View.INVISIBLE
            } else {
                binding.topBorder.visibility = View.VISIBLE
            }
        }

        binding.settingsProfileItem.setOnClickListener {
            findNavController().navigate(Destination.PersonalDetailsGraph)
        }

        binding.settingsMyBraceletItem.setOnClickListener {
            findNavController().navigate(Destination.MyBraceletGraph)
        }

        binding.settingsDndItem.setOnClickListener {
            findNavController().navigate(Destination.Dnd)
        }

        binding.settingsMyPeopleItem.setOnClickListener {
            findNavController().navigate(Destination.MyPeopleGraph)
        }

        binding.settingsPartnerItem.setOnClickListener {
            // The bond id is read at click time, so the destination gets whatever value
            // activePartnerBondId holds at that moment.
            findNavController().navigate(Destination.Partner(viewModel.activePartnerBondId.value))
        }

        binding.settingsPrivateSpaceItem.setOnClickListener {
            findNavController().navigate(Destination.SettingsPrivateSpaceGraph)
        }

        binding.settingsHelpItem.setOnClickListener {
            findNavController().navigate(Destination.HelpGraph)
        }
    }
}
