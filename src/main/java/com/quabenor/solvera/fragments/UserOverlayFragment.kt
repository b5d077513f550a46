/*
 * A bottom sheet that shows one user's bracelet card: name, photo, sharing status, do-not-disturb,
 * bracelet battery, place name, local time and weather. onViewCreated collects the view model's
 * state flow while the view is at least STARTED. For each emission it runs updateUserUi,
 * updateDnd, updateBattery and updateUserStatus in that order. updateUserUi chooses between the
 * not-sharing prompt, the location-unavailable message and the location, time and weather details,
 * toggling visibility and swapping between two drawables loaded once in onCreate. The binding
 * exists only between onCreateView and onDestroyView, so every update must run inside that window.
 */
package com.quabenor.solvera.fragments

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui.binding.BraceletCardBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quabenor.solvera.Destination
import com.quabenor.solvera.R
import com.quabenor.solvera.bondtouchble.bluetooth.BondBatteryInfo
import com.quabenor.solvera.helpers.LocationDetails
import com.quabenor.solvera.helpers.LocationHelper
import com.quabenor.solvera.helpers.TemperatureFormatter
import com.quabenor.solvera.helpers.WeatherIconHelper
import com.quabenor.solvera.helpers.closestWeather
import com.quabenor.solvera.models.SharingState
import com.quabenor.solvera.viewmodels.UserOverlayViewModel
import kotlinx.coroutines.launch
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import java.util.Locale

class UserOverlayFragment : BottomSheetDialogFragment() {
  companion object {
    val TAG: String = UserOverlayFragment::class.java.simpleName
  }

  /**
   * Must be assigned before updateWeatherInfo reaches a usable weather entry; reading a lateinit
   * property before assignment throws.
   */
  lateinit var temperatureHelper: TemperatureFormatter

  internal val userOverlayViewModel: UserOverlayViewModel by viewModels()

  private var _binding: BraceletCardBinding? = null

  // This property is only valid between onCreateView and
  // onDestroyView.
  private val binding get() = _binding!!

  /**
   * The border drawable marks a card whose data is missing (battery level -1 or no location), and
   * the background drawable marks a card whose data is present.
   */
  private var cardBorderDrawable: Drawable? = null
  private var cardBackgroundDrawable: Drawable? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    cardBackgroundDrawable =
      ContextCompat.getDrawable(requireContext(), R.drawable.bracelet_info_background)
    cardBorderDrawable = ContextCompat.getDrawable(
      requireContext(), R.drawable.bracelet_info_border
    )
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Once the dialog is shown, the sheet is forced fully open instead of resting at a peek
    // height.
    dialog.setOnShowListener {
      val d = this@UserOverlayFragment.dialog as BottomSheetDialog
      d.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Stored in the nullable field so onDestroyView can release it.
    _binding = BraceletCardBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the reference keeps the fragment from holding views after they are destroyed; any
    // later use of binding throws.
    _binding = null
  }

