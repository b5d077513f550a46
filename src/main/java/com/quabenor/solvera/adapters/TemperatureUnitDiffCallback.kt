/*
 * Compares a saved old list with the adapter's current temperatureUnitItems, which are read live
 * as the new side. It must therefore be built after the adapter assigns its new list and used
 * before that list changes again.
 */
package com.quabenor.solvera.adapters

import androidx.recyclerview.widget.DiffUtil

class TemperatureUnitDiffCallback(
    private val oldItemList: List<TemperatureUnitAdapter.TemperatureUnitItem>,
    private val adapter: TemperatureUnitAdapter
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItemList.size

    override fun getNewListSize(): Int = adapter.temperatureUnitItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows match by unit; their contents differ only when the selection flag differs.
        return adapter.temperatureUnitItems[newItemPosition].areItemsTheSame(oldItemList[oldItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.temperatureUnitItems[newItemPosition].areContentsTheSame(oldItemList[oldItemPosition])
    }
}
