/*
 * Draws one heart-shaped dot per item of an attached RecyclerView or ViewPager2, in a row or a
 * column, with the dot near the center drawn larger and outer dots shrinking toward the edges.
 * Each dot's offset from the center comes from its index minus intermediateSelectedItemPosition,
 * plus offsetPercent of one dot step. The two listener classes set those fields from scroll events
 * and call invalidate, and onDraw turns each offset into a position, paint and radius. Attaching
 * one source detaches the other, so only one drives the state at a time. onMeasure fixes the size
 * from the dot count, fading dots, radius and separation, and ignores the parent's constraints.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.PathParser
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.quabenor.solvera.R

import kotlin.math.abs

class SecretGalleryPageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

  companion object {
    private const val DEFAULT_DOT_COUNT = 5
    private const val DEFAULT_FADING_DOT_COUNT = 1
    private const val DEFAULT_SELECTED_DOT_RADIUS_DP = 5.5F
    private const val DEFAULT_DOT_RADIUS_DP = 4
    private const val DEFAULT_DOT_SEPARATION_DISTANCE_DP = 10

    private fun dpToPx(dp: Float, resources: Resources): Int {
      // The division is done on Floats, so the density keeps its fraction: 420 dpi / 160 gives
      // 2.625, and 5.5 dp becomes 14 px.
      val density = resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
      return (dp * density).toInt()
    }
  }

  private val pageChangeListener: PageChangeListener
  private val interpolator: DecelerateInterpolator = DecelerateInterpolator()
  private var dotCount = DEFAULT_DOT_COUNT
  private var fadingDotCount = DEFAULT_FADING_DOT_COUNT
  private var selectedDotRadiusPx = dpToPx(DEFAULT_SELECTED_DOT_RADIUS_DP, resources)
  private var dotRadiusPx = dpToPx(DEFAULT_DOT_RADIUS_DP.toFloat(), resources)
  private var dotSeparationDistancePx = dpToPx(DEFAULT_DOT_SEPARATION_DISTANCE_DP.toFloat(), resources)

  private val heartWidth: Float
  private var path = Path()

  private var heartPath = Path()
  /**
   * Vector path data parsed once in init; only the width of its bounds is used, as the base for
   * scaling in drawHeart.
   */
  private val pathData = "M4.94 8.985C4.762 8.894.582 6.695.049 3.445-.252 1.612.888.331 2.113.055 3.078-.16 4.368.216 5 1.91 5.632.214 6.923-.16 7.887.056c1.225.275 2.365 1.556 2.064 3.39-.533 3.25-4.713 5.448-4.891 5.54a.13.13 0 0 1-.12 0z"
  private val rectF = RectF()
  private val heartMatrix = Matrix()

  @ColorInt
  private var dotColor = ContextCompat.getColor(getContext(), R.color.colorPrimary)

  @ColorInt
  private var selectedDotColor = ContextCompat.getColor(getContext(), R.color.colorPrimary)

  private val selectedDotPaint: Paint = Paint()
  private val dotPaint: Paint = Paint()

  private var recyclerView: RecyclerView? = null
  private var internalRecyclerScrollListener: InternalRecyclerScrollListener? = null
  private var viewPager: ViewPager2? = null
  /**
   * Fraction of one dot step added to every dot's coordinate. The pager sets it from
   * positionOffset (negated in LTR), and the RecyclerView listener sets it from the most visible
   * child's left edge.
   */
  private var offsetPercent: Float = 0f
  private var selectedItemPosition: Int = 0
  /**
   * Item index drawn at offset 0, the center of the view, before offsetPercent is applied.
   */
  private var intermediateSelectedItemPosition: Int = 0

  private var supportRtl = false
  private var verticalSupport = false

  init {
    if (null != attrs) {
      // Every attribute missing from the layout keeps the dp default computed above. The
      // TypedArray must be recycled once it has been read.
      val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SecretGalleryPageIndicator, 0, 0)
      dotCount = typedArray.getInteger(R.styleable.SecretGalleryPageIndicator_dotCount, DEFAULT_DOT_COUNT)
      fadingDotCount = typedArray.getInt(R.styleable.SecretGalleryPageIndicator_fadingDotCount, DEFAULT_FADING_DOT_COUNT)
      dotRadiusPx = typedArray.getDimensionPixelSize(R.styleable.SecretGalleryPageIndicator_dotRadius, dotRadiusPx)
      selectedDotRadiusPx = typedArray.getDimensionPixelSize(R.styleable.SecretGalleryPageIndicator_selectedDotRadius, selectedDotRadiusPx)
      dotColor = typedArray.getColor(R.styleable.SecretGalleryPageIndicator_dotColor, dotColor)
      selectedDotColor = typedArray.getColor(R.styleable.SecretGalleryPageIndicator_selectedDotColor, selectedDotColor)
      dotSeparationDistancePx = typedArray.getDimensionPixelSize(R.styleable.SecretGalleryPageIndicator_dotSeparationDistance, dotSeparationDistancePx)
      supportRtl = typedArray.getBoolean(R.styleable.SecretGalleryPageIndicator_supportRtl, false)
      verticalSupport = typedArray.getBoolean(R.styleable.SecretGalleryPageIndicator_verticalSupport, false)
      typedArray.recycle()
    }

    selectedDotPaint.style = Paint.Style.FILL
    selectedDotPaint.color = selectedDotColor
    selectedDotPaint.isAntiAlias = true
    dotPaint.style = Paint.Style.FILL
    dotPaint.color = dotColor
    dotPaint.isAntiAlias = true

    // heartWidth is taken from the unscaled bounds and later used as a divisor in drawHeart.
    heartPath = PathParser.createPathFromPathData(pathData)
    heartPath.computeBounds(rectF, false)
    heartWidth = rectF.width()
    pageChangeListener = PageChangeListener()
  }

  private fun getCalculatedWidth(): Int {
    // With the defaults at 2.625 density: radius 10 px and separation 26 px give a step of 46.
    // Then 5 + 2 - 1 = 6 steps is 276, plus one diameter of 20 is 296 px.
    val width = (getDistanceBetweenTheCenterOfTwoDots() * (dotCount + (fadingDotCount * 2) - 1))
    return width + (dotRadiusPx * 2)
  }

  private fun getDistanceBetweenTheCenterOfTwoDots(): Int {
    return dotRadiusPx * 2 + dotSeparationDistancePx
  }

  private fun getDotCoordinate(pagerPosition: Int): Float {
    // Example with a step of 46: position 3, a center of 2 and offsetPercent -0.25 give 46 - 11.5
    // = 34.5 px from the center.
    return (((pagerPosition - intermediateSelectedItemPosition) * getDistanceBetweenTheCenterOfTwoDots()).toFloat()) + (getDistanceBetweenTheCenterOfTwoDots() * offsetPercent)
  }

  private fun getDotYCoordinate(): Int {
    return selectedDotRadiusPx
  }

  private fun getPagerItemCount(): Int {
    val recyclerView: RecyclerView? = recyclerView
    if (null != recyclerView) {
      // The attached RecyclerView takes precedence over the pager. An attached view without an
      // adapter counts as 0. With nothing attached the count is 0 and onDraw draws nothing.
      return recyclerView.adapter?.itemCount ?: 0
    } else {
      val viewPager = viewPager
      if (null != viewPager) {
        return viewPager.adapter?.itemCount ?: 0
      }
    }
    return 0
  }

  private fun getPaint(coordinate: Float): Paint {
    // The half step uses integer division (46 / 2 = 23), so only a dot closer than 23 px to the
    // center gets the selected paint.
    return if (abs(coordinate) < (getDistanceBetweenTheCenterOfTwoDots() / 2))
      selectedDotPaint
    else dotPaint
  }

  /**
   * Mirrors an index: with 10 items, 0 becomes 9 and 9 becomes 0.
   */
  private fun getRTLPosition(position: Int): Int = getPagerItemCount() - position - 1

  private fun getRadius(coordinate: Float): Float {
    val absoluteCoordinate = abs(coordinate)
    // Dots within half of dotCount steps of the center keep the normal radius; with the defaults
    // that is 2.5 × 46 = 115 px. Past that, they shrink over the remaining half width.
    val dotPosition: Float = (dotCount.toFloat() / 2) * getDistanceBetweenTheCenterOfTwoDots()
    val radius = when {
      absoluteCoordinate < (getDistanceBetweenTheCenterOfTwoDots() / 2) -> selectedDotRadiusPx.toFloat()
      absoluteCoordinate <= dotPosition -> dotRadiusPx.toFloat()
      else -> {
        val distanceFromDotPosition = (absoluteCoordinate - dotPosition)
        // Example: 296 / 2.01 - 115 ≈ 32.3. A dot at 130 px is 15 px out, so percentage ≈ 0.465,
        // the interpolator maps 0.535 to about 0.784, and the radius is about 7.8 px. When a dot
        // is farther out than the scale space, percentage goes above 1 and the interpolation drops
        // below zero, so the floor below applies.
        val dotScaleSpace = (getCalculatedWidth() / 2.01f) - dotPosition
        val percentage = (distanceFromDotPosition / dotScaleSpace)
        val scaledRadius = (interpolator.getInterpolation(1 - percentage) * dotRadiusPx)
        // fading dots never shrink below one pixel
        if (scaledRadius < 1f) 1f else scaledRadius
      }
    }
    return radius
  }

  private fun isRtl(): Boolean {
    return layoutDirection == LAYOUT_DIRECTION_RTL
  }

  /**
   * The scroll listener is created and removed together with recyclerView, so whenever
   * recyclerView is non-null the listener is too, which the !! relies on. Passing null detaches
   * everything.
   */
  fun attachToRecyclerView(recyclerView: RecyclerView?) {
    viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
    viewPager = null
    this.recyclerView?.removeOnScrollListener(internalRecyclerScrollListener!!)
    this.recyclerView = recyclerView
    internalRecyclerScrollListener = InternalRecyclerScrollListener()
    this.recyclerView?.addOnScrollListener(internalRecyclerScrollListener!!)
  }

  /**
   * Swaps in a ViewPager2. The old callback is unregistered first so that a pager never notifies
   * this view twice.
   */
  fun attachToViewPager(viewPager: ViewPager2?) {
    recyclerView?.removeOnScrollListener(internalRecyclerScrollListener!!)
    recyclerView = null
    this.viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
    this.viewPager = viewPager
    this.viewPager?.registerOnPageChangeCallback(pageChangeListener)
    // A null argument detaches the pager and resets the selection to the first dot.
    selectedItemPosition = viewPager?.currentItem ?: 0
  }

  /**
   * Scales the shared path so that its width equals the dot diameter. The canvas is then shifted
   * by half the scaled bounds so the shape sits around (xStart, yStart). path, rectF and
   * heartMatrix are reused for every dot, so nothing is allocated per frame.
   */
  fun drawHeart(canvas: Canvas, paint: Paint, radius: Float, xStart: Float, yStart: Float) {
    heartMatrix.reset()
    heartMatrix.setScale(radius * 2 / heartWidth, radius * 2 / heartWidth)

    path.set(heartPath)
    path.transform(heartMatrix)
    path.computeBounds(rectF, false)

    canvas.save()
    canvas.translate(
        xStart - rectF.width() / 2,
        yStart - rectF.height() / 2)

    canvas.drawPath(path, paint)
    canvas.restore()
  }

  /**
   * A dot is drawn for every item, including those far off-center, but getRadius never lets a dot
   * drop below 1 px.
   */
  public override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    (0 until getPagerItemCount())
        .map { position -> getDotCoordinate(position) }
        .forEach { xPosition ->
          val xCoordinate: Float
          val yCoordinate: Float
          // In vertical mode the computed offset runs along y, and x is fixed at the selected
          // radius, which is the middle of the measured thickness.
          if (verticalSupport) {
            xCoordinate = getDotYCoordinate().toFloat()
            yCoordinate = xPosition + (height / 2)
          } else {
            xCoordinate = xPosition + (width / 2)
            yCoordinate = height / 2f
          }
          drawHeart(canvas, getPaint(xPosition), getRadius(xPosition), xCoordinate, yCoordinate)
        }
  }

  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The thickness is twice the selected radius (28 px with the defaults), so the largest dot
    // just fits.
    val height = selectedDotRadiusPx * 2
    if (verticalSupport) {
      setMeasuredDimension(height, getCalculatedWidth())
    } else {
      setMeasuredDimension(getCalculatedWidth(), height)
    }
  }

  inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {

    /**
     * position is the page on the left and positionOffset runs from 0 to 1. Example in LTR:
     * position 2 with offset 0.5 puts dot 2 at -23 and dot 3 at +23. Neither is under 23, so both
     * get the unselected paint mid-swipe.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      if (supportRtl && isRtl()) {
        intermediateSelectedItemPosition = getRTLPosition(position)
        offsetPercent = positionOffset * 1
      } else {
        intermediateSelectedItemPosition = position
        offsetPercent = positionOffset * -1
      }
      invalidate()
    }

    override fun onPageSelected(position: Int) {
      // The center is first set from the previous selection and only then is the new selection
      // stored. The redraw then centers the old page until onPageScrolled moves it.
      intermediateSelectedItemPosition = selectedItemPosition
      selectedItemPosition = if (supportRtl && isRtl()) getRTLPosition(position) else position
      invalidate()
    }
  }

  @Suppress("CascadeIf")
  inner class InternalRecyclerScrollListener : RecyclerView.OnScrollListener() {
    /**
     * The child picked on the previous scroll event; when it differs from the current edge child,
     * the selection follows the intermediate position.
     */
    private var previousMostVisibleChild: View? = null

    private fun setIntermediateSelectedItemPosition(mostVisibleChild: View) {
      // Maps the child to its adapter index, mirrored only for horizontal RTL layouts.
      var position = recyclerView?.findContainingViewHolder(mostVisibleChild)?.adapterPosition!!
      if (isRtl() && !verticalSupport)
        position = getRTLPosition(position)
      intermediateSelectedItemPosition = position
    }

    private fun getMostVisibleChild(): View? {
      // Iterates from the last child down with >=, so on a tie the lower-index child wins. With no
      // children the result is null.
      var maxPercent = 0.0f
      var maxChild: View? = null
      val count = recyclerView?.layoutManager?.childCount
      for (i in count!! - 1 downTo 0) {
        val child = recyclerView?.layoutManager?.getChildAt(i) ?: continue
        val percent = calculatePercentVisible(child)
        if (percent >= maxPercent) {
          maxPercent = percent
          maxChild = child
        }
      }
      return maxChild
    }

    /**
     * Measured against this indicator's width, not the RecyclerView's. Example with a width of
     * 300: left 100 and right 500 on a 400 px child clip the right edge to 200, giving 0.5. Left
     * -100 and right 300 give 0.75.
     */
    private fun calculatePercentVisible(item: View): Float {
      val left = item.left
      var right = item.right
      val width = item.width

      if (left >= 0) {
        if (right <= this@SecretGalleryPageIndicator.width) {
          return 1.0f
        }
        // square off the right
        right = this@SecretGalleryPageIndicator.width - left
      }
      return right / width.toFloat()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      val mostVisibleChild = getMostVisibleChild()
      if (!(mostVisibleChild == null)) {
        // set the intermediateSelectedItemPosition to the most visible item
        setIntermediateSelectedItemPosition(mostVisibleChild)
        // set the distance of the dots to be displaced
        offsetPercent = mostVisibleChild.left.toFloat() / mostVisibleChild.measuredWidth
      }

      // The cast requires a LinearLayoutManager. Any other manager throws here.
      val layoutManager = recyclerView.layoutManager as LinearLayoutManager
      // Forward or no horizontal movement looks at the last visible item, and backward movement
      // looks at the first.
      val position = if (dx >= 0) layoutManager.findLastVisibleItemPosition() else layoutManager.findFirstVisibleItemPosition()
      val mostRightChild = layoutManager.findViewByPosition(position)
      if (previousMostVisibleChild != mostRightChild) {
        selectedItemPosition = intermediateSelectedItemPosition
      }
      previousMostVisibleChild = mostVisibleChild
      invalidate()
    }
  }
}
