/*
 * Shows a partner's status in a dialog that opens fully expanded when it is a BottomSheetDialog:
 * name and photo, a connection status line, phone and bracelet battery icons, and the partner's
 * area name, local time and weather. While the view is at least STARTED, each UiInfo from the view
 * model's uiFlow goes to updatePartnerUi, which runs the name, status, battery and
 * location/weather steps against the view binding. The binding exists only between onCreateView
 * and onDestroyView. Two card drawables loaded in onCreate are swapped in as the location panel
 * background, depending on whether location is shown.
 */
package com.quabenor.solvera.fragments

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quabenor.solvera.R
import com.quabenor.solvera.bluetooth.BatteryHelper
import com.quabenor.solvera.helpers.LocationDetails
import com.quabenor.solvera.helpers.TemperatureFormatter
import com.quabenor.solvera.helpers.WeatherIconHelper
import com.quabenor.solvera.helpers.closestWeather
import com.quabenor.solvera.viewmodels.PartnerOverlayViewModel
import dagger.hilt.android.AndroidEntryPoint
import device.isBondLite
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.chrono.IsoChronology
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.FormatStyle
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.binding.DeviceStatusBinding2

@AndroidEntryPoint
class PartnerOverlayFragment : PartnerOverlayFragmentBase() {

    companion object {
        val TAG: String = PartnerOverlayFragment::class.java.simpleName
    }


    internal val partnerOverlayViewModel: PartnerOverlayViewModel by viewModels()


    private var _binding: DeviceStatusBinding2? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so every
     * update method must run only while the view exists; the collection started in onViewCreated
     * keeps to that window.
     */
    private val binding: DeviceStatusBinding2 get() = _binding!!

    @Inject
    lateinit var temperatureHelper: TemperatureFormatter


    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the neighbouring views do not shift.
     */
    private fun hideWeatherImage() {
        binding.weatherImage.visibility = View.INVISIBLE
    }

    /**
     * With show false or no details, switches the panel to its unavailable state and hides the
     * icon. Otherwise it fills the area name, the partner's current local clock time, and the
     * temperature and icon from the closest weather entry, returning early once there is no
     * weather or no matching icon.
     */
    @Suppress("DEPRECATION")
    private fun showLocationAndWeatherInfo(
        show: Boolean = true,
        locationDetails: LocationDetails? = null
    ) {
        if (!show || locationDetails == null) {
            showLocationUnavailable()
            hideWeatherImage()
            return
        }

        showLocationAvailable()

        //Display Partner location name
        val townshipName = locationDetails.adminAreaName.let {
            // Names longer than 20 characters are cut to their first 20; shorter names are shown
            // whole.
            if (it.length > 20) it.substring(0, 20) else it
        }
        binding.textLocation.apply {
            text = townshipName
            visibility = View.VISIBLE
        }
        // The dot separator is shown only when there is a timezone, so it appears exactly when the
        // time text does.
        binding.imageDot.visibility = if (locationDetails.timezone.isBlank()) View.INVISIBLE else View.VISIBLE

        //Display Partner time
        if (locationDetails.timezone.isBlank()) {
            binding.textTime.visibility = View.INVISIBLE
        } else {
            // ZoneId.of throws if the timezone string is not a valid zone or offset ID.
            val zone: ZoneId = ZoneId.of(locationDetails.timezone)
            val now: Instant = Instant.ofEpochMilli(System.currentTimeMillis())
            val offset: ZoneOffset = zone.rules.getOffset(now)
            // Adds the zone's current UTC offset to the UTC epoch seconds. For example, 23:30 UTC
            // with a +3600 offset gives a second of day of 88200 % 86400 = 1800, which is 00:30
            // local.
            val localSecond: Long = now.epochSecond + offset.totalSeconds // local time in seconds
            val secsOfDay: Long = localSecond % 86400
            // The % remainder is negative for instants before 1970, and ofNanoOfDay rejects
            // negative values, so 86400 is added back.
            val secs = if (secsOfDay >= 0) secsOfDay else secsOfDay + 86400 // keep seconds of day non-negative
            val nanos = now.nano
            // Adds the sub-second nanos so the time is exact to the nanosecond within the day.
            val localTime = LocalTime.ofNanoOfDay(secs * 1_000_000_000L + nanos)
            binding.textTime.apply {
                // A null date style with a SHORT time style yields a time-only pattern in the
                // locale's short form.
                val format = DateTimeFormatterBuilder().apply {
                    appendLocalized(
                        null,
                        FormatStyle.SHORT
                    )
                }.toFormatter().withChronology(IsoChronology.INSTANCE)
                // Use the default locale for formatting
                val locale = Locale.getDefault()
                val localizedFormat =
                    if (format.locale != locale) format.withLocale(locale) else format
                text = localizedFormat.format(localTime)
                visibility = View.VISIBLE
            }
        }

        //Display weather update
        //Get the closest weather info
        val weather = locationDetails.weathers.closestWeather()
        // When closestWeather finds no entry, only the icon is hidden before returning.
        if (weather == null) {
            hideWeatherImage()
            return
        }

        // The temperature is shown only when the weather code is non-empty.
        if (TextUtils.isEmpty(weather.weatherCode)) {
            binding.textTemperature.visibility = View.INVISIBLE
        } else {
            binding.textTemperature.apply {
                text = temperatureHelper.getTemperatureString(weather.temperature)
                visibility = View.VISIBLE
            }
        }

        //Resolve the weather icon for the partner's location
        val currentWeatherCode: Int? = WeatherIconHelper.getImage(
            weatherCode = weather.weatherCode,
            latitude = locationDetails.lat,
            longitude = locationDetails.lng
        )

        // When the code is empty or no drawable matches it, the icon view is hidden.
        if (currentWeatherCode == null || TextUtils.isEmpty(weather.weatherCode)) {
            hideWeatherImage()
            return
        }

        binding.weatherImage.apply {
            // The value from WeatherIconHelper.getImage is used as a drawable resource ID.
            setImageResource(currentWeatherCode)
            visibility = View.VISIBLE
        }

    }


