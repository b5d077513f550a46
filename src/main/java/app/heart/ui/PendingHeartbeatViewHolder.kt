/*
 * Shows a received heartbeat as a card with a fixed sender caption, the creator from createBy and
 * a lighter shade of the heartbeat's color. bind records the item so the tap listener from init
 * can pass it to clickInItem, and taps before bind are ignored.
 */
package app.heart.ui

import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.R
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
import app.ui.binding.HeartbeatItemBinding2

class PendingHeartbeatViewHolder(
    private val binding: HeartbeatItemBinding2,
    private val heartColorHelper: HeartColorMapper,
    private val clickInItem: (HeartbeatItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            currentHeartbeat?.let { clickInItem(it) }
        }
    }

    private var currentHeartbeat: HeartbeatItem? = null

    fun bind(heartbeat: HeartbeatItem) {
        this.currentHeartbeat = heartbeat

        val binding = this.binding

        binding.heartbeatSender.text = binding.root.context.getString(R.string.pending_heartbeat_from)
        binding.heartbeatName.text = heartbeat.createBy
        binding.cardView.setCardBackgroundColor(heartColorHelper.getLatestLighterColor(heartbeat.color))
    }
}
