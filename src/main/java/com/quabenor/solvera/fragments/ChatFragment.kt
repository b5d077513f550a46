/*
 * Shows a paged chat with one bond partner on a screen that hides its content from screenshots and
 * can be locked. The bond id comes from the fragment arguments and is handed to
 * ChatMessageViewModel; after that the view model's flows and the paging adapter's flows drive all
 * of the view state. onViewCreated wires the list, the input and the buttons, then starts
 * coroutines in the view lifecycle scope. Some of them run for the view's whole life; the
 * users-state, scroll and unseen-message observers restart on every STARTED. The application-wide
 * chatAuthenticationNeeded flag gates the screen: onResume hides the root and launches the unlock
 * activity while it is set, and onStart and onStop toggle FLAG_SECURE and the connected state.
 */
package com.quabenor.solvera.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.insertSeparators
import androidx.paging.map
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.BondConstants
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.Destination
import com.quabenor.solvera.GalleryActivity
import com.quabenor.solvera.PrivateSpaceUnlockActivity
import com.quabenor.solvera.R
import com.quabenor.solvera.SecretGalleryActivity
import com.quabenor.solvera.SharedGalleryActivity
import com.quabenor.solvera.TouchMeaningActivity
import com.quabenor.solvera.adapters.ChatMessageListAdapter
import com.quabenor.solvera.bondcommon.helpers.BondColorMapper
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.components.ChatTooltipView
import com.quabenor.solvera.components.DateHeaderDecoration
import com.quabenor.solvera.crypto.AesGcmCipher
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.CameraPictureLauncher
import com.quabenor.solvera.helpers.ChatPhotoSendContract
import com.quabenor.solvera.helpers.NoSwipeTouchCallback
import com.quabenor.solvera.helpers.PickResult
import com.quabenor.solvera.helpers.SwipeGestureListener
import com.quabenor.solvera.models.ChatAndTouchMessage
import com.quabenor.solvera.models.ChatListItem
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.viewmodels.ChatMessageViewModel
import app.ui.binding.ChatFragmentBinding
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map

class ChatFragment : ChatFragmentBase(R.layout.fragment_chat), ChatMessageListAdapter.ChatListener {

