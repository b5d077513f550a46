/*
 * Renders the user and partner cards at the top of a dashboard: names, tinted photos, radial color
 * glows, connection status texts, a partner icon with an encounter day count, and a message
 * bubble. Callers push data in through the update methods. updateEncounterAndMessage picks one of
 * four DashboardState cases and either sets the message directly or runs a chained AnimatorSet
 * that fades the bubble, pulses the partner icon, tints Lottie heart animations with the photo
 * colors, and swaps the bubble text in animator end callbacks. Clicks are forwarded to registered
 * listeners, and a profile-picture coachmark is shown on the bonded layout until a user-photo tap
 * sets a preference flag.
 */
package com.quabenor.solvera.components

import app.ui.binding.ProfileEncounterBinding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.core.graphics.ColorUtils.setAlphaComponent
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.PartnerIconResources
import com.quabenor.solvera.models.SharingState
import com.quabenor.solvera.viewmodels.DashboardState
import com.quabenor.solvera.viewmodels.DashboardState.CountdownEndState
import com.quabenor.solvera.viewmodels.DashboardState.CountdownStartState
import com.quabenor.solvera.viewmodels.DashboardState.EverydayState
import com.quabenor.solvera.viewmodels.DashboardState.NoneState
import com.quabenor.solvera.viewmodels.PartnerInfo
import com.quabenor.solvera.viewmodels.UserInfo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import bond.BondStatus
import timber.log.Timber

/**
 * View component is used to display the user and partner information on the user dashboard
 */
class DashboardUserPartnerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's children become children of this
     * ConstraintLayout, and every method below reaches them through this binding.
     */
    private val binding = ProfileEncounterBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Ordered list of user-photo listeners. addUserPhotoClickListener rejects duplicates, and
     * displayCoachmarkIfNeeded appends the coachmark dismiss listener here as well.
     */
    private val userPhotoClickListeners = ArrayList<OnClickListener>()
    /**
     * Main-looper handler, so the delayed coachmark show and hide runnables run on the UI thread.
     */
    private val profileViewHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the oobe flag that decides whether the coachmark is shown or hidden.
     */
    private val bondAppPrefs = BondAppPrefs(context)
    private var messageListener: MessageListener? = null
    /**
     * Kept as one stable instance so the contains check in displayCoachmarkIfNeeded can find it
     * and add it only once. It hands the binding and this view to the companion function, which
     * has no outer instance of its own.
     */
    private val coachmarkDismissListener = OnClickListener {
        onCoachmarkDismissClicked(
                binding,
                this,
                it
        )
    }
    /**
     * Stays null until the partner photo reports a changed top. The getter below turns null into
     * 0.
     */
    private var maxVerticalScrollOffset: Int? = null

    init {
        // The user photo has a single View listener that fans out to every registered listener, so
        // several parties can react to the same tap.
        binding.userPhoto.setOnClickListener { onUserPhotoClicked(it) }
        binding.partnerBondMessage.setOnClickListener { onMessageBubbleClicked(it) }

        // A ViewGroup skips onDraw by default; clearing this flag lets the layout draw itself.
        this.setWillNotDraw(false)

        // Theme dimension subtracted from the partner photo's top to get the max scroll offset
        val resourceId: Int
        // Relies on the theme defining actionBarSize through a dimension resource, because the
        // pixel size is looked up from the resolved resource id.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)
        resourceId = context.resources.getDimensionPixelSize(typedValue.resourceId)

        // Only the top coordinate matters. For example, a partner photo top of 400 px with a 168
        // px bar size gives an offset of 232 px, and it is recomputed whenever the top moves.
        binding.partnerPhoto.addOnLayoutChangeListener { _, _, top, _, _, _, oldTop, _, _ ->
            if (top == oldTop) return@addOnLayoutChangeListener
            maxVerticalScrollOffset = top - resourceId
        }
    }

    /**
     * Indexed with (0..4).random() in playEncounterEverydayAnimation, so the list must keep
     * exactly five entries unless that range changes too.
     */
    private val everydayAnimations = arrayListOf(
            R.raw.animation_2_flashes_0,
            R.raw.animation_2_flashes_1,
            R.raw.animation_2_flashes_2,
            R.raw.animation_2_flashes_3,
            R.raw.animation_2_flashes_4
    )

    /**
     * Updates the user's name, color, photo and glow
     */
    fun updateUserProfile(user: UserInfo, sameColor: Boolean) {
        // Names longer than 12 characters keep their first 12 characters plus "...". A
        // 15-character name becomes 15 characters long, while a name of exactly 12 is shown whole.
        binding.userProfileName.text = if (user.name.length > 12) "${user.name.substring(0, 12)}..." else user.name
        // With sameColor the photo is tinted white, but the glow below still uses user.color.
        binding.userPhoto.setColor(if (sameColor) Color.WHITE else user.color)
        binding.userPhoto.setPhoto(user.profileImageStorageInfo)
        updateGlow(binding.userColorGlow, user.color)
    }

    /**
     * A null color returns early and leaves the view's current background in place.
     */
    private fun updateGlow(glowView: View, nullableColor: Int?) {
        nullableColor ?: return
        // mutate() gives this view its own drawable state, so changing colors and radius does not
        // alter other drawables loaded from the same resource.
        val gradientGlowDrawable = getDrawable(context, R.drawable.drawable_circle_glow)
            as GradientDrawable

        (gradientGlowDrawable.mutate() as GradientDrawable).let { mutatedDrawable ->
            mutatedDrawable.colors = intArrayOf(setAlphaComponent(nullableColor, 100), getColor(context, R.color.transparent))
            mutatedDrawable.gradientType = GradientDrawable.RADIAL_GRADIENT
            // Uses the glow view's width at call time. A 280 px view gives an 80 px radius, and
            // before layout the width is 0, so the radius is 0.
            mutatedDrawable.gradientRadius = glowView.width / 3.5f
            mutatedDrawable.shape = GradientDrawable.OVAL
            glowView.background = mutatedDrawable
        }
    }

    fun updateUserConnectionStatus(userStatus: SharingState) {
        // Only CONNECTED is drawn green; every other sharing state is drawn yellow.
        val textColor: Int = when (userStatus) {
            SharingState.CONNECTED -> getColor(context, R.color.neon_green)
            else -> getColor(context, R.color.yellow)
        }

        binding.userConnectionStatus.setText(userStatus.stringRes)
        binding.userConnectionStatus.setTextColor(textColor)
    }

    /**
     * Shows the bonded or waiting layout and fills in the partner's details
     */
    fun updatePartnerProfile(partner: PartnerInfo) {
        // Exactly one of the two group layouts is shown for BONDED or REQUESTED. Any other status
        // is only logged, the groups keep their last visibility, and the details below are still
        // filled in.
        when (partner.invitationStatus) {
            BondStatus.BONDED -> showBondedPartnerLayout()
            BondStatus.REQUESTED -> showWaitingBondPartnerLayout()
            else -> Timber.wtf("This View only assumes requested/bond partners")
        }

        binding.partnerEmail.text = partner.email
        // Same 12-character truncation as the user name.
        binding.partnerName.text = if (partner.name.length > 12) "${partner.name.substring(0, 12)}..." else partner.name
        // The partner photo always uses the partner color; the sameColor override applies only to
        // the user.
        binding.partnerPhoto.setColor(partner.color)
        binding.partnerPhoto.setPhoto(partner.profileImageStorageInfo)
        updateGlow(binding.partnerColorGlow, partner.color)
        // with(PartnerIconResources) makes that object the receiver, so its getPartnerIconDrawable
        // extension can be called on context.
        binding.partnerIcon.setImageDrawable(with(PartnerIconResources) { context.getPartnerIconDrawable(partner.icon, true) })
    }

    fun updatePartnerConnectionStatus(partnerStatus: SharingState?) {
        // Null hides the status with INVISIBLE, keeping its layout space. A later non-null status
        // sets it VISIBLE again.
        if (partnerStatus == null) {
            binding.partnerConnectionStatus.visibility = INVISIBLE
            return
        }

        val textColor: Int = when (partnerStatus) {
            SharingState.CONNECTED -> getColor(context, R.color.neon_green)
            else -> getColor(context, R.color.yellow)
        }
        binding.partnerConnectionStatus.setText(partnerStatus.stringRes)
        binding.partnerConnectionStatus.setTextColor(textColor)
        binding.partnerConnectionStatus.visibility = VISIBLE
    }

    fun updateEncounterAndMessage(encounterAnimation: DashboardState) {
        // NoneState sets the message and icon without animation. The other three states start
        // animated sequences. CountdownEndState is matched without "is", so it is compared as a
        // single value.
        when (encounterAnimation) {
            is NoneState -> {
                setDashboardMessage(encounterAnimation.dashboardMessage)
                updateEncounterPartnerIcon(encounterAnimation.hasEncounter, encounterAnimation.daysLeft)
            }
            is CountdownStartState -> {
                playEncounterCountdownStartAnimation(encounterAnimation.encounterDate,
                    encounterAnimation.dashboardMessage)
            }
            CountdownEndState ->
                playEncounterCountdownEndAnimation()
            is EverydayState -> {
                playEncounterEverydayAnimation(encounterAnimation.encounterDate,
                    encounterAnimation.threeHeartsAnimation,
                    encounterAnimation.dashboardMessage)
            }
        }
    }

    private fun setDashboardMessage(message: String) {
        binding.partnerBondMessage.text = message
        // Made visible again here because the countdown-end sequence hides the bubble when it
        // finishes.
        binding.partnerBondMessage.isVisible = true
    }

    /**
     * When a partner has an encounter, a countdown will be shown instead of a static icon
     */
    private fun updateEncounterPartnerIcon(hasEncounter: Boolean, encounterDaysLeft: Long = 0) {
        // With an encounter the icon sits at full scale 1.0 and shows the day count, for example a
        // daysLeft of 5 shows "5". Without one it shrinks to DEFAULT_SCALE 0.6 and the count is
        // cleared and hidden.
        if (hasEncounter) {
            binding.partnerIcon.apply {
                scaleX = 1f
                scaleY = 1f
            }
            binding.encounterDaysLeft.apply {
                text = encounterDaysLeft.toString()
                isVisible = true
            }
        } else {
            binding.partnerIcon.apply {
                scaleX = DEFAULT_SCALE
                scaleY = DEFAULT_SCALE
            }
            binding.encounterDaysLeft.apply {
                text = ""
                isVisible = false
            }
        }
    }

    /**
     * Uses the Dashboard view to display a waiting bond layout (animations, photo, texts)
     */
    private fun showWaitingBondPartnerLayout() {
        // The awaiting and bonded groups are toggled as a pair, so only one of them shows at a
        // time.
        binding.groupAwaitingBond.visibility = VISIBLE
        binding.groupBonded.visibility = GONE
        // INVISIBLE rather than GONE keeps the glow's space in the layout while no partner color
        // is shown.
        binding.partnerColorGlow.visibility = INVISIBLE
    }

    /**
     *  Uses the Dashboard view to display a Bonded layout (animations, photo, texts)
     */
    private fun showBondedPartnerLayout() {
        binding.groupBonded.visibility = VISIBLE
        binding.groupAwaitingBond.visibility = GONE
        binding.partnerColorGlow.visibility = VISIBLE

        // The coachmark is considered only when the bonded layout is shown.
        displayCoachmarkIfNeeded()
    }

    /**
     * Plays the animation shown when the encounter countdown ends.
     */
    private fun playEncounterCountdownEndAnimation() {
        // Six steps run one after another: 800 ms message fade, 400 ms grow, 300 ms shrink, 200 ms
        // grow, 300 ms settle, then a 500 ms message fade-in, 2500 ms in total. Each
        // ObjectAnimator given one value starts from the property's current value, so each step
        // continues from where the previous one left off.
        with(binding) {

            // KeyPath("**") matches every layer, so the whole static hearts animation takes the
            // photo's color. Each card gets its own photo color.
            encounterAnimation1.setAnimation(R.raw.static_3_hearts_animation)
            encounterAnimation1.addValueCallback(
                    KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    LottieValueCallback<ColorFilter>(SimpleColorFilter(userPhoto.getColor()))
            )
            encounterAnimation2.setAnimation(R.raw.static_3_hearts_animation_partner)
            encounterAnimation2.addValueCallback(
                    KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    LottieValueCallback<ColorFilter>(SimpleColorFilter(partnerPhoto.getColor()))
            )

            // Once the bubble is fully transparent, the text changes and both Lottie views switch
            // to the incoming encounter animation. The color callbacks are added again after each
            // setAnimation call.
            val fadeOutMessage = ObjectAnimator.ofFloat(partnerBondMessage, "alpha", 0f)
            fadeOutMessage.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    partnerBondMessage.setText(R.string.onboarding_step_8_happy_new_year)
                    encounterAnimation1.setAnimation(R.raw.incoming_encounter_animation)
                    encounterAnimation1.addValueCallback(
                            KeyPath("**"),
                            LottieProperty.COLOR_FILTER,
                            LottieValueCallback<ColorFilter>(SimpleColorFilter(userPhoto.getColor()))
                    )
                    encounterAnimation2.setAnimation(R.raw.incoming_encounter_animation)
                    encounterAnimation2.addValueCallback(
                            KeyPath("**"),
                            LottieProperty.COLOR_FILTER,
                            LottieValueCallback<ColorFilter>(SimpleColorFilter(partnerPhoto.getColor()))
                    )
                }
            })
            val fadeOutMessageDuration = 800L

            // Together with the next set, this forms one heartbeat: the icon grows to
            // DIASTOLE_SCALE 1.26, then returns to SYSTOLE_SCALE 1.0.
            val bigPartnerIconAnimator = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(partnerIcon, "scaleX", DIASTOLE_SCALE),
                    ObjectAnimator.ofFloat(partnerIcon, "scaleY", DIASTOLE_SCALE)
                )
            }
            val bigPartnerIconDuration = 400L

            val smallPartnerIconAnimator = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(partnerIcon, "scaleX", SYSTOLE_SCALE),
                    ObjectAnimator.ofFloat(partnerIcon, "scaleY", SYSTOLE_SCALE)
                )
            }
            val smallPartnerIconDuration = 300L

            // The clone repeats the grow to 1.26, only faster at 200 ms. This sets up the final
            // shrink.
            val encounterCountdownDisappearAnimator = bigPartnerIconAnimator.clone()
            val encounterCountdownDisappearDuration = 200L

            // Settles the icon at DEFAULT_SCALE 0.6, the no-encounter look, and fades out the day
            // count. Its text is cleared only after the fade ends, so the number stays readable
            // while it disappears.
            val partnerIconAnimator = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(partnerIcon, "scaleX", DEFAULT_SCALE),
                    ObjectAnimator.ofFloat(partnerIcon, "scaleY", DEFAULT_SCALE),
                    ObjectAnimator.ofFloat(encounterDaysLeft, "alpha", 0f)
                )
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        encounterDaysLeft.text = ""
                    }
                })
            }
            val partnerIconDuration = 300L

            // The bubble fades back in with the new text, and the whole set's end listener then
            // hides it. Its alpha stays 1, so a later setDashboardMessage shows it at full
            // opacity.
            val showDefaultMessageAnimator = ObjectAnimator.ofFloat(partnerBondMessage, "alpha", 1f)
            val showDefaultMessageDuration = 500L

            AnimatorSet().apply {
                playSequentially(
                        fadeOutMessage.setDuration(fadeOutMessageDuration),
                        bigPartnerIconAnimator.setDuration(bigPartnerIconDuration),
                        smallPartnerIconAnimator.setDuration(smallPartnerIconDuration),
                        encounterCountdownDisappearAnimator.setDuration(encounterCountdownDisappearDuration),
                        partnerIconAnimator.setDuration(partnerIconDuration),
                        showDefaultMessageAnimator.setDuration(showDefaultMessageDuration)
                )
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        partnerBondMessage.isVisible = false
                    }
                })
                start()
            }
        }
    }

    // Plays the animation that starts the encounter countdown.
    private fun playEncounterCountdownStartAnimation(encounterDate: Date, onboardingString: String) {
        with(binding) {

            // The count is visible but transparent here, so it takes no visible space change when
            // it fades in later in the sequence.
            encounterDaysLeft.alpha = 0f
            encounterDaysLeft.visibility = VISIBLE
            // The count is computed from the encounter date in epoch milliseconds before any
            // animation starts.
            encounterDaysLeft.text = DateUtils.daysUntil(encounterDate.time).toString()

            encounterAnimation1.setAnimation(R.raw.static_3_hearts_animation)
            encounterAnimation1.addValueCallback(
                    KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    LottieValueCallback<ColorFilter>(SimpleColorFilter(userPhoto.getColor()))
            )
            encounterAnimation2.setAnimation(R.raw.static_3_hearts_animation_partner)
            encounterAnimation2.addValueCallback(
                    KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    LottieValueCallback<ColorFilter>(SimpleColorFilter(partnerPhoto.getColor()))
            )
            // When the fade-out ends, the bubble gets the dated encounter message from
            // getEverydayEncounterMessage.
            val fadeOutMessage = ObjectAnimator.ofFloat(partnerBondMessage, "alpha", 0f)
            fadeOutMessage.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    partnerBondMessage.text = getEverydayEncounterMessage(encounterDate)
                }
            })
            val fadeOutMessageDuration = 800L

            val bigPartnerIconAnimator = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(partnerIcon, "scaleX", DIASTOLE_SCALE),
                    ObjectAnimator.ofFloat(partnerIcon, "scaleY", DIASTOLE_SCALE)
                )
            }
            val bigPartnerIconDuration = 400L

            val smallPartnerIconAnimator = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(partnerIcon, "scaleX", SYSTOLE_SCALE),
                    ObjectAnimator.ofFloat(partnerIcon, "scaleY", SYSTOLE_SCALE)
                )
            }
            val smallPartnerIconDuration = 300L

            val encounterCountdownDisappearAnimator = bigPartnerIconAnimator.clone()
            val encounterCountdownDisappearDuration = 200L

            // Unlike the end sequence, this settle step is a clone of the shrink to 1.0. The icon
            // ends at full size, matching the encounter look in updateEncounterPartnerIcon.
            val partnerIconAnimator = smallPartnerIconAnimator.clone()
            val partnerIconDuration = 300L

            // Fades in the count that was prepared transparent above.
            val showEncounterCountdownAnimator = ObjectAnimator.ofFloat(encounterDaysLeft, "alpha", 1f)
            showEncounterCountdownAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                }
            })
            val showEncounterCountdownDuration = 800L

            val showComingSoonMessageAnimator =
                    ObjectAnimator.ofFloat(partnerBondMessage, "alpha", 1f)
            val showComingSoonMessage = 500L

            // The 2000 ms start delay keeps the encounter message readable before it fades out
            // over 500 ms. The onboarding text is then swapped in and faded back by the clone
            // below. Total run: 800+400+300+200+300+800+500+2500+500 = 6300 ms.
            val waitAnimator = ObjectAnimator.ofFloat(partnerBondMessage, "alpha", 0f)
            waitAnimator.startDelay = 2000L
            waitAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    partnerBondMessage.text = onboardingString
                }
            })
            val waitDuration = 500L

            // Cloned from the coming-soon fade-in, so it runs the same fade to 1 and shows the
            // onboarding text.
            val showOnboardingFragmentMessageAmimator =
                    showComingSoonMessageAnimator.clone()
            val showOnboardingFragmentMessage = 500L

            AnimatorSet().apply {
                playSequentially(
                        fadeOutMessage.setDuration(fadeOutMessageDuration),
                        bigPartnerIconAnimator.setDuration(bigPartnerIconDuration),
                        smallPartnerIconAnimator.setDuration(smallPartnerIconDuration),
                        encounterCountdownDisappearAnimator.setDuration(encounterCountdownDisappearDuration),
                        partnerIconAnimator.setDuration(partnerIconDuration),
                        showEncounterCountdownAnimator.setDuration(showEncounterCountdownDuration),
                        showComingSoonMessageAnimator.setDuration(showComingSoonMessage),
                        waitAnimator.setDuration(waitDuration),
                        showOnboardingFragmentMessageAmimator.setDuration(showOnboardingFragmentMessage)
                )
                start()
            }
        }
    }

    // Plays the daily countdown animation, moving from the previous days left to the current ones
    // with a randomly colored heart animation.
    private fun playEncounterEverydayAnimation(
            encounterDate: Date,
            threeHeartsAnimation: Boolean,
            onboardingString: String
    ) {
        with(binding) {
            // The icon starts at 1.0, so the heartbeat grows from the encounter resting size.
            partnerIcon.scaleX = SYSTOLE_SCALE
            partnerIcon.scaleY = SYSTOLE_SCALE

            // Show the previous days left animation
            val daysLeft = DateUtils.daysUntil(encounterDate.time)
            // The previous count is read from the text the view already shows. If that text is
            // empty or not a number, today's count is used, so both numbers match. For example,
            // "5" shown with 4 days left crossfades from 5 to 4.
            val previousDaysLeft = encounterDaysLeft.text.toString().toLongOrNull() ?: daysLeft
            encounterDaysLeftBefore.alpha = 1f
            encounterDaysLeftBefore.visibility = VISIBLE
            encounterDaysLeftBefore.text = previousDaysLeft.toString()
            encounterDaysLeft.alpha = 0f
            encounterDaysLeft.visibility = VISIBLE
            encounterDaysLeft.text = daysLeft.toString()

            // The three-hearts flag selects one fixed animation. Otherwise one of the five
            // two-flash animations is picked at random.
            val animationNumber = if (threeHeartsAnimation) {
                R.raw.animation_3_flashes_0
            } else {
                everydayAnimations[(0..4).random()]
            }

            // Show Animation
            val cardToPaintNumber = (0..1).random()
            val partnerCardToPaint = if (cardToPaintNumber == 0) userPhoto else partnerPhoto
            encounterAnimation1.setAnimation(animationNumber)
            encounterAnimation1.addValueCallback(
                    KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    LottieValueCallback<ColorFilter>(SimpleColorFilter(partnerCardToPaint.getColor()))
            )

            val fadeOutMessage = ObjectAnimator.ofFloat(partnerBondMessage, "alpha", 0f)
            fadeOutMessage.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    partnerBondMessage.text = getEverydayEncounterMessage(encounterDate)
                }
            })
            val fadeOutMessageDuration = 800L

            val bigPartnerIconAnimator = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(partnerIcon, "scaleX", DIASTOLE_SCALE),
                    ObjectAnimator.ofFloat(partnerIcon, "scaleY", DIASTOLE_SCALE)
                )
            }
            val bigPartnerIconDuration = 400L

            val smallPartnerIconAnimator = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(partnerIcon, "scaleX", SYSTOLE_SCALE),
                    ObjectAnimator.ofFloat(partnerIcon, "scaleY", SYSTOLE_SCALE)
                )
            }
            val smallPartnerIconDuration = 300L

            val encounterCountdownDisappearAnimator = bigPartnerIconAnimator.clone()
            val encounterCountdownDisappearDuration = 200L

            val partnerIconAnimator = smallPartnerIconAnimator.clone()
            val partnerIconDuration = 300L

            // Crossfades the old count out and the new one in over 800 ms. The old view is then
            // emptied and set GONE, so it takes no layout space until the next run.
            val showNextDaysLeftAnimator = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(encounterDaysLeftBefore, "alpha", 0f),
                    ObjectAnimator.ofFloat(encounterDaysLeft, "alpha", 1f)
                )
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        encounterDaysLeftBefore.text = ""
                        encounterDaysLeftBefore.visibility = GONE
                    }
                })
            }
            val showNextDaysLeftDuration = 800L

            val showComingSoonMessageAnimator =
                    ObjectAnimator.ofFloat(partnerBondMessage, "alpha", 1f)
            val showComingSoonMessage = 500L

            val waitAnimator = ObjectAnimator.ofFloat(partnerBondMessage, "alpha", 0f)
            waitAnimator.startDelay = 2000L
            waitAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    partnerBondMessage.text = onboardingString
                }
            })
            val waitDuration = 500L

            val showOnboardingFragmentMessageAmimator =
                    showComingSoonMessageAnimator.clone()
            val showOnboardingFragmentMessage = 500L

            // Same nine-step timing as the countdown start, 6300 ms in total, with the crossfade
            // in place of the plain count fade-in.
            AnimatorSet().apply {
                playSequentially(
                        fadeOutMessage.setDuration(fadeOutMessageDuration),
                        bigPartnerIconAnimator.setDuration(bigPartnerIconDuration),
                        smallPartnerIconAnimator.setDuration(smallPartnerIconDuration),
                        encounterCountdownDisappearAnimator.setDuration(encounterCountdownDisappearDuration),
                        partnerIconAnimator.setDuration(partnerIconDuration),
                        showNextDaysLeftAnimator.setDuration(showNextDaysLeftDuration),
                        showComingSoonMessageAnimator.setDuration(showComingSoonMessage),
                        waitAnimator.setDuration(waitDuration),
                        showOnboardingFragmentMessageAmimator.setDuration(showOnboardingFragmentMessage)
                )
                start()
            }
        }
    }

    /**
     * Listeners run in the order they were added, so the coachmark dismiss listener runs after any
     * added before it.
     */
    private fun onUserPhotoClicked(view: View) {
        userPhotoClickListeners.forEach {
            it.onClick(view)
        }
    }

    /**
     * The partner photo holds a single listener, so each call replaces the previous one, and null
     * removes it.
     */
    fun setPartnerPhotoClickListener(clickListener: OnClickListener?) {
        binding.partnerPhoto.setOnClickListener(clickListener)
    }

    fun setWaitingBondPartnerClickListener(clickListener: OnClickListener?) {
        binding.partnerNotBondedPhoto.setOnClickListener(clickListener)
    }

    /**
     * Null is ignored, and an instance already in the list is not added a second time.
     */
    fun addUserPhotoClickListener(clickListener: OnClickListener?) {
        clickListener?.let {
            if (!userPhotoClickListeners.contains(it)) userPhotoClickListeners.add(it)
        }
    }

    private fun onMessageBubbleClicked(view: View) {
        messageListener?.onMessageClicked()
    }

    /**
     * Only one message listener is kept; each call replaces the previous one.
     */
    fun setMessageClickListener(messageListener: MessageListener){
        this.messageListener = messageListener
    }

    /**
     * Returns 0 until the partner photo has been laid out with a changed top.
     */
    fun getMaxVerticalScrollOffsetPx(): Int {
        return this.maxVerticalScrollOffset ?: 0
    }

    /**
     * Sets alpha directly. A running animator on the same property overwrites it on every frame
     * until it ends.
     */
    fun setProfileMessageAlpha(alpha: Float) {
        binding.partnerBondMessage.alpha = alpha
    }

    fun setCancelInvitationClickListener(clickListener: OnClickListener?) {
        binding.cancelInvitation.setOnClickListener(clickListener)
    }

    /**
     * The date uses the "MMM d" pattern with Locale.ENGLISH, so the month is an abbreviated
     * English name whatever the device locale, with no year. A daysLeft of exactly 1 uses the
     * early-greeting string with only the date. Any other value, including 0, uses the soon string
     * with both the date and the day count.
     */
    internal fun getEverydayEncounterMessage(encounterDate: Date): String {
        val daysLeft = DateUtils.daysUntil(encounterDate.time)
        val date = SimpleDateFormat("MMM d", Locale.ENGLISH).format(encounterDate)
        return if (daysLeft == 1L) {
            context.resources.getString(
                    R.string.bond_status_happy_early,
                date
            )
        } else {
            context.resources.getString(
                    R.string.bond_status_happy_soon,
                date,
                daysLeft
            )
        }
    }

    private fun displayCoachmarkIfNeeded() {
        // While the profile-picture flag is false, the coachmark appears 500 ms later, and its
        // dismiss listener is added to the user-photo listeners. Once the flag is true, the
        // coachmark is hidden at once.
        if (!bondAppPrefs.oobe.oobeProfilePicture) {
            // The coachmark and its dismiss listener are set up only once while it is pending.
            if (userPhotoClickListeners.contains(coachmarkDismissListener)) return
            // The 500 ms delay posted to the handler lets the bonded layout show first.
            profileViewHandler.postDelayed({
                showCoachmarkAnimation(binding)
            }, 500L)
            // A tap on the user photo dismisses the coachmark. This listener is appended once,
            // guarded by the contains check above.
            userPhotoClickListeners.add(coachmarkDismissListener)
        } else {
            // Reached once a user-photo tap has set the flag in onCoachmarkDismissClicked.
            hideCoachmark(
                    binding
            )
        }
    }

    /**
     * Callback for taps on the message bubble, set through setMessageClickListener.
     */
    interface MessageListener {
        fun onMessageClicked()
    }

    companion object {
        /**
         * Makes the coachmark visible at zero alpha and zero scale, then grows and fades it to
         * full size over 300 ms.
         */
        private fun showCoachmarkAnimation(binding: ProfileEncounterBinding) {
            with(binding) {
                layoutProfileCoachmark.alpha = 0f
                layoutProfileCoachmark.scaleX = 0f
                layoutProfileCoachmark.scaleY = 0f
                layoutProfileCoachmark.visibility = View.VISIBLE

                layoutProfileCoachmark
                        .animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(300)
                        .start()
            }
        }

        /**
         * isVisible false means GONE, so the hidden coachmark takes no layout space and gets no
         * taps.
         */
        private fun hideCoachmark(
                binding: ProfileEncounterBinding
        ) {
            with(binding) {
                layoutProfileCoachmark.isVisible = false
            }
        }

        /**
         * Fades the coachmark out over 300 ms and hides it after the same 300 ms delay, once the
         * fade has finished. It then sets the flag, so later bonded layouts hide the coachmark
         * instead of showing it.
         */
        private fun onCoachmarkDismissClicked(
                binding: ProfileEncounterBinding,
                dashboardView: DashboardUserPartnerView,
                view: View
        ) {
            with(binding) {
                layoutProfileCoachmark
                        .animate()
                        .alpha(0f)
                        .setDuration(300)
                        .start()

                dashboardView.profileViewHandler.postDelayed({
                    hideCoachmark(
                            binding
                    )
                }, 300)

                dashboardView.bondAppPrefs.oobe.oobeProfilePicture = true
            }
        }

        /**
         * Icon scales: 0.6 is the resting size without an encounter, 1.26 is the expanded beat,
         * and 1.0 is the resting size with an encounter countdown.
         */
        const val DEFAULT_SCALE = 0.6f
        const val DIASTOLE_SCALE = 1.26f
        const val SYSTOLE_SCALE = 1.0f
    }
}
