/*
 * Decorates a RecyclerView of chat messages with a centered date header above the first message of
 * each local calendar day, with a thin horizontal line on each side of the text. submitList stores
 * the messages, and buildLabels prebuilds one StaticLayout per header, keyed by adapter position
 * in a SparseArray. getItemOffsets reserves decorTop pixels above each keyed item, and onDraw
 * paints the header text and lines into that space. Both read the same labels map, so submitList
 * must run whenever the adapter's list changes, or the headers drift away from the items they
 * belong to.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.SparseArray
import android.view.View
import androidx.core.graphics.withTranslation
import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.models.ChatAndTouchMessage
import androidx.core.content.ContextCompat
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.chrono.IsoChronology
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.FormatStyle

class DateHeaderDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Maps the adapter position of a header item to its prebuilt, centered text layout; positions
     * with no entry get no header and no extra space.
     */
    private val labels = SparseArray<StaticLayout>()
    /**
     * Shared by text and lines: onDraw switches its color to lineColor for the bars and back to
     * textColor before the layouts draw with it.
     */
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)

    private var items = listOf<ChatAndTouchMessage>()

    private val textPadding = context.resources.getDimensionPixelSize(R.dimen.dh_text_padding)
    private val linePadding = context.resources.getDimensionPixelSize(R.dimen.dh_line_padding)
    private val textColor = ContextCompat.getColor(context, R.color.bt_text_dark)
    private val lineColor = ContextCompat.getColor(context, R.color.dh_line_color)

    private val textWidth = context.resources.getDimensionPixelSize(R.dimen.dh_text_width)
    private val lineHeight = context.resources.getDimensionPixelSize(R.dimen.dh_line_height)
    private val normalTextSize = context.resources.getDimensionPixelSize(R.dimen.dh_normal_text_size)
    /**
     * Height reserved above a header item; for example, 8 top padding + 14 text size + 6 padding
     * gives 28 pixels.
     */
    private val decorTop = run {
        val topPadding = context.resources.getDimensionPixelSize(R.dimen.dh_top_padding)
        val padding = context.resources.getDimensionPixelSize(R.dimen.dh_padding)

        topPadding + normalTextSize + padding
    }

    // Date formatter in the MEDIUM style
    private val itemDateFormat = DateTimeFormatterBuilder().apply { appendLocalized(FormatStyle.MEDIUM, null) }
        .toFormatter().withChronology(IsoChronology.INSTANCE)

    init {
        paint.textSize = normalTextSize.toFloat()
        paint.color = textColor
    }

    /**
     * Get the length of the longest line in the given layout
     */
    private fun getMaxLineWidth(layout: StaticLayout): Float {
        // Layouts are built textWidth wide, so the widest line, not layout.width, marks where the
        // centered text really ends; onDraw uses it to stop the side lines short of the text.
        var maxLineWidth = 0f
        for (k in 0 until layout.lineCount) {
            val lineWidth = layout.getLineWidth(k)
            maxLineWidth = if (lineWidth > maxLineWidth) lineWidth else maxLineWidth
        }
        return maxLineWidth
    }

    @Suppress("SameParameterValue")
    private fun newStaticLayout(
        source: CharSequence,
        paint: TextPaint,
        width: Int,
        alignment: Layout.Alignment,
        spacingmult: Float,
        spacingadd: Float,
        includepad: Boolean
    ): StaticLayout {
        // Text is broken at width pixels, so a label wider than textWidth wraps onto more lines.
        val layout = StaticLayout.Builder.obtain(source,0,source.length, paint, width)
            .run {
                setAlignment(alignment)
                setIncludePad(includepad)
                build()
            }

        return layout
    }

    fun submitList(items:List<ChatAndTouchMessage>)
        {
        // Replaces the list and rebuilds every header at once; pass the same list the adapter
        // shows, in the same order, because labels are keyed by index.
        this.items = items
        buildLabels()
        }

    fun buildLabels() {
        // Clearing first drops headers for positions that no longer start a day.
        labels.clear()

        // Pair each item position with its local date, keeping only the first item of each date
        val pairs: List<Pair<Int, LocalDate?>> = items.mapIndexed { index, messageItem ->
                Pair(index, ZonedDateTime.ofInstant(Instant.ofEpochMilli(messageItem.timestamp), ZoneId.systemDefault()).toLocalDate())
            }
            .distinctBy { it.second }

        // distinctBy keeps the first index of each date across the whole list, so dates [Mon, Mon,
        // Tue, Mon] give headers only at positions 0 and 2; dates use the device's default time
        // zone.
        val itemLabels = pairs.map {
            // Today and yesterday use string resources and other dates use the MEDIUM format; a
            // null date leaves the text null, and no layout is built for it.
            val label = if (DateUtils.isToday(it.second)) {
                Pair<Int, String?>(it.first, context.getString(R.string.date_header_today))
            } else if (DateUtils.isYesterday(it.second)) {
                Pair<Int, String?>(it.first, context.getString(R.string.date_header_yesterday))
            } else {
                Pair<Int, String?>(it.first, it.second?.let { date -> itemDateFormat.format(date) } )
            }
            label
        }
        pairs.let {
                itemLabels.forEach { labelEntry ->
                    if (labelEntry.second!=null)
                        {
                        val labelBoundsRect = Rect()
                        paint.getTextBounds(labelEntry.second!!, 0, labelEntry.second!!.length, labelBoundsRect)
                        val labelWidth = labelBoundsRect.width()

                        // Fixed width with centered alignment, so a short label sits in the middle
                        // of a textWidth-wide box.
                        val staticLayout = newStaticLayout(labelEntry.second!!, paint, textWidth,
                            Layout.Alignment.ALIGN_CENTER, 1f, 0f,
                            false)
                        // The same position key that getItemOffsets and onDraw look up.
                        labels.put(labelEntry.first, staticLayout)
                        }
                }
            }
        }

    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view that is being removed gets NO_POSITION (-1), which never has a key in labels, so
        // it gets no offset.
        val position = parent.getChildAdapterPosition(child)
        // If there is a label for the current item then we must add extra space for it
        var strikePos = labels.indexOfKey(position)
        outRect.top = if (strikePos >= 0) decorTop else 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager there is no decorated top to anchor headers to, so nothing is
        // drawn.
        val layoutManager = parent.layoutManager ?: return
        val parentCenter = parent.width / 2f

        // Iterate all attached child views
        (0 until parent.childCount).forEach { index ->
            val view = parent.getChildAt(index)

            // Check if the item is visible
            if (view.top >= parent.height || view.bottom <= 0) return@forEach

            // Try to get a layout...
            val layout = labels.get(parent.getChildAdapterPosition(view))
            // Only the first item of each date has a layout; every other item gets no header.
            if (layout == null) return@forEach

            // Anchor the x pos of the layout centered around the parent view
            val labelOffsetX = parentCenter - layout.width / 2
            // The decorated top includes the decorTop offset, so the header is drawn inside the
            // space reserved above the item.
            val decoratedTop = layoutManager.getDecoratedTop(view)
            // Adding translationY keeps the header moving with its item during item animations; a
            // decorated top of 100 and a 40-pixel layout place the text at 130.
            val labelOffsetY = decoratedTop + (3 * layout.height / 4) + view.translationY

            // The visible text spans the widest line, centered on the parent: in a 1000-pixel list
            // a 200-pixel line runs from 400 to 600, so with textPadding 16 the left bar ends at
            // 384 and the right bar starts at 616.
            val layoutSpaceStartX = parentCenter - getMaxLineWidth(layout) / 2f

            val layoutSpaceEndX = parentCenter + getMaxLineWidth(layout) / 2f

            // Lines are drawn on each side of the label, vertically centered on it
            val lineYStart = ((layout.height / 2) - (lineHeight / 2)).toFloat()
            // Integer halves: a 40-pixel layout with a 2-pixel line gives a bar from y 19 to 21,
            // relative to labelOffsetY.
            val lineYEnd = ((layout.height / 2) + (lineHeight / 2)).toFloat()
            canvas.withTranslation(0f, labelOffsetY) {
                paint.color = lineColor
                // Each bar runs from linePadding at its screen edge to textPadding short of the
                // text.
                drawRect(linePadding.toFloat(), lineYStart, layoutSpaceStartX - textPadding, lineYEnd, paint)
                drawRect(layoutSpaceEndX + textPadding, lineYStart, parent.width.toFloat() - linePadding , lineYEnd, paint)
            }
            // Restored before drawing, because the layout draws its text with this same paint
            // object.
            paint.color = textColor
            // Draw label
            canvas.withTranslation(labelOffsetX, labelOffsetY) {
                layout.draw(this)
            }
        }
    }
}