  override fun onStart() {
    super.onStart()
    // Location updates are requested again each time the sheet starts.
    LocationHelper.requestLocationUpdates(requireContext())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewLifecycleOwner.lifecycleScope.launch {
      // Collection is cancelled when the view drops below STARTED and restarts when it returns, so
      // the binding is not touched while the sheet is stopped.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          userOverlayViewModel.stateFlow.collect {
            updateUserUi(it)
            updateDnd(it.isDndMode)
            updateBattery(it.batteryInfo)
            updateUserStatus(it.userStatus)
          }
        }
      }
    }
  }

  /**
   * Restores the container and its filled background, but not its text children;
   * updateLocationAndTimezone re-shows those.
   */
  private fun hideLocationUnavailable() {
    with(binding) {
      textLocationUnavailable.visibility = View.GONE
      imageLocationUnavailable.visibility = View.GONE
      viewLocationData.apply {
        background = cardBackgroundDrawable
        visibility = View.VISIBLE
      }
    }
  }

  /**
   * Hides the not-sharing prompt and the unavailable message and restores the filled background;
   * the location text and weather visibility are left for the steps that follow in updateUserUi.
   */
  private fun hideNotSharingInfo() {
    with(binding) {
      viewLocationDataNeeded.visibility = View.INVISIBLE
      textLocationNeeded.visibility = View.GONE
      textLocationNeededSettings.visibility = View.GONE

      textLocationUnavailable.visibility = View.GONE
      imageLocationUnavailable.visibility = View.GONE

      viewLocationData.background = cardBackgroundDrawable
    }
  }

  private fun hideWeatherInfo() {
    with(binding) {
      textTemperature.visibility = View.INVISIBLE
      weatherImage.visibility = View.INVISIBLE
    }
  }

  /**
   * Besides showing the message, this asks for location updates again when an activity is
   * attached. The weather icon is not hidden here, so callers pair it with hideWeatherInfo.
   */
  private fun showLocationUnavailable() {
    activity?.let {
      LocationHelper.requestLocationUpdates(it)
    }

    with(binding) {
      viewLocationData.visibility = View.VISIBLE
      viewLocationData.background = cardBorderDrawable
      textLocation.visibility = View.INVISIBLE
      textTime.visibility = View.INVISIBLE
      imageDot.visibility = View.INVISIBLE
      textTemperature.visibility = View.INVISIBLE

      textLocationUnavailable.visibility = View.VISIBLE
      imageLocationUnavailable.visibility = View.VISIBLE
    }
  }

  private fun showNotSharingInfo() {
    // This makes viewLocationData visible, so it must run before the block below sets it INVISIBLE
    // again.
    hideLocationUnavailable()

    with(binding) {
      weatherImage.visibility = View.INVISIBLE
      viewLocationData.visibility = View.INVISIBLE
      textLocation.visibility = View.INVISIBLE
      textTime.visibility = View.INVISIBLE
      imageDot.visibility = View.INVISIBLE
      textTemperature.visibility = View.INVISIBLE

      viewLocationDataNeeded.visibility = View.VISIBLE
      textLocationNeeded.visibility = View.VISIBLE
      textLocationNeededSettings.apply {
        visibility = View.VISIBLE
        // Opens the personal details screen and closes the sheet.
        setOnClickListener {
          this@UserOverlayFragment.findNavController().navigate(Destination.PersonalDetailsGraph)
          dismiss()
        }
      }

      // Moves the bracelet view's end constraint to the end of bracelet_background, so it can
      // widen into the space of the hidden location view.
      val params = viewBraceletData.layoutParams as ConstraintLayout.LayoutParams
      params.endToEnd =
        R.id.bracelet_background
      viewBraceletData.layoutParams = params
    }
  }

  internal fun updateBattery(batteryInfo: BondBatteryInfo) {
    with(binding) {
      // A level of -1 means no reading: 80 gets the filled background, while -1 gets the border.
      viewBraceletData.background = if (batteryInfo.batteryLevel != -1) {
        cardBackgroundDrawable
      } else {
        cardBorderDrawable
      }

      //  update battery
      braceletStatus.setBatteryLevel(
        batteryInfo.batteryLevel,
        batteryInfo.isBatteryLow,
        batteryInfo.isCharging,
      )
    }
  }

  internal fun updateDnd(isInDndMode: Boolean) {
    with(binding) {
      //  update dnd
      imageDndHalfMoon.visibility = if (isInDndMode) {
        View.VISIBLE
      } else {
        View.GONE
      }
    }
  }

  private fun updateLocationAndTimezone(locationDetails: LocationDetails) {
    val adminAreaName = locationDetails.adminAreaName
    val timeZoneId = locationDetails.timezone

    // Only when both fields are blank is the location treated as unavailable. If the area is
    // "Bavaria" and the timezone is blank, the name shows while the dot and time stay hidden.
    if (adminAreaName.isBlank() && timeZoneId.isBlank()) {
      showLocationUnavailable()
      return
    }
    with(binding) {
      viewLocationData.visibility = View.VISIBLE
      textLocation.apply {
        // Names longer than 20 characters are cut to their first 20
        text = if (adminAreaName.length > 20) {
          adminAreaName.removeRange(20, adminAreaName.length)
        } else {
          adminAreaName
        }
        visibility = View.VISIBLE
      }
      imageDot.visibility = if (timeZoneId.isBlank()) View.INVISIBLE else View.VISIBLE
      textTime.apply {
        if (timeZoneId.isBlank()) {
          visibility = View.INVISIBLE
          return@apply
        }
        // A non-blank timezone id that cannot be parsed makes ZoneId.of throw.
        val zoneId = ZoneId.of(timeZoneId)

        // The time is read once per state emission, so it changes only when the flow emits again.
        val now = LocalTime.now(zoneId)
        // SHORT style in the default locale gives text such as "14:05" or "2:05 PM".
        val formatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        text = now.format(formatter.withLocale(Locale.getDefault()))
        visibility = View.VISIBLE
      }
    }
  }

  internal fun updateUserStatus(userStatus: SharingState) {
    with(binding) {
      textViewConnectStatus.apply {
        setText(userStatus.stringRes)
        // Only the CONNECTED state enables the view; every other state leaves it disabled.
        isEnabled = userStatus == SharingState.CONNECTED
      }
    }
  }

  internal fun updateUserUi(userUiInfo: UserOverlayViewModel.UserOverlayUiInfo) {
    with(binding) {
      textViewName.text = userUiInfo.name
      overlayUserPhoto.apply {
        setColor(userUiInfo.color)
        // With no storage info, the photo is not changed and the previous one stays.
        userUiInfo.profileImageStorageInfo?.let { setPhoto(it) }
      }

      // NOT_SHARING ends the update after the name and photo, and no location or weather is shown.
      // Otherwise, a missing location shows the unavailable message, and any other location fills
      // in place, time and weather.
      if (userUiInfo.userStatus == SharingState.NOT_SHARING) {
        showNotSharingInfo()
        return@with
      } else {
        hideNotSharingInfo()
      }

      val userDetails = userUiInfo.userDetails
      val locationDetails = userDetails?.location
      if (locationDetails == null) {
        showLocationUnavailable()
        hideWeatherInfo()
        return@with
      }

      hideLocationUnavailable()

      updateLocationAndTimezone(locationDetails)
      updateWeatherInfo(locationDetails)
    }
  }

  /**
   * Three guards must all pass: a valid location, a closest weather entry and a non-empty weather
   * code. A failure at any one hides both the temperature and the icon.
   */
  private fun updateWeatherInfo(locationDetails: LocationDetails) {
    if (!locationDetails.hasValidLocation()) {
      hideWeatherInfo()
      return
    }

    val weather = locationDetails.weathers.closestWeather()
    if (weather == null) {
      hideWeatherInfo()
      return
    }
    if (TextUtils.isEmpty(weather.weatherCode)) {
      hideWeatherInfo()
      return
    }
    with(binding) {
      textTemperature.apply {
        text = temperatureHelper.getTemperatureString(weather.temperature)
        visibility = View.VISIBLE
      }
      val lat = locationDetails.lat
      val lng = locationDetails.lng

      // If no image matches, the temperature is shown but the icon keeps its previous visibility
      // and image.
      WeatherIconHelper.getImage(weather.weatherCode, lat, lng)?.let {
        weatherImage.apply {
          setImageResource(it)
          visibility = View.VISIBLE
        }
      }
    }
  }
}
