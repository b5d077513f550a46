/*
 * Draws a touch pattern as a grid of lit cells, nine rows high with one column per pattern entry,
 * where each entry's two 4-bit halves mark up to two lit rows. update stores the pattern and
 * colours and decodes it through getTouchMap into patternTiles. generateSwipes then claims
 * diagonal runs as Swipe lines, and generateBlocks groups the remaining lit, unlocked cells into
 * rectangular Block shapes, locking each tile it takes. onLayout fixes the vertical band and the
 * cropping, and onDraw fixes the horizontal bounds and then paints swipes, blocks and, for a
 * pattern wider than the space allowed, a fade over the end. The paints, paths and rects are
 * shared by every shape, so each draw step resets or sets them before use.
 */
package com.quabenor.solvera.components

import com.quabenor.solvera.R
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.min

/**
 * 1 = dot on
 * 0 = dot off
 */
class TouchMessageV3View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Widest pattern shown, in cells; longer patterns are measured at 50 columns and cropped
         * under the end fade.
         */
        const val LONG_PATTERN_SIZE = 50
        /**
         * Time per pattern entry; the edit-mode preview multiplies it by its 36 entries to get
         * 1800 ms.
         */
        const val ARRAY_ITEM_DURATION_IN_MS = 50L
        /**
         * Number of grid rows, matching the nine-entry rows getTouchMap builds for finger
         * positions 0 to 8.
         */
        const val BOND_V3_LED_POSITIONS = 9
        const val SWIPE_MIN_HEIGHT = 1
        /**
         * checkSwipe counts straight steps since the last diagonal one; the seventh in a row
         * closes the swipe instead of extending it, so at most six are added.
         */
        const val SWIPE_THRESHOLD = 7

        /**
         * Alphas on a 0-255 scale: 128 is about half opacity for the glow, 38 about 15 % for a
         * disabled glow, 75 about 29 % for a disabled dash, and 200 for the white highlight.
         */
        private const val OUTER_GLOW_ALPHA = 128
        private const val OUTER_GLOW_ALPHA_DIMMED = 38
        private const val DIM_ALPHA = 75
        private const val INNER_GLOW_ALPHA = 200

        /**
         * When true, onDraw and drawBlock also draw cell grid lines, the pattern bounds, view
         * centre lines and every block outline with debugPaint.
         */
        const val DEBUG_MODE = false

        /**
         * Eight corner radii as x,y pairs for four corners, all 1 so adjustRadius can scale them
         * to one pixel radius.
         */
        private val RADIUS_ALL = floatArrayOf(
            1.0f, 1.0f, 1.0f, 1.0f,
            1.0f, 1.0f, 1.0f, 1.0f
        )
        /**
         * Two stops for the swipe fade: transparent at the swipe start and full colour at its end.
         */
        private val SWIPE_SHADER_POSITIONS = floatArrayOf(0.0f, 1.0f)
        /**
         * Stops for the end fade; the middle stop at 0.9 keeps the start colour over the first 90
         * % of the width.
         */
        private val END_SHADER_POSITIONS = floatArrayOf(0.0f, 0.9f, 1.0f)

        /**
         * Multiplies every corner radius by dashHeight, so RADIUS_ALL becomes eight equal radii of
         * dashHeight pixels.
         */
        fun adjustRadius(radius: FloatArray, dashHeight: Float) =
            radius.map { it * dashHeight }.toFloatArray()
    }

    /**
     * Pixel size of one cell side; positions, stroke widths and corner radii below are multiples
     * of it.
     */
    private val minUnitSize =
        resources.getDimensionPixelSize(R.dimen.touch_message_v3_pixel_height)
    /**
     * Pixel cap on pattern width: 50 cells, e.g. 200 px for a 4 px cell.
     */
    private val maxPatternWidth = (minUnitSize * LONG_PATTERN_SIZE).toLong()
    /**
     * Decoded grid indexed [column][row], one column per pattern entry and nine rows each; filled
     * by generateTiles and emptied by resetPatternInfo.
     */
    private val patternTiles = mutableListOf<MutableList<Tile>>()
    /**
     * Shapes built from patternTiles on each update; onDraw only paints them and does no parsing.
     */
    private val blocks = mutableListOf<Block>()
    private val swipes = mutableListOf<Swipe>()
    /**
     * Count of consecutive straight steps in the swipe being traced; shared by the recursive
     * checkSwipe calls and set back to 0 by each diagonal step and by closeSwipe.
     */
    private var threshold = 0
    private var pattern = IntArray(0)
    private var patternStartColor = 0
    private var patternEndColor = 0
    private var patternDuration = 0L
    /**
     * True when start and end colours differ; selects the horizontal colour ramp in drawBlock and
     * drawSwipe.
     */
    private var isGradient = false
    /**
     * Mirrors alignToEnd and only picks which pair of end-fade colours setEndGradientPaint uses.
     */
    private var isSent = false
    private var viewGlowing = false
    private var viewEnabled = false
    private var viewAlignToEnd = false
    /**
     * viewWidth, viewTop and viewBottom are set in onLayout, viewLeft and viewRight in onDraw, and
     * patternWidth in measurePatternWidthAndHeight; every draw helper reads them, so they must be
     * set before drawing.
     */
    private var viewWidth = 0F
    private var viewLeft = 0F
    private var viewRight = 0F
    private var viewTop = 0F
    private var viewBottom = 0F
    private var patternHeight = 0F
    private var patternWidth = 0F
    /**
     * Width left for the pattern after horizontal padding and one glow margin on each side.
     */
    private var mainAreaWidth = 0F
    private val innerGlowColor = Color.WHITE
    /**
     * Set when the pattern is wider than the space allowed; turns on the end fade in
     * setEndGradientPaint and onDraw.
     */
    private var patternIsCropped = false
    /**
     * Margin kept around the pattern for glow; it is also the blur radius and how far onDraw's
     * clip extends past the pattern.
     */
    private val outerGlowRadius =
        resources.getDimensionPixelSize(R.dimen.touch_message_v3_canvas_padding)
    /**
     * Inset of the white highlight from each block edge; taken twice off the swipe highlight's
     * stroke width.
     */
    private val innerGlowPadding =
        resources.getDimensionPixelSize(R.dimen.touch_message_v3_inner_padding)
    /**
     * Two colour pairs for the end fade, chosen between by isSent.
     */
    private val endGradientStartColorSent =
        ContextCompat.getColor(context, R.color.touch_message_v3_end_gradient_start_sent)
    private val endGradientEndColorSent =
        ContextCompat.getColor(context, R.color.touch_message_v3_end_gradient_end_sent)
    private val endGradientStartColorReceived =
        ContextCompat.getColor(context, R.color.touch_message_v3_end_gradient_start_received)
    private val endGradientEndColorReceived =
        ContextCompat.getColor(context, R.color.touch_message_v3_end_gradient_end_received)

    // Paints
    private var dashPaint: Paint
    private var outerGlowPaint: Paint
    private var innerGlowPaint: Paint
    private var endGradientPaint: Paint
    private var debugPaint: Paint

    // Paths
    private var dashPath: Path
    /**
     * Each Path here is rebuilt from its RectF for every shape drawn, so one pair serves all
     * blocks.
     */
    private var dashRectF: RectF

    private var outerGlowPath: Path
    private var outerGlowRectF: RectF

    private var innerGlowPath: Path
    private var innerGlowRectF: RectF

    private var endGradientPath: Path
    private var endGradientRectF: RectF

    // Effects
    private var blurMaskFilter: BlurMaskFilter

    // Radius
    private var adjustedDashRadius: FloatArray
    /**
     * Corner radii for both glow rectangles, two and a half cells using integer division of the
     * cell size.
     */
    private var adjustedDashGlowRadius: FloatArray

    /**
     * UP means the row index falls by one per column and DOWN that it rises; rows are drawn top to
     * bottom, so DOWN runs downward on screen.
     */
    enum class Direction {
        UP, DOWN
    }

    /**
     * One grid cell: posX is its column, posY its row, value is 1 when lit, and locked marks a
     * cell already claimed by a swipe or block.
     */
    inner class Tile(
        var posX: Int,
        var posY: Int,
        var value: Int,
        var locked: Boolean
    ) {
        /**
         * Equality and hashCode use only the position, so value and locked are ignored; e.g.
         * column 2, row 3 hashes to 65.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (posX != (other as Tile).posX) return false
            if (posY != other.posY) return false
            return true
        }

        override fun hashCode() = 31 * posX + posY

        override fun toString() =
            "Tile(posX=$posX, posY=$posY, value=$value, locked=$locked)"
    }

    /**
     * A rectangle of cells: posX and posY are its left column and top row, widthCount its number
     * of columns and heightCount its number of rows, as drawBlock reads them.
     */
    inner class Block(
        var posX: Int,
        var posY: Int,
        var widthCount: Int,
        var heightCount: Int,
    ) {
        override fun toString() =
            "Block(posX=$posX, posY=$posY, widthCount=$widthCount, heightCount=$heightCount)"
    }

    /**
     * A traced line of cells with Point.x the column and y the row; direction is null for a swipe
     * that began with a straight step, until an up or straight step sets it, while down steps
     * leave it as it is.
     */
    inner class Swipe(
        var positions: MutableList<Point>,
        var direction: Direction?
    ) {
        override fun toString(): String = "Swipe(positions=$positions, direction=$direction)"
    }

    /**
     * Builds the shared paints, paths, blur filter and radii once; in the layout editor it also
     * loads a sample pattern so the preview is not empty.
     */
    init {
        // Draw in a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        dashPaint = Paint().apply {
            isAntiAlias = true
        }

        outerGlowPaint = Paint().apply {
            isAntiAlias = true
        }

        innerGlowPaint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            alpha = INNER_GLOW_ALPHA
        }

        endGradientPaint = Paint().apply {
            isAntiAlias = true
        }

        // Used only in DEBUG_MODE: a one-pixel dashed white outline.
        debugPaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 1f // in pixels
            pathEffect = DashPathEffect(floatArrayOf(4f, 1f), 0f)
        }

        dashPath = Path()
        dashRectF = RectF()

        outerGlowPath = Path()
        outerGlowRectF = RectF()

        innerGlowPath = Path()
        innerGlowRectF = RectF()

        endGradientPath = Path()
        endGradientRectF = RectF()

        // SOLID blur keeps the shape itself opaque and adds a halo of outerGlowRadius around it;
        // drawBlock and drawSwipe attach it to dashPaint only when glowing.
        blurMaskFilter = BlurMaskFilter(
            outerGlowRadius.toFloat(),
            BlurMaskFilter.Blur.SOLID
        )

        // Dash corners use one cell and glow corners two and a half, e.g. 4 px and 10 px for a 4
        // px cell.
        adjustedDashRadius = adjustRadius(RADIUS_ALL, minUnitSize.toFloat())
        adjustedDashGlowRadius = adjustRadius(
            RADIUS_ALL,
            (minUnitSize * 2 + minUnitSize / 2).toFloat()
        )

        // Preview sample of 36 entries with two different colours, so it runs in gradient mode;
        // its duration is 36 × 50 = 1800 ms.
        if (isInEditMode) {

            val length = 36
            val time = length * ARRAY_ITEM_DURATION_IN_MS

            val pattern = intArrayOf(
                240, 240, 255, 255, 255, 255, 255, 255, 255,
                240, 240, 128, 128, 128, 128, 128, 128, 255,
                255, 255, 240, 128, 128, 128, 128, 128, 136,
                241, 114, 243, 244, 245, 245, 245, 245, 247
            )

            update(
                pattern,
                ContextCompat.getColor(context, R.color.base_blue_400),
                ContextCompat.getColor(context, R.color.base_green_400),
                time,
                false,
                true
            )
        }
    }

    /**
     * Nine rows plus the glow margin above and below, e.g. 9 × 4 + 2 × 10 = 56 px for a 4 px cell
     * and 10 px glow.
     */
    override fun getSuggestedMinimumHeight() =
        BOND_V3_LED_POSITIONS * minUnitSize + (outerGlowRadius * 2)

    //region OVERRIDE METHODS

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height asks for the grid plus vertical padding; width asks for one cell per entry up to
        // 50, plus glow margins and padding, so 80 entries of 4 px with 10 px glow ask for 220 px
        // before padding. resolveSizeAndState lets the parent's limits win.
        var desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom

        desiredHeight = resolveSizeAndState(desiredHeight, heightMeasureSpec, 0)
        val desiredWidth =
            paddingLeft + minOf(pattern.size, LONG_PATTERN_SIZE) * minUnitSize + (outerGlowRadius * 2) + paddingRight
        setMeasuredDimension(
            resolveSizeAndState(
                desiredWidth,
                widthMeasureSpec,
                0
            ), desiredHeight
        )
    }

    /**
     * Recomputes the vertical band and available width, then for a non-empty pattern redoes the
     * crop and end fade, since mainAreaWidth may have changed since update ran.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Uses the whole view height, ignoring padding: a 56 px view with 36 px of rows gives
        // viewTop 10 and viewBottom 46.
        val statusHeight = bottom - top
        val ledsHeight = (minUnitSize * BOND_V3_LED_POSITIONS).toFloat()

        viewWidth = (right - left).toFloat()

        // Center the pattern vertically in the available view
        viewTop = statusHeight / 2f - ledsHeight / 2f
        viewBottom = viewTop + ledsHeight

        // E.g. a 300 px view with 8 px padding on each side and 10 px glow leaves 264 px.
        mainAreaWidth =
            viewWidth - (paddingLeft + (outerGlowRadius * 2) + paddingRight)

        if (pattern.isNotEmpty()) {
            resetPaints()
            measurePatternWidthAndHeight()
            setEndGradientPaint()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (pattern.isEmpty()) return

        // viewWidth is 0 until the first onLayout; requesting layout (unless one is running) and
        // another frame defers drawing until bounds exist.
        if (viewWidth == 0f) {
            if (!isInLayout) requestLayout()
            invalidate()
            return
        }

        // Horizontal alignment of the pattern in the view
        if (viewAlignToEnd) {
            // Both alignments draw column 0 at viewLeft, so the clip below cuts columns past
            // patternWidth off the end either way.
            viewRight = viewWidth - (paddingRight + outerGlowRadius)
            viewLeft = viewRight - patternWidth
        } else {
            viewLeft = (paddingLeft + outerGlowRadius).toFloat()
            viewRight = viewLeft + patternWidth
        }

        // Cropping pattern to clip rectangle
        canvas.clipRect(
            RectF(
                viewLeft - outerGlowRadius,
                viewTop - outerGlowRadius,
                viewRight + outerGlowRadius,
                viewBottom + outerGlowRadius
            )
        )

        // Drawing visualization guides
        if (DEBUG_MODE) drawGrid(canvas)

        // Draw swipes first
        for (swipe in swipes) drawSwipe(canvas, swipe)

        // Draw blocks after
        for (block in blocks) drawBlock(canvas, block)

        // Drawn last so the fade covers both swipes and blocks at the cut edge.
        if (patternIsCropped) applyEndGradient(canvas)
    }

    // endregion

    private fun getBitsArray(value: Int): IntArray {
        // Fills the eight bits of the lowest byte, most significant first; e.g. 53 (0x35) gives
        // 0,0,1,1,0,1,0,1, and bits above the lowest byte are ignored.
        val bitFlags = IntArray(Byte.SIZE_BITS)
        var byteToConvert = value
        for (idx in 0 until Byte.SIZE_BITS) {
            if (byteToConvert and 1 != 0) {
                bitFlags[Byte.SIZE_BITS - 1 - idx] = 1
            }
            byteToConvert = byteToConvert shr 1
        }
        return bitFlags
    }

    private fun getFingersPositions(bitsArray: IntArray): Pair<Int, Int> {
        // High nibble is the first finger position and low nibble the second; 0x35 gives positions
        // 3 and 5.
        var pos0 = bitsArray[0] * 8 + bitsArray[1] * 4 + bitsArray[2] * 2 + bitsArray[3]
        var pos1 = bitsArray[4] * 8 + bitsArray[5] * 4 + bitsArray[6] * 2 + bitsArray[7]
        // Only positions 0 to 8 exist, so nibbles 9 to 15 mean no finger and become -1.
        if (pos0 > 8) pos0 = -1
        if (pos1 > 8) pos1 = -1
        return Pair(pos0, pos1)
    }

    /**
     * Builds one nine-entry row per pattern entry with 1 at each finger position; the same
     * position twice sets one cell.
     */
    private fun getTouchMap(pattern: IntArray): Array<IntArray> {

        val touchMap = Array(pattern.size) { IntArray(9) }

        for (i in pattern.indices) {

            val bitsArray = getBitsArray(pattern[i])
            val fingersPositions = getFingersPositions(bitsArray)
            val fingerPosition0 = fingersPositions.first
            val fingerPosition1 = fingersPositions.second

            if (fingerPosition0 != -1) {
                touchMap[i][fingerPosition0] = 1
            }

            if (fingerPosition1 != -1) {
                touchMap[i][fingerPosition1] = 1
            }
        }

        // Reversing the values of each row
        for (items in touchMap) {

            // Mirrors each row in place: id is 3 for nine entries, so indices 0-3 swap with 8-5
            // and 4 stays, turning finger position p into row 8 - p, e.g. 3 into 5.
            var last = items.size - 1
            val id = (items.size / 2) - 1

            var first = 0
            while (first <= id) {
                items[last] = items[first].also { items[first] = items[last] }
                ++first
                --last
            }
        }

        return touchMap
    }

    /**
     * Replaces the colour's own alpha with 128 when enabled and 38 when not.
     */
    private fun getOuterGlowColorWithAlpha(
        color: Int,
        enabled: Boolean
    ): Int {
        return when (enabled) {
            true -> ColorUtils.setAlphaComponent(
                color,
                OUTER_GLOW_ALPHA
            )
            else -> ColorUtils.setAlphaComponent(
                color,
                OUTER_GLOW_ALPHA_DIMMED
            )
        }
    }

    /**
     * Keeps the colour as given when enabled, otherwise forces alpha 75.
     */
    private fun getPatternColorWithAlpha(
        color: Int,
        enabled: Boolean
    ): Int {
        return when (enabled) {
            true -> color
            else -> ColorUtils.setAlphaComponent(
                color,
                DIM_ALPHA
            )
        }
    }

    /**
     * Same alphas as the colour helpers, for gradient mode where colour comes from a shader and
     * only the paint alpha is set.
     */
    private fun getOuterGlowAlpha(
        enabled: Boolean
    ): Int {
        return when (enabled) {
            true -> OUTER_GLOW_ALPHA
            else -> OUTER_GLOW_ALPHA_DIMMED
        }
    }

    private fun getPatternAlpha(
        enabled: Boolean
    ): Int {
        return when (enabled) {
            true -> 255
            else -> DIM_ALPHA
        }
    }

    /**
     * Covers the same rectangle onDraw clipped to; the shader is shifted on each draw because
     * viewLeft depends on alignment and is only known in onDraw.
     */
    private fun applyEndGradient(canvas: Canvas) {

        endGradientRectF.set(
            viewLeft - outerGlowRadius,
            viewTop - outerGlowRadius,
            viewRight + outerGlowRadius,
            viewBottom + outerGlowRadius
        )

        setRectCCW(
            endGradientPath,
            endGradientRectF
        )

        // The shader is null until setEndGradientPaint has run for a cropped pattern; then nothing
        // is shifted.
        endGradientPaint.shader?.setLocalMatrix(Matrix().apply { setTranslate(endGradientRectF.left, 0f) })

        canvas.drawPath(
            endGradientPath,
            endGradientPaint
        )
    }

    /**
     * The start colour holds for the first 90%, then blends to the end colour over the last 10%.
     * With a 200 px pattern and a 10 px glow the span is 220 px and the blend starts at 198 px.
     * Gradient x begins at 0 here; applyEndGradient moves it to the painted rect's left edge.
     */
    private fun setEndGradientPaint() {

        // Uncropped patterns get no new fade shader; onDraw skips the fade for them since it
        // checks patternIsCropped.
        if (!patternIsCropped)
            return

        // isSent follows alignToEnd, so end-aligned patterns use the sent colour pair.
        val startColor = if (isSent) endGradientStartColorSent else endGradientStartColorReceived
        val endColor = if (isSent) endGradientEndColorSent else endGradientEndColorReceived

        val colors = intArrayOf(startColor, startColor, endColor)

        val endGradient = LinearGradient(
            0f,
            0f,
            patternWidth + (outerGlowRadius * 2),
            0f,
            colors,
            END_SHADER_POSITIONS,
            Shader.TileMode.CLAMP
        )

        endGradientPaint.apply {
            shader = endGradient
        }
    }

    /**
     * Appends one Tile list per touch-map row, so patternTiles[i][j] is column i, row j;
     * resetPatternInfo must clear it first or the previous pattern's columns stay in front.
     */
    private fun generateTiles(touchMap: Array<IntArray>) {

        var outLog = ""

        for (i in touchMap.indices) {

            val tiles = touchMap[i]
            outLog += "i[$i] - ${Arrays.toString(tiles)}\n"

            val blockList = mutableListOf<Tile>()

            for (j in tiles.indices) {

                blockList.add(
                    Tile(
                        posX = i, posY = j, value = tiles[j], locked = false
                    )
                )
            }

            patternTiles.add(blockList)
        }
    }

    /**
     * Scans columns left to right and rows top to bottom, starting a trace at each lit cell not
     * yet locked; a recorded swipe's cells are locked, so later starts skip them, while a trace's
     * own steps test only value.
     */
    private fun generateSwipes() {

        for (i in patternTiles.indices) {

            for (j in patternTiles[i].indices) {

                if (patternTiles[i][j].value == 1 && !patternTiles[i][j].locked) {
                    // Start checking
                    checkSwipe(i, j, null)
                }
            }
        }
    }

    /**
     * Ends the trace and clears threshold for the next one; a swipe whose first and last cells
     * share a row is dropped with its cells left unlocked, so generateBlocks draws them as blocks.
     */
    private fun closeSwipe(currentSwipe: Swipe) {
        threshold = 0
        if (abs(currentSwipe.positions.first().y - currentSwipe.positions.last().y) >= 1) {
            for (i in currentSwipe.positions.indices) {
                patternTiles[currentSwipe.positions[i].x][currentSwipe.positions[i].y].locked = true
            }
            swipes.add(currentSwipe)
        }
    }

    /**
     * Extends a trace one column at a time, trying the cell one row down, then one row up, then
     * straight on. A diagonal step is taken only while the trace has no direction or already has
     * that one. Example: lit cells at column 0 row 2, column 1 row 3 and column 2 row 4 give one
     * DOWN swipe of three points, closed when column 3 offers no lit cell.
     */
    private fun checkSwipe(
        i: Int,
        j: Int,
        currentSwipe: Swipe?
    ) {

        // Down
        if (patternTiles.size > i + 1 && patternTiles[i].size > j + 1 && patternTiles[i + 1][j + 1].value == 1 && (
                    (currentSwipe != null && currentSwipe.direction != null && currentSwipe.direction == Direction.DOWN) || currentSwipe == null || (currentSwipe != null && currentSwipe.direction == null)
                    )
        ) {
            // A diagonal step clears the straight-step count.
            threshold = 0
            if (currentSwipe != null) {
                currentSwipe.positions.add(Point(i + 1, j + 1))
                checkSwipe(i + 1, j + 1, currentSwipe)
            } else {
                checkSwipe(
                    i + 1,
                    j + 1,
                    Swipe(
                        mutableListOf(Point(i, j), Point(i + 1, j + 1)),
                        direction = Direction.DOWN
                    )
                )
            }
        } else {

            // Up
            if (patternTiles.size > i + 1 && j - 1 >= 0 && patternTiles[i + 1][j - 1].value == 1 && (
                        (currentSwipe != null && currentSwipe.direction != null && currentSwipe.direction == Direction.UP) || currentSwipe == null || (currentSwipe != null && currentSwipe.direction == null)
                        )
            ) {
                threshold = 0
                if (currentSwipe != null) {
                    currentSwipe.positions.add(Point(i + 1, j - 1))
                    // An undecided trace that steps up becomes UP and can no longer step down.
                    if (currentSwipe.direction == null) currentSwipe.direction = Direction.UP
                    checkSwipe(i + 1, j - 1, currentSwipe)
                } else {
                    checkSwipe(
                        i + 1,
                        j - 1,
                        Swipe(
                            mutableListOf(Point(i, j), Point(i + 1, j - 1)),
                            direction = Direction.UP
                        )
                    )
                }
            } else {

                // Forward
                if (patternTiles.size > i + 1 && patternTiles[i + 1][j].value == 1) {

                    // Increase threshold value to prevent swipe to go through until the end of the line
                    threshold++

                    // check if threshold is still below the swipe limit
                    if (threshold < SWIPE_THRESHOLD) {
                        // Current swipe has started and not ended
                        if (currentSwipe != null) {
                            currentSwipe.positions.add(Point(i + 1, j))
                            // A straight step fixes an undecided trace as DOWN, so afterwards it
                            // cannot step up.
                            if (currentSwipe.direction == null) currentSwipe.direction = Direction.DOWN
                            checkSwipe(i + 1, j, currentSwipe)
                        } else {
                            // A straight first step starts a trace with no direction; closeSwipe
                            // drops it if it never leaves its row.
                            checkSwipe(
                                i + 1,
                                j,
                                Swipe(
                                    mutableListOf(
                                        Point(i, j), Point(i + 1, j)
                                    ),
                                    direction = null
                                )
                            )
                        }
                    } else if (currentSwipe != null) {
                        // This straight step is the seventh in a row, so the trace ends without
                        // adding that cell.
                        closeSwipe(currentSwipe)
                    }
                } else if (currentSwipe != null) {
                    // No lit cell ahead ends the trace; a start cell with nothing ahead records
                    // nothing.
                    closeSwipe(currentSwipe)
                }
            }
        }
    }

    /**
     * Runs after generateSwipes so swipe cells are already locked and left out. From each lit,
     * unlocked cell it takes the run of such cells down its column as the rows, then grows the
     * rectangle into later columns while all those rows are lit and unlocked and, from the second
     * column on, the cells just above and below the run are unlit.
     */
    private fun generateBlocks() {

        for (i in patternTiles.indices) {

            for (j in patternTiles[i].indices) {

                // Check for valid positions
                if (!(patternTiles[i][j].value == 1 && !patternTiles[i][j].locked)) {
                    continue
                }

                // widthCount here counts cells down column i, that is rows.
                var widthCount = 0
                val posY = j
                val posX = i

                val horizontalItems = arrayListOf<Int>()

                for (k in j until patternTiles[i].size) {

                    // Check for valid items
                    if (!(patternTiles[i][k].value == 1 && !patternTiles[i][k].locked)) {
                        break
                    }

                    widthCount++
                    horizontalItems.add(k)
                }

                val firstItem = horizontalItems.firstOrNull() ?: break
                val lastItem = horizontalItems.lastOrNull() ?: break

                var heightCount = 0
                for (k in i until patternTiles.size) {

                    val verticalItemsGood = arrayListOf<Int>()

                    for (p in patternTiles[k].indices) {

                        // Only the rows of the first column's run are tested; other cells get
                        // their own starts later.
                        if (p in horizontalItems) {

                            if (patternTiles[k][p].value == 1 && !patternTiles[k][p].locked) {

                                verticalItemsGood.add(p)
                            }
                        }
                    }

                    // Values of the neighbouring tiles on both ends of the span
                    var sidePositions =
                        if (firstItem - 1 >= 0) patternTiles[k][firstItem - 1].value else 0
                    // Side cells count even when locked, so a run that touches a swipe tile stops
                    // extending there. In the run's own column they are only 0 or locked, so the
                    // check starts at the next column and every block is at least one column wide.
                    if (lastItem + 1 < patternTiles[k].size) {
                        sidePositions += patternTiles[k][lastItem + 1].value
                    }

                    // Example: rows 3-4 lit in columns 0 to 2 and nothing else grows through
                    // columns 0, 1 and 2 and stops at column 3, where no row is lit, giving
                    // heightCount 3.
                    if (verticalItemsGood.size <= 0) {
                        break
                    } else if (verticalItemsGood.size != horizontalItems.size || (k > i && sidePositions != 0)) {
                        break
                    } else {
                        heightCount++
                        for (p in verticalItemsGood) {
                            // Locking here keeps later starts from reusing these cells.
                            patternTiles[k][p].locked = true
                        }
                    }
                }

                // The local heightCount counts columns and widthCount rows, and they go
                // positionally into Block.widthCount and Block.heightCount; the example above
                // becomes Block(0, 3, 3, 2).
                blocks.add(Block(posX, posY, heightCount, widthCount))
            }
        }
    }

    /**
     * Clears every setting the last shape left on the dash and outer glow paints, then restores
     * antialiasing; innerGlowPaint and endGradientPaint are left as they are.
     */
    private fun resetPaints() {

        dashPaint.apply {
            reset()
            isAntiAlias = true
        }

        outerGlowPaint.apply {
            reset()
            isAntiAlias = true
        }
    }

    /**
     * Empties the grid and derived shapes so update can rebuild them from a new pattern.
     */
    private fun resetPatternInfo() {
        blocks.clear()
        swipes.clear()
        patternTiles.clear()
    }

    /**
     * Debug overlay: a vertical line between columns, horizontal lines between rows counted from
     * the first non-empty column, the pattern bounds, and lines through the view centre.
     */
    private fun drawGrid(canvas: Canvas) {

        for ((i, item) in patternTiles.withIndex()) {
            if (i > 0) {
                canvas.drawLine(
                    viewLeft + minUnitSize * i.toFloat(),
                    viewTop + minUnitSize * 0.0f,
                    viewLeft + minUnitSize * i.toFloat(),
                    viewTop + minUnitSize * item.size.toFloat(),
                    debugPaint
                )
            }
        }

        val item = patternTiles.find { it.isNotEmpty() }

        if (item != null) {
            for ((i, tile) in item.withIndex()) {
                if (i > 0) {
                    canvas.drawLine(
                        viewLeft,
                        viewTop + minUnitSize * tile.posY.toFloat(),
                        viewRight,
                        viewTop + minUnitSize * tile.posY.toFloat(),
                        debugPaint
                    )
                }
            }
        }

        canvas.drawRect(
            RectF(
                viewLeft, viewTop, viewRight, viewBottom
            ),
            debugPaint
        )

        canvas.drawLine(
            ((right - left) / 2).toFloat(),
            top.toFloat(),
            ((right - left) / 2).toFloat(),
            bottom.toFloat(),
            debugPaint
        )

        canvas.drawLine(
            left.toFloat(),
            ((bottom - top) / 2).toFloat(),
            right.toFloat(),
            ((bottom - top) / 2).toFloat(),
            debugPaint
        )
    }

    /**
     * Replaces the path's contents with one rectangle; the reset keeps repeated draws from
     * stacking contours.
     */
    private fun setRectCCW(
        p: Path,
        r: RectF
    ) {
        p.reset()
        p.addRect(
            r,
            Path.Direction.CCW
        )
        p.close()
    }

    /**
     * Replaces the path's contents with one rounded rectangle using the eight given radii.
     */
    private fun setRoundRectCCW(
        p: Path,
        r: RectF,
        radius: FloatArray
    ) {
        p.reset()
        p.addRoundRect(
            r,
            radius,
            Path.Direction.CCW
        )
        p.close()
    }

    /**
     * Converts cell units to pixels from the pattern's top-left: with 4 px cells, viewLeft 18 and
     * viewTop 10, a block at column 2, row 3, two columns by one row spans x 26-34 and y 22-26. It
     * then paints a glow one cell larger on every side, the block, and when glowing a white
     * highlight inset by innerGlowPadding.
     */
    private fun drawBlock(
        canvas: Canvas,
        block: Block
    ) {

        val blockLeft =
            viewLeft + (block.posX * minUnitSize)
        val blockTop =
            viewTop + (block.posY * minUnitSize)
        val blockRight =
            blockLeft + (block.widthCount * minUnitSize)
        val blockBottom =
            blockTop + (block.heightCount * minUnitSize)

        if (DEBUG_MODE) {
            canvas.drawRect(
                RectF(
                    blockLeft,
                    blockTop,
                    blockRight,
                    blockBottom
                ),
                debugPaint
            )
        }

        dashRectF.set(
            blockLeft,
            blockTop,
            blockRight,
            blockBottom
        )

        setRoundRectCCW(
            dashPath,
            dashRectF,
            adjustedDashRadius
        )

        outerGlowRectF.set(
            blockLeft - minUnitSize,
            blockTop - minUnitSize,
            blockRight + minUnitSize,
            blockBottom + minUnitSize
        )

        setRoundRectCCW(
            outerGlowPath,
            outerGlowRectF,
            adjustedDashGlowRadius
        )

        innerGlowRectF.set(
            blockLeft + innerGlowPadding,
            blockTop + innerGlowPadding,
            blockRight - innerGlowPadding,
            blockBottom - innerGlowPadding
        )

        setRoundRectCCW(
            innerGlowPath,
            innerGlowRectF,
            adjustedDashGlowRadius
        )

        // Gradient mode gives each block the slice of the pattern-wide colour ramp under it, so
        // neighbouring blocks join smoothly; the paint alpha then sets the enabled or dimmed
        // level.
        when (isGradient) {
            true -> {

                val localGradient = createXColorGradient(
                    patternStartColor,
                    patternEndColor,
                    blockLeft,
                    blockRight
                )

                // Reset drops the previous shape's shader and mask filter before this block's
                // settings.
                dashPaint.apply {
                    reset()
                    alpha = getPatternAlpha(viewEnabled)
                    shader = localGradient
                }

                outerGlowPaint.apply {
                    reset()
                    alpha = getOuterGlowAlpha(viewEnabled)
                    shader = localGradient
                }
            }
            else -> {

                dashPaint.apply {
                    reset()
                    color = getPatternColorWithAlpha(
                        patternStartColor,
                        viewEnabled
                    )
                }

                outerGlowPaint.apply {
                    reset()
                    color = getOuterGlowColorWithAlpha(
                        patternStartColor,
                        viewEnabled
                    )
                }
            }
        }

        // Set after the reset, so the blur applies only when glowing.
        if (viewGlowing) {
            dashPaint.maskFilter = blurMaskFilter
        }

        // Glow goes underneath, the block over it, and the highlight on top.
        canvas.drawPath(outerGlowPath, outerGlowPaint)
        canvas.drawPath(dashPath, dashPaint)

        if (viewGlowing) {
            canvas.drawPath(innerGlowPath, innerGlowPaint)
        }
    }

    /**
     * Colours the span from viewLeft to viewRight (parameters that shadow the fields) with the
     * colours its ends have on the whole pattern's start-to-end ramp; with the pattern at x 0-200,
     * a span from 40 to 60 runs from 20 % to 30 % of the way from startColor to endColor.
     */
    private fun createXColorGradient(
        startColor: Int, endColor: Int,
        viewLeft: Float, viewRight: Float
    ) =
        LinearGradient(
            viewLeft,
            0f,
            viewRight,
            0f,
            (ArgbEvaluator().evaluate(
                percentageFromPosition(viewLeft, this.viewLeft, this.viewRight),
                startColor, endColor
            ) as Int),
            (ArgbEvaluator().evaluate(
                percentageFromPosition(viewRight, this.viewLeft, this.viewRight).let {
                    // Only the right end is capped at 1, for spans reaching past the width of a
                    // cropped pattern.
                    min(it, 1f)
                }, startColor, endColor
            ) as Int),
            Shader.TileMode.CLAMP
        )

    /**
     * Transparent-to-white alpha ramp along the swipe line, used in gradient mode as the mask of a
     * ComposeShader.
     */
    private fun createSwipeFadeGradientMask(
        viewLeft: Float,
        viewTop: Float,
        viewRight: Float,
        viewBottom: Float
    ) =
        LinearGradient(
            viewLeft,
            viewTop,
            viewRight,
            viewBottom,
            intArrayOf(
                0, Color.WHITE
            ),
            SWIPE_SHADER_POSITIONS,
            Shader.TileMode.CLAMP
        )

    /**
     * Single-colour fade, fully transparent at the swipe start and solid at its end.
     */
    private fun createSwipeFadeGradient(
        color: Int,
        viewLeft: Float,
        viewTop: Float,
        viewRight: Float,
        viewBottom: Float
    ) =
        LinearGradient(
            viewLeft,
            viewTop,
            viewRight,
            viewBottom,
            intArrayOf(
                0, color
            ),
            SWIPE_SHADER_POSITIONS,
            Shader.TileMode.CLAMP
        )

    /**
     * Draws a swipe as one straight line between the centres of its first and last cells, ignoring
     * the points between; with 4 px cells, viewLeft 18 and viewTop 10, column 0 row 2 is at (20,
     * 20).
     */
    private fun drawSwipe(
        canvas: Canvas,
        swipe: Swipe
    ) {

        val firstPoint = swipe.positions.first()
        val lastPoint = swipe.positions.last()

        val startX = viewLeft + firstPoint.x * minUnitSize + (minUnitSize / 2)
        val startY = viewTop + firstPoint.y * minUnitSize + (minUnitSize / 2)
        val lastX = viewLeft + lastPoint.x * minUnitSize + (minUnitSize / 2)
        val lastY = viewTop + lastPoint.y * minUnitSize + (minUnitSize / 2)

        val swipeGradient = when (isGradient) {
            true -> {

                val startColor = getPatternColorWithAlpha(
                    patternStartColor,
                    viewEnabled
                )

                val endColor = getPatternColorWithAlpha(
                    patternEndColor,
                    viewEnabled
                )

                val localGradient = createXColorGradient(
                    startColor,
                    endColor,
                    startX,
                    lastX
                )

                // SRC_IN keeps the colour ramp only where the mask has alpha, so the line fades in
                // along its length while its colour follows the pattern ramp.
                ComposeShader(
                    createSwipeFadeGradientMask(
                        startX,
                        startY,
                        lastX,
                        lastY
                    ),
                    localGradient,
                    PorterDuff.Mode.SRC_IN
                )
            }
            else -> {

                createSwipeFadeGradient(
                    getPatternColorWithAlpha(
                        patternStartColor,
                        viewEnabled
                    ), startX, startY, lastX, lastY
                )
            }
        }

        val outerGlowGradient = when (isGradient) {
            true -> {

                val startColor = getOuterGlowColorWithAlpha(
                    patternStartColor,
                    viewEnabled
                )

                val endColor = getOuterGlowColorWithAlpha(
                    patternEndColor,
                    viewEnabled
                )

                val localGradient = createXColorGradient(
                    startColor,
                    endColor,
                    startX,
                    lastX
                )

                ComposeShader(
                    createSwipeFadeGradientMask(
                        startX,
                        startY,
                        lastX,
                        lastY
                    ),
                    localGradient,
                    PorterDuff.Mode.SRC_IN
                )
            }
            else -> {

                createSwipeFadeGradient(
                    getOuterGlowColorWithAlpha(
                        patternStartColor,
                        viewEnabled
                    ), startX, startY, lastX, lastY
                )
            }
        }

        // The glow stroke is three cells wide and the line one cell; round caps extend each by
        // half its width past the end centres.
        outerGlowPaint.apply {
            reset()
            strokeWidth = minUnitSize * 3f
            strokeCap = Paint.Cap.ROUND
            shader = outerGlowGradient
        }

        canvas.drawLine(
            startX,
            startY,
            lastX,
            lastY,
            outerGlowPaint
        )

        dashPaint.apply {
            reset()
            strokeWidth = minUnitSize.toFloat()
            strokeCap = Paint.Cap.ROUND
            shader = swipeGradient
            // Set after the reset, so the blur applies only to glowing patterns.
            if (viewGlowing) {
                maskFilter = blurMaskFilter
            }
        }

        canvas.drawLine(
            startX,
            startY,
            lastX,
            lastY,
            dashPaint
        )

        if (viewGlowing) {
            // The highlight line is one cell wide minus the inner padding on both sides.
            innerGlowPaint.apply {
                strokeWidth = (minUnitSize - (innerGlowPadding * 2)).toFloat()
                strokeCap = Paint.Cap.ROUND
            }
            canvas.drawLine(startX, startY, lastX, lastY, innerGlowPaint)
        }
    }

    /**
     * Height is always nine cells. Width is one cell per entry, capped at the smaller of
     * mainAreaWidth and 50 cells: 60 entries of 4 px want 240 px, over a 200 px cap, so width is
     * 200 and the pattern is marked cropped. Before the first layout mainAreaWidth is 0, so any
     * non-empty pattern counts as cropped until onLayout runs this again.
     */
    private fun measurePatternWidthAndHeight() {

        patternHeight = minUnitSize * BOND_V3_LED_POSITIONS.toFloat()

        val longPatternWidth = min(mainAreaWidth, maxPatternWidth.toFloat())
        val patternWidth = pattern.size * minUnitSize.toFloat()

        if (patternWidth > longPatternWidth) {
            this.patternWidth = longPatternWidth
            this.patternIsCropped = true
        } else {
            this.patternWidth = patternWidth
            this.patternIsCropped = false
        }
    }

    /**
     * Linear position of current between min and max, 0 at min and 1 at max; e.g. 50 between 0 and
     * 200 gives 0.25.
     */
    private fun percentageFromPosition(
        current: Float,
        min: Float,
        max: Float
    ) =
        (current - min) / (max - min)

    /**
     * Single-colour form: start and end colour are equal, so isGradient ends up false, and the
     * pattern aligns to the start.
     */
    fun update(
        pattern: IntArray,
        color: Int,
        totalDuration: Long,
        isGlowing: Boolean,
        enabled: Boolean
    ) {
        update(
            pattern,
            color,
            color,
            totalDuration,
            isGlowing,
            enabled,
            false
        )
    }

    /**
     * Single-colour form with a chosen alignment.
     */
    fun update(
        pattern: IntArray,
        color: Int,
        totalDuration: Long,
        isGlowing: Boolean,
        enabled: Boolean,
        alignToEnd: Boolean
    ) {
        update(
            pattern,
            color,
            color,
            totalDuration,
            isGlowing,
            enabled,
            alignToEnd
        )
    }

    /**
     * Two-colour form aligned to the start.
     */
    fun update(
        pattern: IntArray,
        startColor: Int,
        endColor: Int,
        totalDuration: Long,
        isGlowing: Boolean,
        enabled: Boolean
    ) {
        update(
            pattern,
            startColor,
            endColor,
            totalDuration,
            isGlowing,
            enabled,
            false
        )
    }

    /**
     * Applies the new pattern only when both colours are non-zero; otherwise the view keeps its
     * current pattern and state. Order matters: old shapes are cleared, tiles decoded, swipes
     * claim their cells before blocks take the rest, then width, crop and end fade are computed,
     * and layout is requested because the measured width depends on pattern.size.
     */
    fun update(
        pattern: IntArray,
        startColor: Int,
        endColor: Int,
        totalDuration: Long,
        isGlowing: Boolean,
        enabled: Boolean,
        alignToEnd: Boolean
    ) {

        if (startColor != 0 && endColor != 0) {

            this.pattern = pattern
            patternDuration = totalDuration
            viewGlowing = isGlowing
            viewEnabled = enabled
            viewAlignToEnd = alignToEnd
            patternStartColor = startColor
            patternEndColor = endColor
            isGradient = patternStartColor != patternEndColor
            isSent = alignToEnd

            resetPatternInfo()
            resetPaints()

            generateTiles(getTouchMap(pattern))
            generateSwipes()
            generateBlocks()

            // mainAreaWidth here comes from the last layout; onLayout repeats this with fresh
            // bounds.
            measurePatternWidthAndHeight()
            setEndGradientPaint()

            requestLayout()
            invalidate()
        }
    }
}
