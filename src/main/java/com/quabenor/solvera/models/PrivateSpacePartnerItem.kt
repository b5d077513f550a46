/*
 * Pairs a bond id with its sync state and supplies DiffUtil with a callback comparing two
 * snapshots of such items.
 */
package com.quabenor.solvera.models

import androidx.recyclerview.widget.DiffUtil

data class PrivateSpacePartnerItem(val bondId: String, val status: BondSyncState) {
    class PrivateSpacePartnerDiffCallback(oldList: List<PrivateSpacePartnerItem>, newList: List<PrivateSpacePartnerItem>) : DiffUtil.Callback() {
        private val oldList: List<PrivateSpacePartnerItem>
        private val newList: List<PrivateSpacePartnerItem>

        init {
            this.oldList = oldList
            this.newList = newList
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Matches rows by bondId alone, so a state change counts as an update of the same row, not
         * a removal and insertion.
         */
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition].bondId == newList[newPosition].bondId
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            // Data-class equality compares bondId and status.
            return oldList[oldPosition].equals(newList[newPosition])
        }
    }
}
