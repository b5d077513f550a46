/*
 * Shows every TemperatureUnit as a selectable row. A tap reports the unit to the listener, then
 * rebuilds the list with only that unit selected and diffs it against the previous list so only
 * rows whose selection changed are rebound. The new list is assigned to temperatureUnitItems
 * before diffing, because TemperatureUnitDiffCallback reads the new side from that field.
 */
package com.quabenor.solvera.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.helpers.TemperatureUnit
import app.ui.binding.TemperatureTouchBinding

class TemperatureUnitAdapter(private val listener: TemperatureUnitListener) :
    RecyclerView.Adapter<TemperatureUnitAdapter.TemperatureUnitViewHolder>() {

    /**
     * Starts with one unselected row per enum entry, in declaration order.
     */
    internal var temperatureUnitItems: List<TemperatureUnitItem> =
        TemperatureUnit.entries.toList().map { TemperatureUnitItem(it) }

    private fun updateInnerList(items: List<TemperatureUnitItem>) {
        // Keep the old list, assign the new one, then diff: the callback reads the new list from
        // this adapter, so the order matters.
        val oldList = this.temperatureUnitItems
        this.temperatureUnitItems = items
        val result = DiffUtil.calculateDiff(TemperatureUnitDiffCallback(oldList, this))
        result.dispatchUpdatesTo(callback)
    }

    override fun getItemCount(): Int = temperatureUnitItems.size

    fun updateAdapterSelectedItem(temperatureUnit: TemperatureUnit) {
        // Builds new item objects instead of changing isSelected on the existing ones, so the old
        // list stays intact for the diff. Example: with Celsius selected and Fahrenheit tapped,
        // those two rows change content and are rebound.
        val updatedList = this.temperatureUnitItems.map { oldItem ->
            TemperatureUnitItem(oldItem.temperatureUnit)
                .apply {
                    isSelected = oldItem.temperatureUnit == temperatureUnit
                }
        }
        updateInnerList(updatedList)
    }

    override fun onBindViewHolder(holder: TemperatureUnitViewHolder, position: Int) {
        val item = temperatureUnitItems[position]
        holder.bind(item.temperatureUnit, item.isSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemperatureUnitViewHolder {
        val binding =
            TemperatureTouchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TemperatureUnitViewHolder(binding, itemSelectedListener)
    }

    /**
     * Turns diff results into the adapter's notifyItem range calls.
     */
    private val callback = AdapterListUpdateCallback(this)

    private val itemSelectedListener = object : ItemSelectedListener {
        override fun onViewSelected(position: Int) {
            // absoluteAdapterPosition is -1 (NO_POSITION) when the holder is no longer bound, so
            // such clicks are ignored.
            if (position >= 0 && position < temperatureUnitItems.size) {
                listener.onTemperatureUnitSelected(temperatureUnitItems[position].temperatureUnit)
                updateAdapterSelectedItem(temperatureUnitItems[position].temperatureUnit)
            }
        }
    }

    /**
     * isSelected is declared in the body, so data-class equals and hashCode ignore it; the diff
     * relies on the two methods below instead.
     */
    data class TemperatureUnitItem(var temperatureUnit: TemperatureUnit) {
        var isSelected: Boolean = false

        fun areItemsTheSame(other: TemperatureUnitItem): Boolean {
            return this.temperatureUnit == other.temperatureUnit
        }

        fun areContentsTheSame(other: TemperatureUnitItem): Boolean {
            // Only selection is compared, because the unit itself was already matched by
            // areItemsTheSame.
            return this.isSelected == other.isSelected
        }
    }

    class TemperatureUnitViewHolder(
        val binding: TemperatureTouchBinding,
        private val onItemSelectedListener: ItemSelectedListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(temperatureUnit: TemperatureUnit, isSelected: Boolean) {
            binding.root.isSelected = isSelected
            binding.temperatureUnitText.text = temperatureUnit.toSettingsOption()

            // The position is read when the click happens rather than at bind time, so it stays
            // correct after rows move.
            itemView.setOnClickListener {
                onItemSelectedListener.onViewSelected(absoluteAdapterPosition)
            }
        }
    }

    interface TemperatureUnitListener {
        fun onTemperatureUnitSelected(item: TemperatureUnit)
    }

    interface ItemSelectedListener {
        fun onViewSelected(position: Int)
    }
}