    /**
     * Created as a field initializer because the Activity Result API requires registration before
     * the fragment reaches STARTED. The result goes to onUnlockResult.
     */
    private val unlockActivityForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onUnlockResult(result) }

    /**
     * Must be assigned before onCreate, because it is passed straight to the adapter there;
     * otherwise lateinit access throws.
     */
    lateinit var localCipher: AesGcmCipher

    internal val chatMessageViewModel: ChatMessageViewModel by viewModels()

    /**
     * These, like colorMapper and bleBondPrefs, are first read in onViewCreated or later, so they
     * must be set before the view is created.
     */
    lateinit var bondAppPrefs: BondAppPrefs
    lateinit var colorMapper: BondColorMapper
    lateinit var bleBondPrefs: BleBondPrefs

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var _binding: ChatFragmentBinding? = null
    private lateinit var pickOrTakePictureHandler: CameraPictureLauncher
    internal lateinit var adapter: ChatMessageListAdapter
    internal lateinit var headerDecoration: DateHeaderDecoration
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Throws IllegalArgumentException outside that window, so a callback that can fire after the
     * view is gone must not read binding.
     */
    val binding: ChatFragmentBinding
        get() = requireNotNull(_binding) {
            "Cannot access View (before OnCreateView or after OnViewDestroyed)"
        }

    /**
     * Opens the photo-send screen for a picked or captured picture; the returned id is only
     * logged.
     */
    private val chatPhotoSendActivity = registerForActivityResult(
        ChatPhotoSendContract(),
    ) { id ->
        logImageSaved(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter lives as long as the fragment, not the view, so it survives view recreation;
        // onDestroyView detaches it from the old RecyclerView.
        adapter = ChatMessageListAdapter(context = requireContext(), listener = this, localCipher = localCipher)

        // Without a "bondId" argument the partner is never set and pickOrTakePictureHandler stays
        // uninitialized, so selectPhoto would then throw.
        arguments?.getString("bondId")?.let { bondId ->
            chatMessageViewModel.setPartnerBondId(bondId = bondId)
            // The onResult lambda captures this same bondId and passes it, with the pick, to
            // handlePictureResult.
            pickOrTakePictureHandler = CameraPictureLauncher(
                fragment = this,
                viewModelFactory = defaultViewModelProviderFactory,
                onActivityResult = { elapsedMillis: Long ->
                    // Less than five minutes away from the chat does not require unlocking it again
                    if (elapsedMillis < BondConstants.MAX_APP_IN_BACKGROUND_TIME_MS) {
                        (requireContext().applicationContext as SolveRaApplication).chatAuthenticationNeeded = false
                    }
                },
                onResult = { pickResult -> handlePictureResult(bondId, pickResult) },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ChatFragmentBinding.bind(view)

        // The tooltip appears until it is closed. "Open tips" hides it without setting
        // oobeComplete, so it shows again the next time the view is created.
        if (!bondAppPrefs.privateSpace.oobeComplete) {
            val chatTooltip = binding.chatTooltipView
            chatTooltip.visibility = View.VISIBLE

            chatTooltip.setOnTooltipClickListener(
                object : ChatTooltipView.TooltipClickListener {
                    override fun onClose() {
                        bondAppPrefs.privateSpace.oobeComplete = true
                        chatTooltip.visibility = View.GONE
                    }

                    override fun onOpenTips() {
                        chatTooltip.visibility = View.GONE
                        findNavController().navigate(Destination.PrivateSpaceOobe(showWelcomeScreen = false))
                    }
                },
            )
        }

        // stackFromEnd anchors the content to the bottom, so a short chat sits just above the
        // input; reverseLayout=false keeps adapter position 0 at the top.
        linearLayoutManager = LinearLayoutManager(requireContext()).apply {
            stackFromEnd = true
            reverseLayout = false
        }
        headerDecoration = DateHeaderDecoration(requireContext())

        binding.chatMessagesRecyclerView.run {
            adapter = this@ChatFragment.adapter
            layoutManager = linearLayoutManager
            addItemDecoration(headerDecoration)
            addOnItemTouchListener(SwipeGestureListener(requireContext(), this))
            ItemTouchHelper(NoSwipeTouchCallback()).attachToRecyclerView(this)
        }
        // INVISIBLE rather than GONE keeps the list's layout space. It stays hidden until
        // observeMessageList sees at least one message.
        binding.chatMessagesRecyclerView.visibility = View.INVISIBLE

        // The text watcher is bound only afterwards, so this setText does not reach onTextChanged;
        // the send button therefore has to be shown by hand.
        if (bondAppPrefs.privateSpace.savedChatText != null) {
            binding.chatMessageInput.setText(bondAppPrefs.privateSpace.savedChatText)
            binding.sendChatMessageButton.visibility = View.VISIBLE
        }

        bindSendButtonListener()
        bindTakePhotoButtonListener()
        bindTextChangeListener()

        // Every child coroutine is cancelled when the view is destroyed. The non-repeating
        // collectors are launched first, because repeatOnLifecycle suspends this coroutine until
        // then and anything placed after it would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                ConnectionStateCollector(this@ChatFragment).collect()
            }

            launch {
                ChatMessageListCollector(this@ChatFragment).collect()
            }

            launch {
                observeLoadStates()
            }

            // For the view's life, as the pages are submitted: pages that load while the unlock
            // screen covers the chat still show the list.
            launch {
                observeMessageList()
            }

            // The three observers in observeChatMessages are cancelled at each stop and started
            // again at each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeChatMessages()
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the adapter before super unregisters the RecyclerView from the fragment-scoped
        // adapter, so the adapter does not keep the destroyed view hierarchy reachable.
        binding.chatMessagesRecyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    private fun vibrate() {
        // A detached fragment has no context, which gives null here; a null vibrator, or a device
        // without one, returns silently.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

        if (vibrator == null || !vibrator.hasVibrator()) {
            return
        }

        // From API 26 a one-shot 200 ms effect at default amplitude is used; older devices use the
        // deprecated vibrate(long) with the same duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    200,
                    VibrationEffect.DEFAULT_AMPLITUDE,
                ),
            )
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(200)
        }
    }

    private fun logImageSaved(id: Long?) = Timber.d("Image with id: $id saved.")

    override fun onStart() {
        super.onStart()
        // Blocks screenshots and screen recording while the chat is started. onStop clears the
        // flag so that other screens of the same activity are not affected.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
        val application = requireContext().applicationContext as SolveRaApplication
        // The view model is reported as connected only when no unlock is pending.
        if (!application.chatAuthenticationNeeded) {
            chatMessageViewModel.updateChatInfo(connected = true)
        }
    }

    override fun onResume() {
        super.onResume()
        val application = requireContext().applicationContext as SolveRaApplication
        // The root is hidden before the unlock activity covers the screen, so chat content is not
        // shown while it is locked. onResume runs again when that activity returns and shows the
        // root once the flag is clear.
        if (application.chatAuthenticationNeeded) {
            binding.root.visibility = View.GONE
            val intent = Intent(application, PrivateSpaceUnlockActivity::class.java)
            unlockActivityForResult.launch(intent)
        } else {
            binding.root.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        super.onStop()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        chatMessageViewModel.updateChatInfo(connected = false)
    }

    //region Gallery
    private fun handlePictureResult(bondId: String, pickResult: PickResult) {
        // Camera and gallery results launch the same send request; any other result, such as a
        // cancelled pick, is only logged.
        when (pickResult) {
            is PickResult.Camera -> {
                chatPhotoSendActivity.launch(GalleryActivity.PhotoSendRequest(bondId, pickResult.uri))
            }

            is PickResult.Gallery -> {
                chatPhotoSendActivity.launch(GalleryActivity.PhotoSendRequest(bondId, pickResult.uri))
            }

            else -> Timber.d("No picture taken or selected")
        }
    }

    /**
     * Vibrates as feedback, then opens the secret gallery with the bond id, the message id and
     * whether the image was sent by this user.
     */
    override fun onSecretImageClick(messageId: Long, isSentMessage: Boolean) {
        arguments?.getString("bondId")?.let { bondId ->
            vibrate()

            val intent = Intent(requireContext(), SecretGalleryActivity::class.java)
            intent.putExtra("bondId", bondId)
            intent.putExtra("com.quabenor.solvera.EXTRA_CHAT_IMAGE_ID", messageId)
            intent.putExtra("com.quabenor.solvera.EXTRA_CHAT_OWN_IMAGE", isSentMessage)
            this.startActivity(intent)
        }
    }

    override fun onSharedImageClick(messageId: Long) {
        arguments?.getString("bondId")?.let { bondId ->
            val intent = Intent(requireContext(), SharedGalleryActivity::class.java)
            intent.putExtra("bondId", bondId)
            intent.putExtra("com.quabenor.solvera.EXTRA_CHAT_IMAGE_ID", messageId)
            startActivity(intent)
        }
    }
    //endregion

    private fun onTakePhotoClicked(view: View) {
        if (CameraPictureLauncher.hasCameraPermission(requireContext())) {
            selectPhoto()
        } else {
            requestCameraPermission()
        }
    }

    /**
     * The same picker call as the gallery's: no delete option, the picture compressed and
     * encrypted.
     */
    private fun selectPhoto() = pickOrTakePictureHandler.pickOrTakePicture(allowDelete = false, compress = true, encrypt = true)

    private fun requestCameraPermission() {
        requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private val requestCameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) {
        onCameraPermissionResult(it)
    }

    /**
     * The picker is opened after either answer; a denial is only logged.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (!granted) {
            Timber.d("Camera permission not granted!")
        }
        selectPhoto()
    }

    //region View related
    private fun bindSendButtonListener() {
        with(binding) {
            sendChatMessageButton.setOnClickListener {
                // Don't send if message is whitespace-only
                val message = chatMessageInput.text.toString().trim { it <= ' ' }
                if (message.isBlank()) {
                    return@setOnClickListener
                }
                chatMessageViewModel.sendTextChatMessage(message = message)
                // Clearing the field fires onTextChanged with empty text, which hides the send
                // button.
                chatMessageInput.setText("")
                bondAppPrefs.privateSpace.savedChatText = null
            }
        }
    }

    private fun bindTakePhotoButtonListener() {
        binding.takePhotoButton.setOnClickListener { view -> onTakePhotoClicked(view) }
    }

    private fun bindTextChangeListener() {
        binding.chatMessageInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                }

                // Every edit stores the whole draft in prefs, so it is restored the next time the
                // view is created. Empty text hides the button and drops the draft.
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    if (charSequence.isEmpty()) {
                        binding.sendChatMessageButton.visibility = View.GONE
                        bondAppPrefs.privateSpace.savedChatText = null
                        return
                    }
                    binding.sendChatMessageButton.visibility = View.VISIBLE
                    bondAppPrefs.privateSpace.savedChatText = charSequence.toString()
                }

                // A typing signal goes out only for non-blank text. Erasing down to spaces, or the
                // clear after sending, sends none.
                override fun afterTextChanged(editable: Editable) {
                    if (editable.toString().isBlank()) {
                        return
                    }
                    chatMessageViewModel.onTyping()
                }
            },
        )
    }

    /**
     * Switches between two outline drawables. When disabled, the input drops to 0.15 alpha and the
     * photo button to 0.3, and both stop accepting input.
     */
    private fun toggleChatEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            with(binding) {
                chatMessageInputOutline.setBackgroundResource(R.drawable.round_grey_outline)
                chatMessageInput.isEnabled = true
                chatMessageInput.alpha = 1.0f
                takePhotoButton.isEnabled = true
                takePhotoButton.alpha = 1.0f
            }
        } else {
            with(binding) {
                chatMessageInputOutline.setBackgroundResource(R.drawable.round_grey_disabled_outline)
                chatMessageInput.isEnabled = false
                chatMessageInput.alpha = 0.15f
                takePhotoButton.isEnabled = false
                takePhotoButton.alpha = 0.3f
            }
        }
    }

    private fun onUnlockResult(result: ActivityResult) {
        // Only a cancelled unlock leaves the chat; any other result code stays on it and lets
        // onResume decide what is visible.
        if (result.resultCode == Activity.RESULT_CANCELED) {
            findNavController().navigateUp()
        }
    }
    //endregion View related

    internal fun mapMeaningColors(item: ChatAndTouchMessage): ChatAndTouchMessage {
        // For BT1 devices only the start color is mapped, and the result is used for both ends; a
        // null start gives null for both. Other generations map start and end as a pair.
        if (bleBondPrefs.solveRaDeviceType == SolveRaGeneration.BT1) {
            val meaningColor = item.meaningStartColor?.let { colorMapper.mapV1MeaningColor(it) }
            return item.copy(meaningStartColor = meaningColor, meaningEndColor = meaningColor)
        }
        val (startColor, endColor) = colorMapper.mapV2StartEndColors(item.meaningStartColor, item.meaningEndColor)
        return item.copy(meaningStartColor = startColor, meaningEndColor = endColor)
    }

    internal suspend fun onChatReady(chatInfo: ChatMessageViewModel.ChatListState.ReadyChatListState) {
        // The cast widens each element to ChatListItem, so insertSeparators can put the Typing
        // item into the same PagingData. With isTying and messages [a, b], the list becomes [a, b,
        // Typing].
        val pagingData = chatInfo.list
            .map { message -> ChatListItem.ChatAndTouch(mapMeaningColors(message)) as ChatListItem }
            // The partner's typing row goes after the last message.
            .insertSeparators { _, after -> if (after == null && chatInfo.isTying) ChatListItem.Typing else null }
        // Enabled first: submitData suspends for as long as these pages are shown.
        toggleChatEnabled(true)
        adapter.submitData(pagingData)
    }

    internal fun onLastUnseenMessage(lastUnseenMessage: ChatMessage?) {
        val application = requireContext().applicationContext as SolveRaApplication
        // Seen receipts are held back while the chat is locked; a null message is ignored.
        if (!application.chatAuthenticationNeeded && lastUnseenMessage != null) {
            chatMessageViewModel.markMessageAsSeen(lastUnseenMessage)
        }
    }

    internal fun onMessagesAvailable() {
        with(binding) {
            emptyStateImage.visibility = View.GONE
            emptyStateText.visibility = View.GONE
            chatMessagesRecyclerView.visibility = View.VISIBLE
        }
    }

    internal fun onNoMessages() {
        with(binding) {
            emptyStateImage.visibility = View.VISIBLE
            emptyStateText.visibility = View.VISIBLE
            chatMessagesRecyclerView.visibility = View.INVISIBLE
            // The first-open image and text appear once. The flag is then cleared, so later empty
            // states keep the layout's defaults.
            if (bondAppPrefs.privateSpace.firstTimeOpen) {
                emptyStateImage.setImageResource(R.drawable.image_private_space_first_open)
                emptyStateText.text = getString(R.string.chat_private_space_first_open)
                bondAppPrefs.privateSpace.firstTimeOpen = false
            }
        }
    }

    internal fun onPartnerNotReady(partnerName: String) {
        with(binding) {
            chatMessagesRecyclerView.visibility = View.INVISIBLE
            emptyStateImage.visibility = View.VISIBLE
            emptyStateImage.setImageResource(R.drawable.image_chat_partner_not_ready)
            with(emptyStateText) {
                visibility = View.VISIBLE
                // The partner name fills the placeholder in the string resource, using the default
                // locale.
                text = String.format(Locale.getDefault(), getString(R.string.chat_partner_not_ready), partnerName)
            }
        }
        toggleChatEnabled(false)
    }

    internal fun onUsersUiStateChanged(state: ChatMessageViewModel.ChatUsersUiState) {
        // Same colors for both users fall back to the default user color
        val userColor = if (state.userColor == state.partnerColor) -1 else state.userColor
        adapter.updateUserColor(userColor)
        adapter.updatePartnerColor(state.partnerColor)
        // With partner name "P" the hint reads "Message P...".
        binding.chatMessageInput.hint = String.format(Locale.getDefault(), "Message %s...", state.partnerName)
        // The toolbar border shows only in single-user chats.
        binding.toolbarBorder.isVisible = !state.isMultiUser
    }

    internal fun scrollToBottomIfNeeded() {
        val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
        // Scrolls only when the second-to-last row was the last one visible, meaning the user was
        // at the bottom before a row was added. For example, with 10 items and position 8 visible,
        // the list scrolls to 9; a user who has scrolled further up keeps their place.
        if (lastVisiblePosition != RecyclerView.NO_POSITION && lastVisiblePosition == adapter.itemCount - 2) {
            binding.chatMessagesRecyclerView.scrollToPosition(adapter.itemCount - 1)
        }
    }

    internal fun updateAdapter(areClickableButtonsEnabled: Boolean) {
        adapter.setEnabled(areClickableButtonsEnabled)
    }

    // region chat-related listeners
    override fun onScrollToPosition(position: Int) {
        binding.chatMessagesRecyclerView.scrollToPosition(position)
    }

    override fun onAddTouchMeaning(touchMessageServerId: String, touchPattern: List<Long>, isMessageFromPartner: Boolean) {
        val intent = Intent(requireContext(), TouchMeaningActivity::class.java).apply {
            putExtra("com.quabenor.solvera.EXTRA_TOUCH_MESSAGE_ID", touchMessageServerId)
            putExtra("com.quabenor.solvera.EXTRA_TOUCH_MESSAGE_IS_RECEIVED", isMessageFromPartner)
            putExtra("com.quabenor.solvera.EXTRA_TASK_OPEN_SOURCE", "Chat")
        }
        startActivity(intent)
    }

    override fun onTouchSelectedListener(message: ChatAndTouchMessage) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Playback runs in the view lifecycle scope, so it stops when the view is destroyed.
            TouchMessagePlayer(message, this@ChatFragment).play()
        }
    }
    // endregion chat-related listeners

    private fun CoroutineScope.observeChatMessages() {
        launch { observeUsersState() }
        launch { observeHasMessages() }
        launch { observeUnseenMessage() }
    }

    /**
     * The second distinctUntilChanged collapses refresh changes that map to the same Boolean. A
     * move from NotLoading to Error, for example, is logged as "loaded" only once.
     */
    private suspend fun observeLoadStates() {
        // Only refresh changes matter here, so append and prepend updates are not logged again.
        // This layout has no loading placeholder (shimmer), so the state is only logged.
        adapter.loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .map { it.refresh is LoadState.Loading }
            .distinctUntilChanged()
            .collect { loading ->
                when (loading) {
                    true -> {
                        Timber.d("Chat messages loading")
                    }

                    false -> {
                        Timber.d("Chat messages loaded")
                    }
                }
            }
    }

    private suspend fun observeUsersState() {
        chatMessageViewModel.usersUiState.collect { state ->
            onUsersUiStateChanged(state)
        }
    }

    /**
     * On every page update the loaded snapshot is cut down to real messages. Typing rows and
     * unloaded null slots are dropped, and the result feeds the date headers and the empty-state
     * switch.
     */
    private suspend fun observeMessageList() {
        adapter.onPagesUpdatedFlow
            .map {
                adapter.snapshot().items.filterIsInstance<ChatListItem.ChatAndTouch>().map { it.item }
            }
            .collect { messages ->
                headerDecoration.submitList(messages)
                if (messages.isEmpty()) {
                    onNoMessages()
                } else {
                    onMessagesAvailable()
                }
            }
    }

    private suspend fun observeHasMessages() {
        // After each page update, such as the typing row being added, the list is kept pinned to
        // the bottom; collectLatest drops a pending check when a newer update arrives.
        adapter.onPagesUpdatedFlow
            .map { adapter.snapshot().items.any { item ->  item is ChatListItem.Typing } }
            .collectLatest {
                scrollToBottomIfNeeded()
            }
    }

    private suspend fun observeUnseenMessage() {
        chatMessageViewModel.lastUnseenMessageFlow.collect { unseenMessage ->
            onLastUnseenMessage(unseenMessage)
        }
    }

    companion object {
        /**
         * The id is stored under the same "bondId" key that onCreate and the image click handlers
         * read.
         */
        fun newInstance(bondId: String): ChatFragment = ChatFragment().apply {
            arguments = Bundle().apply {
                putString("bondId", bondId)
            }
        }
    }
}
