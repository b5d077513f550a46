/*
 * Runs the secure chat screen for one partner, whose number comes from the "partnerNumber" intent
 * extra. onCreate logs notification opens, marks the window secure, passes the partner number to
 * ChatMessageViewModel and wires the toolbar. While the screen is started, it collects the view
 * model's user state and message list to refresh the toolbar header. instantiateChat places the
 * chat fragment, both at creation and again after the unlock screen returns OK. A long press on
 * the gallery sets an application-wide flag, and onResume reads that flag to decide whether to
 * request unlock when the user comes back.
 */
package com.quabenor.solvera

import analytics.BondAnalytics
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.databinding.ActivityChatBinding
import com.quabenor.solvera.fragments.ChatFragment
import com.quabenor.solvera.fragments.ChatHelpDialogFragment
import com.quabenor.solvera.fragments.ChatInfoDialogFragment
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.helpers.FirebaseStorageHelper
import com.quabenor.solvera.helpers.PartnerDetails
import com.quabenor.solvera.models.EncounterInfo
import com.quabenor.solvera.viewmodels.ChatMessageViewModel
import com.quabenor.solvera.viewmodels.ChatMessageViewModel.ChatListState
import com.quabenor.solvera.viewmodels.ChatMessageViewModel.PartnerUiState
import com.quabenor.solvera.viewmodels.ChatMessageViewModel.UserUiState
import com.quabenor.solvera.viewmodels.ChatMessageViewModel.UsersUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class ChatActivity : BaseBindingActivity<ActivityChatBinding>(), LifecycleOwner,
  ChatFragment.AddTouchMeaningListener {

  private val chatMessageViewModel: ChatMessageViewModel by viewModels { viewModelFactory }

  @Inject
  lateinit var bondAppPrefs: BondAppPrefs

  @Inject
  lateinit var bondAnalytics: BondAnalytics

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Handles the unlock screen started by requestAuthentication: OK rebuilds the chat through
   * instantiateChat, CANCELED closes this screen, and any other result code is ignored.
   */
  private val activityForResult =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        instantiateChat()
      } else if (result.resultCode == Activity.RESULT_CANCELED) {
        finish()
      }
    }

  /**
   * The receivers are nullable, so a missing intent or extras bundle yields null instead of
   * throwing.
   */
  private val Bundle?.partnerNumber: String? get() = this?.getString("partnerNumber")
  private val Intent?.partnerNumber: String? get() = this?.extras.partnerNumber

  private fun checkNotificationIntent() {
    // Only intents with this action count as notification opens; the title and description are
    // passed on even when they are null.
    if (intent.action == "FromNotificationAction") {
      val navigationTitle = intent.getStringExtra("NotificationTitle")
      val navigationMessage = intent.getStringExtra("NotificationDescription")
      bondAnalytics.trackPushNotificationClicked(
        navigationTitle,
        navigationMessage
      )
    }
  }

  /**
   * The OOBE screen opens at most once, because the pref is set right after it is started; the
   * fragment is still committed beneath it. replace with the same container and tag swaps in a
   * fresh fragment when this runs again after unlock, instead of stacking another one. Without a
   * partner number, no fragment is added.
   */
  private fun instantiateChat() {
    if (!bondAppPrefs.privateSpace.oobeShown) {
      showOobe()
      bondAppPrefs.privateSpace.oobeShown = true
    }

    intent.partnerNumber?.let { partnerNumber ->
      supportFragmentManager.beginTransaction()
        .replace(
          R.id.container_fragment_chat,
          ChatFragment.newInstance(partnerNumber),
          ChatFragment.TAG
        )
        .commit()
    }
  }

  /**
   * Nothing is drawn until both user and partner are present. When both share a color, the user
   * avatar is drawn white so the two differ; for example, both red gives a white user avatar and a
   * red partner avatar.
   */
  private fun onUsersUiStateChanged(usersUiState: UsersUiState) {
    val user = usersUiState.user ?: return
    val partner = usersUiState.partner ?: return
    val twins = user.color == partner.color

    updateUserUi(user, twins)
    updatePartnerUi(partner)
    // When encounter info or partner details are null, the toolbar keeps whatever it showed
    // before.
    partner.encounterInfo?.let { updateEncounterInfo(it) }

    usersUiState.partnerDetails?.let { updatePartnerDetails(it) }
  }

  private fun requestAuthentication() {
    val intent = Intent(this, PrivateSpaceUnlockActivity::class.java)
    activityForResult.launch(intent)
  }

  private fun showOobe() {
    val intent = Intent(this, PrivateSpaceOOBEActivity::class.java)
    val extras = Bundle().apply {
      putBoolean("com.quabenor.solvera.EXTRA_SHOW_OOBE_WELCOME", true)
    }
    intent.putExtras(extras)
    startActivity(intent)
  }

  private fun updateEncounterInfo(encounterInfo: EncounterInfo) {
    Timber.d("Encounter date on updateEncounterInfo: %s", encounterInfo)
    with(binding.toolbarChat) {
      // A positive count, such as 3, shows "3" over the encounter heart; today or a past date
      // (zero or less) shows the plain heart. The plain heart is made INVISIBLE, so it keeps its
      // space, while the others are made GONE.
      val daysUntil = DateUtils.daysUntil(encounterInfo.encounterDate.time).toInt()
      if (daysUntil > 0) {
        imageHeart.visibility = View.INVISIBLE
        imageHeartEncounter.visibility = View.VISIBLE
        textHeartEncounter.visibility = View.VISIBLE
        textHeartEncounter.text = daysUntil.toString()
      } else {
        imageHeart.visibility = View.VISIBLE
        imageHeartEncounter.visibility = View.GONE
        textHeartEncounter.visibility = View.GONE
      }
    }
  }

  private fun updatePartnerDetails(partnerDetails: PartnerDetails) {
    with(binding.toolbarChat) {

      // When the partner is not sharing, the header shows offline and not typing, whatever
      // chatInfo says.
      if (partnerDetails.sharing) {
        chatHeaderPartnerPhoto.setOnline(partnerDetails.chatInfo.connected)
        chatHeaderTypingText.visibility =
          if (partnerDetails.chatInfo.typing) View.VISIBLE else View.GONE
      } else {
        chatHeaderPartnerPhoto.setOnline(false)
        chatHeaderTypingText.visibility = View.GONE
      }
    }
  }

  private fun updatePartnerUi(partner: PartnerUiState) {
    with(binding.toolbarChat.chatHeaderPartnerPhoto) {
      setColor(partner.color)
      // The color is set first, so reset keeps it. A photo is loaded from a storage reference
      // keyed by phone number, with the version passed along.
      if (!partner.hasImage) {
        reset()
      } else {
        setPhoto(FirebaseStorageHelper.getImageStorageReference(partner.phoneNumber), partner.version)
      }
    }
  }

  private fun updateUserUi(user: UserUiState, twins: Boolean) {
    with(binding.toolbarChat.chatHeaderUserPhoto) {
      setColor(if (twins) {
        Color.WHITE
      } else {
        user.color
      })
      if (!user.hasImage) {
        reset()
      } else {
        setPhoto(FirebaseStorageHelper.getImageStorageReference(user.phoneNumber), user.version)
      }
    }
  }

  /**
   * ChatFragment calls this through the listener set in onAttachFragment; pattern is not
   * forwarded. overridePendingTransition(0, 0) after startActivity turns off the opening
   * animation.
   */
  override fun addTouchMeaning(messageId: String, pattern: List<Long>, isReceived: Boolean) {

    val intent = Intent(this, TouchMeaningActivity::class.java)
    intent.putExtra("com.quabenor.solvera.EXTRA_TOUCH_MESSAGE_ID", messageId)
    intent.putExtra("com.quabenor.solvera.EXTRA_TOUCH_MESSAGE_IS_RECEIVED", isReceived)
    intent.putExtra("com.quabenor.solvera.EXTRA_TASK_OPEN_SOURCE", "Chat")
    bondAnalytics.trackEnterScreen("Add Meaning", "Chat")
    startActivity(intent)
    overridePendingTransition(0, 0)
  }

  /**
   * Closing the screen also skips the exit animation.
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(0, 0)
  }

  override fun getViewBinding(): ActivityChatBinding {
    return ActivityChatBinding.inflate(layoutInflater)
  }

  /**
   * The listener is set each time a ChatFragment attaches, including the fresh one from
   * instantiateChat.
   */
  override fun onAttachFragment(fragment: Fragment) {
    if (fragment is ChatFragment) {
      fragment.addTouchMeaningListener = this
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    overridePendingTransition(0, 0)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    checkNotificationIntent()
    // FLAG_SECURE blocks screenshots and blanks the screen in recents.
    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

    // This is set before the collectors below start, so the view model knows the pair whose state
    // it emits.
    intent.partnerNumber?.let { partnerNumber ->
      chatMessageViewModel.setPairedUserPhoneNumber(partnerNumber)
    }


    binding.toolbarChat.chatToolbar.apply {
      setNavigationOnClickListener {
        onBackPressed()
      }
      setNavigationIcon(R.drawable.quick_response_back_white)
    }

    binding.toolbarChat.chatGalleryButton.apply {
      setOnClickListener {
        // Reads the activity's intent on each click and opens the shared gallery only if a partner
        // number exists.
        intent.partnerNumber?.let { partnerNumber ->
          val intent = Intent(this@ChatActivity, SharedGalleryActivity::class.java).apply {
            putExtra("partnerNumber", partnerNumber)
          }
          startActivity(intent)
        }
      }
      // Setting the flag makes onResume request unlock when the user returns from the secret
      // gallery. The press is consumed (true) only when a partner number exists.
      setOnLongClickListener {
        intent.partnerNumber?.let { partnerNumber ->
          val app = applicationContext as? SolveRaApplication
          app?.setChatAuthenticationNeeded(true)
          val intent = Intent(this@ChatActivity, SecretGalleryActivity::class.java).apply {
            putExtra("partnerNumber", partnerNumber)
          }
          startActivity(intent)
          return@setOnLongClickListener true
        }
        false
      }
    }

    binding.toolbarChat.chatHeaderUserPhoto.setOnClickListener {
      ChatInfoDialogFragment().show(supportFragmentManager, ChatInfoDialogFragment.TAG)
    }

    binding.toolbarChat.chatHeaderPartnerPhoto.setOnClickListener {
      ChatHelpDialogFragment().show(supportFragmentManager, ChatHelpDialogFragment.TAG)
    }


    // repeatOnLifecycle cancels both collectors when the screen stops and restarts them when it
    // starts again, so the header only updates while the screen is visible.
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          chatMessageViewModel.usersUiState.collect {
            onUsersUiStateChanged(it)
          }
        }
        launch {
          // The gallery button stays disabled while the message list is Loading.
          chatMessageViewModel.chatMessageList.collectLatest {
            binding.toolbarChat.chatGalleryButton.isEnabled = it !is ChatListState.Loading
          }
        }
      }
    }

    instantiateChat()
  }

  /**
   * The home item goes back, and super still decides the return value.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
      }
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    val app = applicationContext as SolveRaApplication
    // The flag is cleared before launching, so unlock is asked once; when the unlock screen
    // returns, onResume runs again and finds the flag false.
    if (app.isChatAuthenticationNeeded) {
      app.setChatAuthenticationNeeded(false)
      requestAuthentication()
    }
  }

  companion object {

    val TAG: String = ChatActivity::class.java.simpleName
  }
}
