/*
 * Shows one heartbeat's detail screen, keyed by the navigation argument localId, and sends the
 * user on to sharing, editing, deleting, sending to the watch or attaching a photo memory. A
 * collector started in onViewCreated watches that heartbeat's flow and redraws the name, date,
 * buttons, photo, dot, color and animation on each emission. Answers from other screens come back
 * two ways: fragment result listeners set in onCreate and cleared in onDestroy, and
 * saved-state-handle LiveData observed per view. The binding is usable only between onCreateView
 * and onDestroyView.
 */
package com.quabenor.heart.ui.heartbeat

import androidx.core.os.BundleCompat
import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
import com.quabenor.solvera.heartcommon.ui.wear2.Wear2Result
import com.quabenor.solvera.helpers.CameraPictureLauncher
import com.quabenor.solvera.helpers.PickResult
import com.quabenor.heart.R
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel
import com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatDetailViewModel
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import app.analytics.HeartAnalytics
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HeartbeatItemBinding
import heartbeat.items.HeartMemoryStorageInfo
import timber.log.Timber
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HeartbeatDetailFragment : HeartbeatDetailFragmentBase() {

    private val viewModel: HeartbeatDetailViewModel by viewModels()
    private val heartMainViewModel: HeartMainViewModel by activityViewModels()
    private val args: HeartbeatDetailFragmentArgs by navArgs()
    /**
     * Whatever the user answers, the picker is opened next; a denial is only logged. Registering
     * as a field initializer meets the AndroidX rule that launchers be registered before the
     * fragment reaches STARTED.
     */
    private val requestCameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (!granted) Timber.d("Camera permission not granted!")
        selectMemory()
    }

    private var _binding: HeartbeatItemBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var heartColorHelper: HeartColorMapper

    @Inject
    lateinit var heartAnalytics: HeartAnalytics

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var pickOrTakePictureHandler: CameraPictureLauncher

    private fun createHeartbeatDetailsMenu() {
        // Tied to viewLifecycleOwner at RESUMED, so the items appear only while the view is
        // resumed and are removed without any manual cleanup.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.heartbeat_edit_detail, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // The lookups run in a coroutine, so the delete-picture visibility and the share
                // title are set after onPrepareMenu has already returned.
                viewLifecycleOwner.lifecycleScope.launch {
                    menu.findItem(R.id.action_edit_heartbeat_delete_picture)?.isVisible =
                        viewModel.hasMemory(args.localId)

                    menu.findItem(R.id.action_share_heartbeat)?.title =
                        if (viewModel.showNewFeatureMenu()) {
                            getString(R.string.action_share_text)
                        } else {
                            getString(R.string.action_share_link)
                        }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_delete_heartbeat -> {
                        deleteHeartbeatDialog()
                    }
                    R.id.action_edit_heartbeat_delete_picture -> {
                        deleteMemoryDialog()
                    }
                    // Starts the photo flow, then sets the title to the link text whatever the
                    // title was before.
                    R.id.action_share_heartbeat -> {
                        onUploadPhoto()
                        menuItem.title = getString(R.string.action_share_link)
                    }
                    R.id.action_edit_heartbeat_details -> {
                        // The edit-details item just goes back.
                        requireActivity().onBackPressed()
                    }
                    R.id.action_edit_heartbeat_name -> {
                        findNavController().navigate(
                            HeartbeatFragmentDirections.toEditNameFragment(
                                localId = args.localId
                            )
                        )
                    }
                    R.id.action_edit_heartbeat_repeats -> {
                        findNavController().navigate(
                            HeartbeatFragmentDirections.toHeartbeatCountChoose(
                                localId = args.localId,
                            )
                        )
                    }
                    R.id.action_edit_heartbeat_color -> {
                        findNavController().navigate(
                            HeartbeatFragmentDirections.toEditColorFragment(
                                localId = args.localId
                            )
                        )
                    }
                    else -> return false
                }
                // Only the ids listed above count as handled; any other id falls to the else
                // branch and returns false.
                return true
            }

            override fun onMenuClosed(menu: Menu) {}
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * No dialog appears if the heartbeat cannot be found. The title is the same in both branches;
     * only the message changes for a selected heartbeat.
     */
    private fun deleteHeartbeatDialog() {
        viewLifecycleOwner.lifecycleScope.launch {
            val heartbeat = viewModel.findHeartbeat(args.localId) ?: return@launch
            val title: String
            val message: String

            if (heartbeat.selected) {
                title = getString(R.string.wear_title_delete_heartbeat, heartbeat.name)
                message = getString(R.string.wear_message_delete_selected_heartbeat)
            } else {
                title = getString(R.string.wear_title_delete_heartbeat, heartbeat.name)
                message = getString(R.string.wear_message_delete_heartbeat, heartbeat.name)
            }
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.action_cancel) { _, _ -> }
                .setPositiveButton(R.string.action_delete) { _, _ ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Delete runs before the pop inside one coroutine, so the screen leaves
                        // only after the delete call has returned.
                        viewModel.delete(args.localId)
                        findNavController().popBackStack()
                    }
                }
                .show()
        }
    }

    /**
     * Clears the memory through the view model and resets the heart view at once;
     * updateMemoryAndDot never clears a photo, so this reset is what removes it from the screen.
     */
    fun deleteMemory() {
        viewModel.deleteMemory(args.localId)
        binding.heartView.reset()
    }

    private fun deleteMemoryDialog() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Used only as an existence check: with no heartbeat, no dialog is shown.
            viewModel.findHeartbeat(args.localId) ?: return@launch
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.wear_title_delete_memory))
                .setMessage(
                    getString(R.string.wear_message_delete_memory)
                )
                .setNegativeButton(R.string.action_cancel) { _, _ -> }
                .setPositiveButton(R.string.action_delete) { _, _ ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        deleteMemory()
                    }
                }
                .show()
        }
    }

    /**
     * Three outcomes: paired and always advertising opens the Wear2 screen with the pattern as an
     * IntArray; paired but not advertising opens the wake-up screen with retryAfterDfu false; not
     * paired marks the view model as awaiting and opens the connect intro, whose answer arrives
     * through the CONNECTING_BUNDLE listener.
     */
    private fun goToWearHeartbeat() {
        if (viewModel.isPaired()) {
            if (viewModel.isAlwaysAdvertising()) {
                viewLifecycleOwner.lifecycleScope.launch {
                    val item = viewModel.findHeartbeat(args.localId) ?: return@launch
                    findNavController().navigate(
                        HeartbeatFragmentDirections.actionGlobalWear2(
                            pattern = item.pattern.toIntArray(),
                        )
                    )
                }
            } else {
                findNavController().navigate(
                    HeartbeatFragmentDirections.actionGlobalWakeUp(
                        retryAfterDfu = false,
                    )
                )
            }
        } else {
            viewModel.awaitingConnect()
            findNavController().navigate(
                HeartbeatFragmentDirections.actionGlobalConnectIntro()
            )
        }
    }

    /**
     * The view model is told first; the picker then opens directly if camera permission is held,
     * or after the permission prompt otherwise.
     */
    private fun onUploadPhoto() {
        viewModel.onUploadPhoto()
        val context = requireContext()
        if (CameraPictureLauncher.hasCameraPermission(context)) {
            selectMemory()
        } else {
            requestCameraPermission()
        }
    }

    private fun requestCameraPermission() {
        requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun selectMemory() {
        pickOrTakePictureHandler.pickOrTakePicture(
            allowDelete = false,
            compress = true,
            encrypt = false,
        )
    }

    fun startAnimation(pattern: List<Int>) {
        binding.heartView.startPlaying(pattern)
    }

    /**
     * Selected heartbeat: the main button shares and the link button is hidden. Not selected: the
     * main button sends to the watch and the link button shares and is shown again, undoing a hide
     * from an earlier emission.
     */
    fun updateButtonsUi(heartbeat: HeartbeatItem) {
        val selected = heartbeat.selected
        val localId = heartbeat.localId
        binding.apply {
            if (selected) {
                btnAction.apply {
                    setText(R.string.heartbeat_details_share_text)
                    setOnClickListener {
                        findNavController().navigate(
                            HeartbeatFragmentDirections.actionGlobalShareHeartbeat(
                                info = ShareHeartbeatInfo(
                                    null,
                                    localId = localId
                                )
                            )
                        )
                    }
                }

                btnLink.isVisible = false
            } else {
                btnAction.apply {
                    setText(R.string.heartbeat_details_btn_send_to_watch)
                    setOnClickListener {
                        goToWearHeartbeat()
                    }
                }

                btnLink.apply {
                    setText(R.string.heartbeat_details_share_text)
                    setOnClickListener {
                        findNavController().navigate(
                            HeartbeatFragmentDirections.actionGlobalShareHeartbeat(
                                info = ShareHeartbeatInfo(
                                    null,
                                    localId = localId
                                )
                            )
                        )
                    }
                    isVisible = true
                }
            }
        }
    }

    /**
     * The name uses the normal shade and the heart view the darker shade of the same color value.
     */
    fun updateColorUi(color: Int) {
        binding.apply {
            heartbeatName.setTextColor(heartColorHelper.getLatestNormalColor(color))
            heartView.updateColor(heartColorHelper.getLatestDarkerColor(color))
        }
    }

    /**
     * A local image URI wins over a storage reference with its timestamp; with neither, the
     * current photo is left as it is. The dot shows only when there is no valid image and the
     * heartbeat is selected; for example, a selected heartbeat without a photo shows it, while an
     * unselected one never does.
     */
    fun updateMemoryAndDot(heartbeat: HeartbeatItem) {
        val info = HeartMemoryStorageInfo.fromHeartbeatItem(heartbeat)
        binding.apply {
            if (info.hasMemory) {
                if (info.imageUri != Uri.EMPTY) {
                    heartView.setPhoto(info.imageUri)
                } else if (info.storageReference != null) {
                    heartView.setPhoto(info.storageReference, info.imageTimestamp)
                }
            }
            if (!info.hasValidImage() && heartbeat.selected) {
                heartView.setDotVisibility(true)
            } else {
                heartView.setDotVisibility(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Goes on to Wear2 only when all three hold: paired, awaiting state Connected and the
        // bundle flag true. Awaiting is reset before the lookup, and a missing heartbeat ends the
        // step without navigating.
        setFragmentResultListener("CONNECTING_BUNDLE") { _, bundle ->
            val connectedCompleted = bundle.getBoolean("CONNECTED_COMPLETED")
            if (viewModel.isPaired() && viewModel.awaitingState.value == HeartbeatDetailViewModel.HeartbeatDetailState.Connected && connectedCompleted) {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.resetAwaiting()
                    val item = viewModel.findHeartbeat(args.localId) ?: return@launch
                    findNavController().navigate(
                        HeartbeatFragmentDirections.actionGlobalWear2(pattern = item.pattern.toIntArray())
                    )
                }
            }
        }

        // A missing or non-Wear2Result state ends the listener early.
        setFragmentResultListener("WEARING_RESULT") { _, bundle ->
            val wearing =
                BundleCompat.getSerializable(bundle, "WEARING_STATE", Wear2Result::class.java)
                    ?: return@setFragmentResultListener

            // containsKey keeps a missing count distinct from zero, since getInt alone would
            // return 0 for an absent key.
            val previousHeartPlayCount =
                if (bundle.containsKey("PREVIOUS_HEART_PLAY_COUNT")) {
                    bundle.getInt("PREVIOUS_HEART_PLAY_COUNT")
                } else {
                    null
                }

            // Only WEARING acts: the heartbeat becomes the one in use with the previous count, the
            // stack pops back to heartbeatFragment while keeping it, and the main view model is
            // then told. Every other result is ignored.
            when (wearing) {
                Wear2Result.WEARING -> {
                    viewModel.replaceHeartbeatInUse(
                        localId = args.localId,
                        latestHeartPlayCount = previousHeartPlayCount
                    )
                    findNavController().popBackStack(R.id.heartbeatFragment, false)
                    heartMainViewModel.heartbeatWear()
                }
                else -> {}
            }
        }

        // A camera or gallery URI leads to the memory-area editor; any other result is logged and
        // dropped. The edited image comes back through the "result_uri" key observed in
        // onViewCreated.
        pickOrTakePictureHandler = CameraPictureLauncher(
            fragment = this@HeartbeatDetailFragment,
            defaultViewModelProviderFactory,
            onResult = onResult@{ result ->
                val uri = when (result) {
                    is PickResult.Camera -> result.uri
                    is PickResult.Gallery -> result.uri
                    else -> {
                        Timber.e("No picture taken or selected")
                        return@onResult
                    }
                }
                findNavController().navigate(
                    HeartbeatFragmentDirections.detailToEditMemoryAreaFragment(
                        uri = uri,
                    )
                )
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HeartbeatItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Removes the two listeners registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearFragmentResultListener("CONNECTING_BUNDLE")
        clearFragmentResultListener("WEARING_RESULT")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed view alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createHeartbeatDetailsMenu()

        // Each observer removes its key after reading it, so a value already handled is not
        // delivered again when the view is recreated on this back stack entry.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<Boolean>("SHARE_SUCCESS")
                .observe(viewLifecycleOwner) { res ->
                    savedStateHandle.remove<Boolean>("SHARE_SUCCESS")
                    // A true result leaves this screen; false only clears the key.
                    if (res) findNavController().popBackStack()
                }

            savedStateHandle.getLiveData<Boolean>("DFU_SUCCESS")
                .observe(viewLifecycleOwner) { res ->
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("DFU_SUCCESS")
                    // After a successful firmware update the flow goes on to Wear2 with the
                    // current pattern, as goToWearHeartbeat does when paired and advertising.
                    if (res) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            val item = viewModel.findHeartbeat(args.localId) ?: return@launch
                            findNavController().navigate(
                                HeartbeatFragmentDirections.actionGlobalWear2(pattern = item.pattern.toIntArray())
                            )
                        }
                    }
                }

            savedStateHandle.getLiveData<Uri>("result_uri")
                .observe(viewLifecycleOwner) { resultUri ->
                    savedStateHandle.remove<Uri>("result_uri")
                    // Only hands the URI to the view model; nothing on screen is changed here
                    // directly.
                    viewModel.saveMemory(localId = args.localId, memoryUri = resultUri)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again from a fresh
            // collect when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.getByLocalIdFlow(args.localId).collect { heartbeat ->
                        if (heartbeat == null) {
                            // A null heartbeat pops back past onBoardingFragment, removing it too
                            // because inclusive is true.
                            findNavController().popBackStack(R.id.onBoardingFragment, true)
                            return@collect
                        }

                        binding.apply {
                            recordedOn.text = getString(
                                R.string.heartbeat_recorded_on_date,
                                DateUtils.getDateTimeString(heartbeat.createDate)
                            )

                            heartbeatName.text = heartbeat.name
                        }

                        // These four run on every emission in this order, so the buttons, photo,
                        // color and animation always match the latest heartbeat.
                        updateButtonsUi(heartbeat)
                        updateMemoryAndDot(heartbeat)
                        updateColorUi(heartbeat.color)
                        // The pattern starts playing again on each emission, even when only
                        // another field changed.
                        startAnimation(heartbeat.pattern)
                    }
                }
            }
        }
    }
}
