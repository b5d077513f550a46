/*
 * Each pager page is identified by bond id, so a changed status redraws that page instead of
 * replacing it.
 */
package com.quabenor.solvera.models

import androidx.recyclerview.widget.DiffUtil
import bond.BondStatus

/**
 * One page of the partner pager: the bond and how far it is.
 */
data class PartnerBondItem(
    val bondId: String,
    val bondStatus: BondStatus,
) {

    /**
     * DiffUtil first matches pages by bondId to find moves, inserts and removals. It then uses
     * data-class equality on bondId and bondStatus to decide whether a matched page needs
     * rebinding.
     */
    class PartnerBondDiffCallback(
        private val oldItems: List<PartnerBondItem>,
        private val newItems: List<PartnerBondItem>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].bondId == newItems[newItemPosition].bondId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
