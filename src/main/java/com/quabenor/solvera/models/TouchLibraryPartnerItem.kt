/*
 * Pairs a bond id with its BondStatus and supplies a DiffUtil callback that matches rows by bondId
 * and treats a row as changed only when its status differs.
 */
package com.quabenor.solvera.models

import androidx.recyclerview.widget.DiffUtil
import bond.BondStatus

data class TouchLibraryPartnerItem(val bondId: String, val bondStatus: BondStatus) {
    class PartnerBondDiffCallback(
        private val oldList: List<TouchLibraryPartnerItem>,
        private val newList: List<TouchLibraryPartnerItem>
    ) :
        DiffUtil.Callback() {

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
            oldList[oldPosition].bondId == newList[newPosition].bondId

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * A status change on the same bondId gives an in-place update instead of a remove and
         * insert.
         */
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition].bondStatus == newList[newPosition].bondStatus
        }
    }
}