    /**
     * Loaded in onCreate and applied by showLocationAvailable; cardBorderDrawable is applied by
     * showLocationUnavailable.
     */
    private var cardBackgroundDrawable: Drawable? = null

    private var cardBorderDrawable: Drawable? = null

    /**
     * Switches to the location/temperature group and hides the unavailable group, swapping the
     * panel background to match.
     */
    private fun showLocationAvailable() {

        binding.groupLocationUnavailable.visibility = View.INVISIBLE

        binding.groupLocationTemperature.visibility = View.VISIBLE

        binding.locationDataLayout.apply {
            visibility = View.VISIBLE
            background = cardBackgroundDrawable
        }
    }

    private fun showLocationUnavailable() {
        binding.groupLocationUnavailable.visibility = View.VISIBLE

        binding.groupLocationTemperature.visibility = View.INVISIBLE

        binding.locationDataLayout.apply {
            visibility = View.VISIBLE
            background = cardBorderDrawable
        }

    }

    /**
     * For a bond-lite touch device, both battery panels are hidden and nothing else changes.
     * Otherwise both icons are shown, and each level comes from the partner's details only when
     * the device is online and sharing, falling back to -1 for getBatteryDrawable.
     */
    private fun updateBattery(partnerInfo: PartnerOverlayViewModel.PartnerInfo) {
        // Only online == 0L counts as connected, and any other value is treated as offline.
        // updateConnectStatusText and updateLocationAndWeather use the same rule.
        val deviceOffline = partnerInfo.online != 0L
        // Missing details count as not sharing here, while updateConnectStatusText defaults them
        // to sharing.
        val sharing = partnerInfo.partnerDetails?.sharing ?: false

        if (partnerInfo.touchDevice != null && isBondLite(partnerInfo.touchDevice)) {

            binding.braceletDataLayout.visibility = View.GONE
            binding.phoneDataLayout.visibility = View.GONE
            return
        }

        binding.braceletDataLayout.visibility = View.VISIBLE
        val bondBatteryLevel =
            if (!deviceOffline && sharing) {
                partnerInfo.partnerDetails?.batteryDetails?.bondBattery ?: -1
            } else -1
        binding.imageBraceletBattery.apply {
            visibility = View.VISIBLE
            setImageResource(
                BatteryHelper.getBatteryDrawable(
                    bondBatteryLevel
                )
            )
        }


        // Display phone battery level
        binding.phoneDataLayout.visibility = View.VISIBLE
        val phoneBatteryLevel =
            if (!deviceOffline && sharing) {
                partnerInfo.partnerDetails?.batteryDetails?.phoneBattery ?: -1
            } else -1

        binding.imagePhoneBattery.apply {
            visibility = View.VISIBLE
            setImageResource(
                BatteryHelper.getBatteryDrawable(
                    phoneBatteryLevel
                )
            )
        }
    }

