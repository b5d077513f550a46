/*
 * Shows meaning names in a RecyclerView: the first row is a button for a custom meaning, and every
 * other row is a tile that works as a single-choice selection. The adapter keeps the selection as
 * the last checked holder plus its position, so recycled holders get the right highlight back on
 * bind. The holder only swaps between two backgrounds. Choices go out through the listener as a
 * custom-tile click, a meaning name, or null when the checked tile is tapped again.
 */
package com.quabenor.solvera.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.R
import app.ui.binding.CustomMeaningBinding
import androidx.core.content.ContextCompat

class MeaningAdapter(private val meanings: List<String>,
                     val listener: MeaningSelectionListener) :
    RecyclerView.Adapter<MeaningAdapter.MeaningViewHolder>() {
    /**
     * Holder currently shown as checked, kept so it can be unchecked when another tile is tapped;
     * cleared when that holder is rebound to an unchecked position.
     */
    private var lastChecked: MeaningViewHolder? = null
    /**
     * Position of the checked tile; 0 means nothing is checked, since position 0 is always the
     * custom tile and never takes the selectable branch.
     */
    private var lastCheckedPos = 0

    companion object {
        val TAG: String = MeaningAdapter::class.java.simpleName
    }

    interface MeaningSelectionListener {
        fun onCustomMeaningSelected()
        fun onMeaningNameSelected(meaning: String?)
    }

    override fun getItemCount(): Int {
        return meanings.size
    }

    override fun onBindViewHolder(holder: MeaningViewHolder,
                                  position: Int) {
        if (position == 0) {
            // add a default custom tile
            holder.binding.meaningText.visibility = View.INVISIBLE
            holder.binding.meaningViewBackground.visibility = View.INVISIBLE
            holder.binding.buttonCustomMeaning.visibility = View.VISIBLE
            holder.binding.buttonCustomMeaning.text = meanings[position]
            holder.binding.buttonCustomMeaning.setOnClickListener { listener.onCustomMeaningSelected() }
        } else {
            holder.binding.buttonCustomMeaning.visibility = View.GONE
            holder.binding.meaningViewBackground.visibility = View.VISIBLE
            // Holders are recycled, so the highlight comes from lastCheckedPos rather than from
            // the holder's previous state; e.g. with lastCheckedPos 3, a holder that showed row 3
            // and is rebound to row 7 is unchecked and dropped from lastChecked, so a later tap
            // won't clear row 7 by mistake.
            val checked = position == lastCheckedPos
            holder.setIsChecked(checked)
            if (checked) {
                lastChecked = holder
            } else if (lastChecked === holder) {
                lastChecked = null
            }
            holder.binding.meaningText.text = meanings[position]
            holder.binding.meaningText.visibility = View.VISIBLE
            holder.binding.meaningView.setOnClickListener {
                // workaround to achieve single-choice selection
                holder.setIsChecked(!holder.isChecked)
                if (holder.isChecked) {
                    if (lastChecked != null) {
                        if (lastChecked != null) {
                            lastChecked!!.setIsChecked(false)
                        }
                    }
                    lastChecked = holder
                    lastCheckedPos = holder.adapterPosition
                    // Reports the meaning at the position captured when this listener was set
                    // during bind.
                    listener.onMeaningNameSelected(meanings[position])
                } else {
                    // Tapping the checked tile again clears the selection and tells the listener
                    // that no meaning is chosen.
                    lastChecked = null
                    lastCheckedPos = 0
                    listener.onMeaningNameSelected(null)
                }
            }
        }
    }

    open class MeaningViewHolder(context: Context,
                                 val binding: CustomMeaningBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Both drawables are loaded once per holder, so setIsChecked only swaps references.
         */
        private val normalBackgroundDrawable =
            ContextCompat.getDrawable(context, R.drawable.bg_meaning)
        private val activeBackgroundDrawable =
            ContextCompat.getDrawable(context, R.drawable.bg_active_meaning)
        var isChecked = false

        fun setIsChecked(checked: Boolean) {
            isChecked = checked
            if (checked) {
                binding.meaningViewBackground.background = activeBackgroundDrawable
            } else {
                binding.meaningViewBackground.background = normalBackgroundDrawable
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeaningViewHolder {
        val binding = CustomMeaningBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        return MeaningViewHolder(parent.context, binding)
    }

}
