/*
 * Describes one partner row by bond id, status and multi-partner flag; its DiffUtil callback diffs
 * old and new lists for a RecyclerView.
 */
package com.quabenor.solvera.models

import androidx.recyclerview.widget.DiffUtil
import bond.BondStatus

data class EncounterPartnerItem(val bondId: String, val status: BondStatus, val hasMultiplePartners: Boolean = false) {
	class EncounterPartnerDiffCallback(
		private val oldList: List<EncounterPartnerItem>,
		private val newList: List<EncounterPartnerItem>,
	) : DiffUtil.Callback() {
		/**
		 * Identity is bondId alone, so a row whose status changes counts as changed, not removed
		 * and re-added.
		 */
		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
			oldList[oldItemPosition].bondId == newList[newItemPosition].bondId

		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
			(oldList[oldItemPosition].status == newList[newItemPosition].status && oldList[oldItemPosition].hasMultiplePartners == newList[newItemPosition].hasMultiplePartners)

		override fun getOldListSize(): Int = oldList.size
		override fun getNewListSize(): Int = newList.size
	}
}
