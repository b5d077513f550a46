package com.quabenor.solvera.models

import androidx.recyclerview.widget.DiffUtil
import bond.BondStatus

/**
 * One page of the touch-language pager: a partner's bond and its status.
 */
data class PartnerBondItem(val bondId: String, val bondStatus: BondStatus) {
    class PartnerBondDiffCallback(
        private val oldList: List<PartnerBondItem>,
        private val newList: List<PartnerBondItem>,
    ) : DiffUtil.Callback() {
        /**
         * Items match by bondId alone, so a status change shows as an in-place update.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].bondId == newList[newItemPosition].bondId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].bondStatus == newList[newItemPosition].bondStatus

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
    }
}
