/*
 * Shows the user's profile (photo, shortened name, colour glow and connection status) beside a
 * partner placeholder, and switches between a "no partner" state and an "awaiting invitation"
 * state. The init block inflates the layout and looks up the child views. After the first layout
 * pass, it computes the photo's circle in the placeholder's own coordinates and hands that circle
 * to the placeholder as a clip path. Callers then push state through the public setters. The
 * network and bond setters each store their flag and recompute the status line, so the two can be
 * called in either order.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.ColorMapHolder
import com.quabenor.solvera.helpers.FirebaseStorageHelper
import com.quabenor.solvera.models.UserWithProfile

class DashboardNoPartnerView(context: Context, attributeSet: AttributeSet) :
  ConstraintLayout(context, attributeSet) {
  private val userPhotoView: ProfilePhotoView
  private val noPartnerView: ProfilePartnerNotBondedView
  private val userPhotoGlowView: View
  private val noPartnerGroup: Group
  private val awaitingInvitationGroup: Group
  private val addPartnerText: TextView
  private val userProfileNameText: TextView
  private val partnerNumberText: TextView
  private val cancelInvitationText: TextView
  private val profileMessageText: TextView
  private val userConnectStatusText: TextView
  private var hasNetwork: Boolean = false
  private var isPairedToBond: Boolean = false

  init {
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    val view = LayoutInflater.from(context).inflate(R.layout.layout_dashboard_profile_not_bonded_view, this)
    userPhotoView = view.findViewById(R.id.view_user_photo)
    noPartnerView = view.findViewById(R.id.view_partner_not_bonded)
    userPhotoGlowView = view.findViewById(R.id.view_user_color_glow)
    noPartnerGroup = view.findViewById(R.id.group_no_partner)
    awaitingInvitationGroup = view.findViewById(R.id.group_awaiting_invitation)
    addPartnerText = view.findViewById(R.id.text_add_partner)
    userProfileNameText = view.findViewById(R.id.text_profile_name)
    partnerNumberText = view.findViewById(R.id.text_partner_number)
    cancelInvitationText = view.findViewById(R.id.text_cancel_invitation)
    profileMessageText = view.findViewById(R.id.text_profile_message)
    userConnectStatusText = view.findViewById(R.id.text_connection_status)
    // Needed for ViewGroups to call onDraw
    setWillNotDraw(false)
    // The listener removes itself on its first call, so the clip circle is computed once from the
    // first layout; later size or position changes do not update it.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        val rect = Rect()
        userPhotoView.getDrawingRect(rect)
        // The photo's drawing rect starts at its own origin, so offsetting it through the
        // placeholder's ancestry leaves left/top holding the placeholder's offset within this
        // layout.
        offsetDescendantRectToMyCoords(noPartnerView, rect)
        val top = rect.top
        val left = rect.left
        val x = userPhotoView.x + (userPhotoView.width / 2f)
        val y = userPhotoView.y + (userPhotoView.height / 2f)
        val radius = userPhotoView.width / 2f
        // The photo centre is in parent coordinates, so subtracting the offset converts it. For
        // example, a photo at x=100 with width 80 gives centre 140; with the placeholder at left
        // 120, the clip centre becomes 20 and the radius 40.
        noPartnerView.setClipPath(x - left, y - top, radius)
      }
    })
  }

  private fun updateGlow(color: Int) {
    val drawable = ResourcesCompat.getDrawable(resources, R.drawable.background_profile_glow, null) as GradientDrawable
    // The radial gradient runs from the user's colour at the centre to blue_medium_00 at the edge.
    drawable.colors = intArrayOf(color,
      if (Build.VERSION.SDK_INT > 23)
        resources.getColor(R.color.blue_medium_00, null) else resources.getColor(R.color.blue_medium_00))
    // The map is rebuilt on every call, keyed by the resolved colour int, so the passed colour
    // must be a resolved colour and not a resource id.
    val colorMap = ColorMapHolder.v2ColorMap.map {
      ContextCompat.getColor(context, it.key) to it.value.second
    }.toMap()
    // Colours missing from the map fall back to an alpha of 50 out of 255.
    val alpha = colorMap[color] ?: 50
    drawable.alpha = alpha
    drawable.gradientType = GradientDrawable.RADIAL_GRADIENT
    // This uses the glow view's current width, so a call made before layout gets a radius of 0.
    drawable.gradientRadius = userPhotoGlowView.width / 2f
    drawable.shape = GradientDrawable.OVAL
    userPhotoGlowView.background = drawable
  }

  private fun updateUserConnectionStatus() {
    // The status shows online only when the view is paired and has network; any other combination
    // shows disconnected.
    if (isPairedToBond && hasNetwork) {
      userConnectStatusText.setText(R.string.last_seen_online)
      userConnectStatusText.setTextColor(
        if (Build.VERSION.SDK_INT >= 23)
          resources.getColor(R.color.blue_light, null) else resources.getColor(R.color.blue_light))
    } else {
      userConnectStatusText.setText(R.string.last_seen_disconnected)
      userConnectStatusText.setTextColor(
        if (Build.VERSION.SDK_INT >= 23)
          resources.getColor(R.color.blue_grey_light, null) else resources.getColor(R.color.blue_grey_light))
    }
  }

  public override fun dispatchDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
  }

  /**
   * This and setNoPartnerStatus each hide one group and show the other. The init block calls
   * neither, so the first state comes from the layout.
   */
  fun setAwaitingPartnerStatus() {
    noPartnerGroup.visibility = View.GONE
    awaitingInvitationGroup.visibility = View.VISIBLE
    profileMessageText.text = resources.getString(R.string.dashboard_profile_message_awaiting_invitation)
  }

  fun setCancelInvitationClickListener(listener: OnClickListener?) {
    cancelInvitationText.setOnClickListener(listener)
  }

  fun setHasNetwork(hasNetwork: Boolean) {
    this.hasNetwork = hasNetwork
    updateUserConnectionStatus()
  }

  fun setIsPairedToBond(isPairedToBond: Boolean) {
    this.isPairedToBond = isPairedToBond
    updateUserConnectionStatus()
  }

  /**
   * The same listener handles taps on both the placeholder circle and the add-partner text.
   */
  fun setNoPartnerClickListener(listener: OnClickListener?) {
    noPartnerView.setOnClickListener(listener)
    addPartnerText.setOnClickListener(listener)
  }

  fun setNoPartnerStatus() {
    awaitingInvitationGroup.visibility = View.GONE
    noPartnerGroup.visibility = View.VISIBLE
    profileMessageText.text = resources.getString(R.string.dashboard_profile_message_not_bonded)
  }

  fun setUserPhotoClickListener(listener: OnClickListener?) {
    userPhotoView.setOnClickListener(listener)
  }

  fun setUserProfile(user: UserWithProfile) {
    val userProfile = user.userProfile
    var name = userProfile.name ?: ""
    // Names longer than 12 characters keep their first 12 and gain "...". For example,
    // "Alexandrianna" becomes "Alexandriann...". A null name shows as empty.
    if (name.length > 12) {
      name = name.substring(0, 12) + "..."
    }
    userProfileNameText.text = name
    userPhotoView.setColor(userProfile.color)
    updateGlow(userProfile.color)
    val uri = user.photoUriToUpload
    // A null URI leaves the current photo untouched.
    if (uri != null) {
      // DELETE_URI clears the photo, and any other non-empty URI is shown directly. Uri.EMPTY
      // falls back to the stored profile: it clears the photo when there is no image, and
      // otherwise loads the image from the storage reference for the phone number at the profile's
      // version.
      when {
        uri == FirebaseStorageHelper.DELETE_URI -> userPhotoView.reset()
        uri != Uri.EMPTY -> userPhotoView.setPhoto(uri)
        !userProfile.hasImage -> userPhotoView.reset()
        else -> {
          val imageStorageReference = FirebaseStorageHelper.getImageStorageReference(user.phoneNumber)
          userPhotoView.setPhoto(imageStorageReference, userProfile.version)
        }
      }
    }
  }

  fun updatePartnerNumber(phoneNumber: String) {
    partnerNumberText.text = phoneNumber
  }
}
