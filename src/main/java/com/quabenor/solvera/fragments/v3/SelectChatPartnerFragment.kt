/*
 * Shows the user's partners as a list to pick a chat partner from. While the view is at least
 * STARTED, it collects partner entries from the view model, turns each into a
 * SelectChatPartnerItem and hands the whole list to the adapter. Entries with a chat also get a
 * last-message preview, an unread count and an online flag. Tapping a row opens
 * PrivateSpaceSessionPartnerActivity for that phone number. The adapter is built once in onCreate,
 * attached in onViewCreated and detached in onDestroyView, so it outlives each view.
 */
package com.quabenor.solvera.fragments.v3

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.PrivateSpaceSessionPartnerActivity
import com.quabenor.solvera.R
import com.quabenor.solvera.adapters.SelectChatPartnerAdapter
import com.quabenor.solvera.crypto.LocalCipher
import com.quabenor.solvera.databinding.FragmentSelectChatPartnerBinding
import com.quabenor.solvera.fragments.BaseBindingFragment
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.MessageInfoMapper
import com.quabenor.solvera.helpers.PartnerDetails
import com.quabenor.solvera.models.InvitationStatus
import com.quabenor.solvera.models.MessageType
import com.quabenor.solvera.models.SelectChatPartnerItem
import com.quabenor.solvera.viewmodels.SelectChatPartnerViewModel
import com.quabenor.solvera.viewmodels.SelectChatPartnerViewModel.PartnerListItem
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SelectChatPartnerFragment :
    BaseBindingFragment<FragmentSelectChatPartnerBinding>(R.layout.fragment_select_chat_partner) {

    companion object {
        val TAG: String = SelectChatPartnerFragment::class.java.simpleName
    }

    @Inject
    lateinit var localCipher: LocalCipher

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var bondAppPrefs: BondAppPrefs

    /**
     * The view model is built by the injected factory, so injection must finish before viewModel
     * is first read, which happens in onViewCreated.
     */
    private val viewModel: SelectChatPartnerViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Stays null when onCreate finds no activity; every later use is null-safe, so the list then
     * just stays empty.
     */
    private var selectChatPartnerAdapter: SelectChatPartnerAdapter? = null
    private val selectChatPartnerListener = object : SelectChatPartnerAdapter.PartnerSelectedListener {
            override fun onPartnerSelected(phoneNumber: String) {
                val intent = PrivateSpaceSessionPartnerActivity.getIntent(requireContext(), phoneNumber)
                startActivity(intent)
                // Zero resources turn off the enter and exit animations for the activity switch.
                requireActivity().overridePendingTransition(0, 0)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            selectChatPartnerAdapter = SelectChatPartnerAdapter(it, selectChatPartnerListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is reused across view recreations, so it is attached to each new
        // RecyclerView here.
        selectChatPartnerAdapter?.let {
            binding.partnersRecyclerView.adapter = it
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and started again when it returns to
            // STARTED, so the adapter is only updated while the fragment is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission pairs the partner entries with details keyed by partner phone
                // number.
                viewModel.partnersChatMessageOnline.collect { (items, partnerChatInfoMap) ->
                    onPartnersChatMessagesWithOnline(items, partnerChatInfoMap)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super, while binding is still valid, so the long-lived adapter drops its
        // link to the RecyclerView of the view being destroyed.
        binding.partnersRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun getViewBinding(container: ViewGroup?): FragmentSelectChatPartnerBinding =
        FragmentSelectChatPartnerBinding.inflate(layoutInflater, container, false)

    private fun onPartnersChatMessagesWithOnline(
        items: List<PartnerListItem>,
        partnerChatInfoMap: Map<String, PartnerDetails>
    ) {
        // The mapped list keeps the order of the view model's entries.
        val selectChatPartnerItems = items.map { item ->
            when (item) {
                is PartnerListItem.WithChat -> {
                    with(item.partner) {
                        val lastMessage = item.lastMessage
                        // Stays null when the partner has no last message, which also leaves
                        // message and timestamp null.
                        val messageType = lastMessage?.let {
                            MessageInfoMapper.mapSelectChatPartnerItemInfoType(it, currentUserPhoneNumber)
                        }
                        // connected falls back to false when the map has no entry for this phone
                        // number or that entry has no chatInfo.
                        SelectChatPartnerItem(
                            partnerPhoneNumber = phoneNumber,
                            color = color,
                            bondIcon = bondInfo?.partnerSettings?.bondIcon,
                            name = userProfile.name,
                            hasImage = userProfile.hasImage,
                            version = userProfile.version,
                            photoUri = photoUri,
                            invitationStatus = invitationStatus ?: InvitationStatus.NONE,
                            connected = partnerChatInfoMap[phoneNumber]?.chatInfo?.connected ?: false,
                            hasChat = true,
                            unreadMessageCount = item.unreadMessageCount,
                            messageType = messageType,
                            // Only text messages get a deciphered preview
                            message = if (messageType == MessageType.TEXT_SENT || messageType == MessageType.TEXT_RECEIVED) {
                                // Only a non-null message body is passed to the cipher; a null
                                // body gives a null preview.
                                lastMessage?.message?.let {
                                    localCipher.decipherText(it)
                                }
                            } else {
                                null
                            },
                            timestamp = lastMessage?.timestamp
                        )
                    }
                }

                is PartnerListItem.NoChat -> {
                    with(item.partner) {
                        // Chat-only fields such as the unread count, message and connected flag
                        // are not passed, so the item uses the constructor's defaults for them.
                        SelectChatPartnerItem(
                            partnerPhoneNumber = phoneNumber,
                            color = color,
                            bondIcon = bondInfo?.partnerSettings?.bondIcon,
                            name = userProfile.name,
                            hasImage = userProfile.hasImage,
                            version = userProfile.version,
                            photoUri = photoUri,
                            invitationStatus = invitationStatus ?: InvitationStatus.NONE
                        )
                    }
                }
            }
        }
        // Replaces the adapter's whole list on every emission.
        selectChatPartnerAdapter?.setPartners(selectChatPartnerItems)
    }
}
