package com.quabenor.solvera.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.collection.mutableIntSetOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quabenor.solvera.adapters.ChatMessageListAdapter
import com.quabenor.solvera.adapters.HistoryAdapter
import kotlin.math.abs
import timber.log.Timber

/**
 * SwipeGestureListener - A RecyclerView touch event listener that implements swipe-to-reveal gestures
 * with ViewPager2 integration support.
 *
 * This class serves two primary purposes:
 * 1. Makes RecyclerView items respond to horizontal swipe gestures (left/right)
 * 2. Ensures proper interaction between swipe gestures and ViewPager2 scrolling
 *
 */
class SwipeGestureListener(context: Context, val recyclerView: RecyclerView) :
    RecyclerView.OnItemTouchListener {
    private val touchSlop: Int
    private var isScrollingX = false
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val velY = abs(velocityY)
            val velX = abs(velocityX)
            if (velY > velX) {
                Timber.d("SwipeDebug - Vertical fling")
                return false
            }
            if (e1 == null) return false
            val data = getVHSwipeDataFromEvent(e1) ?: return false
            val tx = data.itemView.translationX
            if (data.isSwipeableLeft) {
                // A negative velocityX is a leftward fling. It opens the row unless it already
                // sits at minTx.
                if (velocityX < 0 && tx > data.minTx) {
                    val btn = data.addMeaningButton
                    val btnWidth = btn.width
                    val marginEndPx =
                        (btn.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
                    // The row slides left just far enough to show the button and its end margin. A
                    // 96px button with a 16px margin gives -112.
                    val target = -(btnWidth + marginEndPx).toFloat()
                    translateX(data.itemView, tx, target)
                } else if (velocityX > 0 && tx < 0) {
                    translateX(data.itemView, tx, 0f)
                }
            } else if (data.isSwipeableRight) {
                if (velocityX > 0 && tx < data.maxTx) {
                    val btn = data.addMeaningButton
                    val btnWidth = btn.width
                    val marginStartPx =
                        (btn.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
                    val target = (btnWidth + marginStartPx).toFloat()
                    translateX(data.itemView, tx, target)
                } else if (velocityX < 0 && tx > 0) {
                    translateX(data.itemView, tx, 0f)
                }
            }
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (e1 == null) return false
            /** We use findChildViewUnderIgnoringTranslations instead of regular findChildViewUnder because
             * findChildViewUnder takes the translationX into account whereas this method does not.
             */
            val view = findChildViewUnderIgnoringTranslations(recyclerView, e1.x, e1.y) ?: return false
            val vh = recyclerView.findContainingViewHolder(view) ?: return false
            val vhData = getVHData(vh) ?: return false
            val dx = abs(e2.x - e1.x)
            val dy = abs(e2.y - e1.y)
            /**
             * We confirm here that the user is doing a horizontal scroll.
             */
            if (dx < touchSlop || dx < dy) return false
            isScrollingX = true
            scrollingPosition = vhData.position
            val tx = vhData.itemView.translationX
            var newTx = tx - distanceX
            // The offset follows the finger, because distanceX is the previous x minus the current
            // x, and is clamped to [minTx, maxTx]. With minTx -112, tx -100 and distanceX 40, the
            // result -140 is clamped to -112.
            if (newTx < vhData.minTx) newTx = vhData.minTx else if (newTx > vhData.maxTx) newTx = vhData.maxTx

            vhData.itemView.translationX = newTx
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A tap that lands on a child at its translated position is left to that child. Only
            // taps on a strip a row has slid away from continue.
            if (recyclerView.findChildViewUnder(e.x, e.y) != null) return false
            /** We use findChildViewUnderIgnoringTranslations instead of regular findChildViewUnder because
             * findChildViewUnder takes the translationX into account whereas this method does not.
             */
            val translatedView = findChildViewUnderIgnoringTranslations(recyclerView, e.x, e.y) ?: return false
            val vh = recyclerView.findContainingViewHolder(translatedView) ?: return false
            val vhData = getVHData(vh) ?: return false
            val rect = Rect()
            vhData.addMeaningButton.getGlobalVisibleRect(rect)
            // Raw coordinates are used because the button rect is global, not relative to the
            // list.
            if (rect.contains(e.rawX.toInt(), e.rawY.toInt())) {
                vhData.addMeaningButton.performClick()
                revertAllOtherSwiped()
            }
            return true
        }
    })
    private val runningAnimations = mutableIntSetOf()
    private var initialX = 0f
    private var initialY = 0f
    private var scrollingPosition = RecyclerView.NO_POSITION

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * A down event first reverts other swiped rows and cancels the touched row's animation, then
     * feeds the pager coordination and gesture detector. Returning the detector's result
     * intercepts the stream once it reports a scroll or fling, so later events arrive in
     * onTouchEvent.
     */
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
            interceptActionDown(motionEvent.x, motionEvent.y)
        }
        coordinateViewPagerScroll(motionEvent)
        return gestureDetector.onTouchEvent(motionEvent)
    }

    override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
        if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
            interceptActionUp()
        }
        gestureDetector.onTouchEvent(motionEvent)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    /**
     * Handles swipe auto scrolling after the user's gesture has concluded
     * It will automatically snap the item to whichever end of its swipe range
     * is nearer to its current translation
     * @param sData The [ViewHolderData] everything we need to know about the viewholder in question
     */
    private fun autoScrollVH(sData: ViewHolderData?) {
        if (sData == null) return
        val tx = sData.itemView.translationX
        val candidates = arrayOf(sData.minTx, sData.maxTx)
        // This snaps to the nearer end of the range. With minTx -112 and maxTx 0, tx -70 snaps to
        // -112 and tx -40 snaps to 0. A tie goes to minTx because minByOrNull keeps the first
        // minimum.
        val snapTo = candidates.minByOrNull { kotlin.math.abs(tx - it) } ?: sData.minTx
        translateX(sData.itemView, tx, snapTo)
    }

    /**
     * Handles ViewPager2 and RecyclerView scroll coordination.
     * In short, this method determines whether to let the ViewPager2 handle horizontal scrolling or
     * let the RecyclerView handle horizontal scrolling
     *
     * @param e The [MotionEvent]
     */
    private fun coordinateViewPagerScroll(e: MotionEvent) {
        val viewPager = findViewPager(recyclerView)
        // If there is no horizontal parent viewpager then we don't need to worry about overriding
        // the viewpager scroll
        if (viewPager == null || viewPager.orientation != ViewPager2.ORIENTATION_HORIZONTAL) return
        val svd = getVHSwipeDataFromEvent(e)
        when (e.action) {
            /**
             * When action down detected we want to make sure that the parent viewpager does not
             * try to intercept the gesture event.
             */
            MotionEvent.ACTION_DOWN -> {
                svd ?: return
                initialX = e.x
                initialY = e.y
                // While a row is under the finger, the pager is kept from intercepting until the
                // movement shows a direction.
                recyclerView.parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                svd ?: return
                val dx = e.x - initialX
                val dy = e.y - initialY
                // Horizontal distance is halved, so a drag counts as horizontal only when dx
                // exceeds 2 × dy. With dx 30 and dy 20, 15 < 20 is treated as vertical. Horizontal
                // movement alone must also pass twice the touch slop.
                val absDx = abs(dx) * 0.5f
                val absDy = abs(dy) * 1f
                /**
                 * Must have dx or dy exceed touchslop in order to properly
                 * detect the gesture.
                 */
                if (!(absDx > touchSlop || absDy > touchSlop)) return
                /**
                 * If pointer vertical mvmt exceeds horizontal mvmt, we allow
                 * page to be scrolled
                 */
                if (absDy > absDx) {
                    recyclerView.parent.requestDisallowInterceptTouchEvent(false)
                    /** Revert all other swiped if the user is scrolling vertically. */
                    revertAllOtherSwiped()
                    return
                } else
                /**
                 * If pointer horizontal mvmt exceeds vertical movement, check if
                 * the item can be swiped. If true then don't let the view
                 * pager intercept pointer input
                 */
                    if (!svd.isSwipeableLeft && !svd.isSwipeableRight) {
                        // A row that is swipeable in neither direction hands horizontal drags back
                        // to the pager.
                        recyclerView.parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        recyclerView.parent.requestDisallowInterceptTouchEvent(true)
                    }
            }

        }
    }

    /**
     * Similar to [RecyclerView.findChildViewUnder] but it ignores the translationX (and other transforms) of the view.
     * @param rv The [RecyclerView]
     * @param x The x coordinate of the motion event
     * @param y The y coordinate of the motion event
     * @return The [View] at the given coordinates
     */
    private fun findChildViewUnderIgnoringTranslations(rv: RecyclerView, x: Float, y: Float): View? {
        // Layout bounds ignore translationX. Edges are inclusive, so a point on the border of two
        // adjacent rows matches the earlier child.
        return rv.children.firstOrNull {
            x >= it.left && x <= it.right &&
                    y >= it.top && y <= it.bottom
        }
    }

    /**
     * Finds the parent ViewPager2 if it exists in the view hierarchy.
     * @param rv The [RecyclerView]
     * @return The [ViewPager2] if it exists, null otherwise
     */
    private fun findViewPager(rv: RecyclerView): ViewPager2? {
        /**
         *  We loop through the parents here to find the ViewPager.
         *  We start at the direct parent and work our way up.
         */
        var parent: View? = rv.parent as? View
        while (parent != null) {
            // Returns the nearest ViewPager2 ancestor. This walk runs on every intercepted event.
            if (parent is ViewPager2) return parent
            parent = parent.parent as? View
        }
        return null
    }

    /** The following conversion methods convert the data of both [HistoryAdapter.MessageViewHolder]
     * and [ChatMessageListAdapter.TouchViewHolder] to a common [ViewHolderData] type.
     *
     */

    /**
     * Converts a particular viewholder's data to a common format.
     * @param vh The [RecyclerView.ViewHolder] of the viewholder
     * @return The [ViewHolderData] of the viewholder
     */
    private fun getVHData(vh: RecyclerView.ViewHolder): ViewHolderData? = when (vh) {
        is HistoryAdapter.MessageViewHolder -> {
            val adapterPos = vh.absoluteAdapterPosition
            val itemView = vh.itemView
            val addMeaningBtn = vh.meaningButton
            val isSwipeableLeft = vh.isSwipeableLeft
            val isSwipeableRight = vh.isSwipeableRight
            val onCancelAnimation = vh.cancelAnimationMethod
            ViewHolderData(
                adapterPos, itemView, addMeaningBtn, isSwipeableLeft,
                isSwipeableRight, onCancelAnimation
            )
        }

        is ChatMessageListAdapter.TouchViewHolder -> {
            val adapterPos = vh.absoluteAdapterPosition
            val itemView = vh.itemView
            val addMeaningBtn = vh.meaningButton
            val isSwipeableLeft = vh.isSwipeableLeft
            val isSwipeableRight = vh.isSwipeableRight
            ViewHolderData(adapterPos, itemView, addMeaningBtn, isSwipeableLeft, isSwipeableRight)
        }

        else -> null
    }

    /**
     *  Converts the [MotionEvent] into a [ViewHolderData] object.
     *  @param e The [MotionEvent]
     *  @return The [ViewHolderData] object
     */
    private fun getVHSwipeDataFromEvent(e: MotionEvent): ViewHolderData? {
        // The translated hit test runs first. Falling back to layout bounds lets a touch on a
        // revealed strip still resolve to the row that moved off it.
        var view = recyclerView.findChildViewUnder(e.x, e.y) ?: findChildViewUnderIgnoringTranslations(
            recyclerView,
            e.x, e.y
        ) ?: return null
        val vh = recyclerView.findContainingViewHolder(view) ?: return null
        return getVHData(vh)
    }

    /**
     * Handles the ACTION_DOWN event for the [MotionEvent].
     * @param x The x coordinate of the motion event
     * @param y The y coordinate of the motion event
     */
    private fun interceptActionDown(x: Float, y: Float) {
        // The translated hit test runs first, falling back to layout bounds so a revealed strip
        // resolves to its row. When nothing is hit, every row with a nonzero translation is reverted.
        val child = recyclerView.findChildViewUnder(x, y) ?: findChildViewUnderIgnoringTranslations(recyclerView, x, y)
        val vh = child?.let { recyclerView.findContainingViewHolder(it) }
        if (vh == null) {
            /** Revert all other swiped items when the user taps on an empty space. */
            revertAllOtherSwiped()
            return
        }
        val vhData = getVHData(vh)
        /** Revert all other swiped except for this one. */
        revertAllOtherSwiped(vh.absoluteAdapterPosition)
        vhData?.cancelAnimationMethod?.invoke()
    }

    /**
     * Handles the ACTION_UP event for the [MotionEvent].
     */
    private fun interceptActionUp() {
        isScrollingX = false

        val pos =
            if (scrollingPosition != RecyclerView.NO_POSITION)
                scrollingPosition
            else
                RecyclerView.NO_POSITION

        // Only a row that received a horizontal scroll is snapped. The position is cleared so the
        // next gesture starts fresh.
        if (pos == RecyclerView.NO_POSITION) return

        scrollingPosition = RecyclerView.NO_POSITION
        // If the row was recycled off screen, no holder is found and nothing snaps.
        val vh = recyclerView.findViewHolderForAdapterPosition(pos) ?: return
        autoScrollVH(getVHData(vh))

    }

    /**
     * Reverts all swiped items except the one at the given position.
     * @param currentlySwipedPosition The position of the currently swiped item
     */
    private fun revertAllOtherSwiped(currentlySwipedPosition: Int = RecyclerView.NO_POSITION) {
        // Rows are skipped if they sit at the kept position, are already at rest, or are already
        // animating back.
        recyclerView
            .children
            .map { view ->
                val position = recyclerView.getChildAdapterPosition(view)
                position to view
            }
            .filter { (pos, _) ->
                pos != currentlySwipedPosition
            }
            .filter { (_, view) -> view.translationX != 0f }
            .filter { (pos, _) ->
                pos !in runningAnimations
            }
            .forEach { (pos, view) ->
                view.animate()
                    .translationX(0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            // The position is held in runningAnimations from start until end or
                            // cancel, so repeated calls don't restart the same revert.
                            runningAnimations.add(pos)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            runningAnimations.remove(pos)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            super.onAnimationCancel(animation)
                            runningAnimations.remove(pos)
                        }
                    })
            }
    }

    /**
     * Animates a [View]'s translationX property from the initial value to the final value.
     * @param view The [View] to animate
     * @param initialValue The initial value of the translationX property
     * @param finalValue The final value of the translationX property
     * @param duration The duration of the animation
     */
    private fun translateX(view: View, initialValue: Float, finalValue: Float, duration: Long = 200L) {
        // Starting from the caller's value, normally the current translation, avoids a visible
        // jump. The default duration is 200 ms.
        val originalAnimation = ObjectAnimator.ofFloat(view, View.TRANSLATION_X.name, initialValue, finalValue)
        originalAnimation.setDuration(duration)
        originalAnimation.start()
    }
}