    /**
     * Hides the status line without a network connection. The when branches are checked in order:
     * hiding beats bond-lite, which beats the online check, so a bond-lite partner who is not
     * sharing shows the hiding text. The text is disabled for the hiding and offline cases.
     */
    private fun updateConnectStatusText(uiInfo: PartnerOverlayViewModel.UiInfo) {
        if (!uiInfo.networkConnected) {
            binding.textViewConnectStatus.visibility = View.INVISIBLE
            return
        }

        // Display connection status
        val sharing = uiInfo.partnerInfo.partnerDetails?.sharing ?: true
        val isBondLite = uiInfo.partnerInfo.touchDevice != null
                && isBondLite(uiInfo.partnerInfo.touchDevice)

        when {
            !sharing -> {
                binding.textViewConnectStatus.setText(R.string.partner_is_hiding_status)
                binding.textViewConnectStatus.isEnabled = false
            }

            isBondLite -> {
                binding.textViewConnectStatus.setText(R.string.bond_mode_unknown_status)
                binding.textViewConnectStatus.isEnabled = true
            }

            uiInfo.partnerInfo.online == 0L -> {
                binding.textViewConnectStatus.setText(R.string.bond_connecting)
                binding.textViewConnectStatus.isEnabled = true
            }

            else -> {
                binding.textViewConnectStatus.setText(R.string.connection_status_offline)
                binding.textViewConnectStatus.isEnabled = false
            }
        }

        binding.textViewConnectStatus.visibility = View.VISIBLE
    }

    /**
     * Location needs a network connection and sharing, and missing details count as not sharing.
     * An offline device hides it unless it is bond-lite, which is shown whatever its online value.
     * A null location still ends in the unavailable state.
     */
    private fun updateLocationAndWeather(uiInfo: PartnerOverlayViewModel.UiInfo) {
        val sharing = uiInfo.partnerInfo.partnerDetails?.sharing ?: false
        if (!uiInfo.networkConnected || !sharing) {
            showLocationAndWeatherInfo(false)
            return
        }

        // Display partner location and weather information
        val isBondLite = uiInfo.partnerInfo.touchDevice != null
                && isBondLite(uiInfo.partnerInfo.touchDevice)
        val deviceOffline = uiInfo.partnerInfo.online != 0L
        if (!isBondLite && deviceOffline) {
            showLocationAndWeatherInfo(false)
            return
        }

        val locationDetails = uiInfo.partnerInfo.partnerDetails?.location
        showLocationAndWeatherInfo(true, locationDetails)
    }

    /**
     * Called for each uiFlow emission. It runs the name, status, battery and location steps on the
     * same UiInfo, and each step sets its own views.
     */
    internal fun updatePartnerUi(uiInfo: PartnerOverlayViewModel.UiInfo) {

        // Display partner photo and name
        updateUserPhotoAndName(uiInfo.partnerInfo)
        updateConnectStatusText(uiInfo)

        // Display phone and bracelet battery levels
        updateBattery(uiInfo.partnerInfo)

        // Display partner location and weather information
        updateLocationAndWeather(uiInfo)
    }

    private fun updateUserPhotoAndName(partnerInfo: PartnerOverlayViewModel.PartnerInfo) {
        binding.textViewName.text = partnerInfo.name
        binding.overlayPartnerPhoto.apply {
            setColor(partnerInfo.color)
            setPhoto(partnerInfo.profileImageStorageInfo)
        }
    }

    /**
     * The drawables are loaded before any view exists, so both card backgrounds are ready for the
     * first update.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardBackgroundDrawable =
            ContextCompat.getDrawable(requireActivity(), R.drawable.rectangle_card_background)
        cardBorderDrawable =
            ContextCompat.getDrawable(requireActivity(), R.drawable.rectangle_card_border)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // When the dialog is shown, the fragment's dialog is expanded fully if it is a
        // BottomSheetDialog; any other dialog type is left as is.
        dialog.setOnShowListener {
            (this.dialog as? BottomSheetDialog)?.let {
                it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is set here and cleared in onDestroyView, bounding when binding may be read.
        _binding = DeviceStatusBinding2.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the destroyed view hierarchy; any later binding access
        // throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine runs in the view lifecycle's scope, and repeatOnLifecycle cancels
        // collection below STARTED and restarts it on STARTED, so updates reach only a live view.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Update partner info
                partnerOverlayViewModel.uiFlow.collect(::updatePartnerUi)
            }
        }
    }

}
