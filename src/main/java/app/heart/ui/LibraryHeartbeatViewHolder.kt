/*
 * Renders one heartbeat as a library card. The name is shown as is, while the card background and
 * animation colors are derived from the heartbeat's color through HeartColorMapper. The animation
 * view shows a photo, a dot or nothing, and plays only for the selected heartbeat. bind stores the
 * item so that the tap listener, set once in init, reports whichever heartbeat the recycled holder
 * shows now.
 */
package app.heart.ui

import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
import com.quabenor.heart.entities.HeartbeatItem
import heartbeat.items.HeartMemoryStorageInfo
import app.ui.binding.HeartCardBinding

class LibraryHeartbeatViewHolder(
    private val context: Context,
    private val binding: HeartCardBinding,
    private val heartColorHelper: HeartColorMapper,
    private val clickInItem: (HeartbeatItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Taps before the first bind find no item and do nothing.
        binding.root.setOnClickListener {
            currentHeartbeat?.let { clickInItem(it) }
        }
    }

    private var currentHeartbeat: HeartbeatItem? = null

    fun bind(heartbeat: HeartbeatItem) {
        this.currentHeartbeat = heartbeat

        val binding = this.binding

        val memory = HeartMemoryStorageInfo.fromHeartbeatItem(heartbeat)

        binding.heartName.text = heartbeat.name
        binding.cardView.setCardBackgroundColor(heartColorHelper.getLatestNormalColor(heartbeat.color))
        binding.heartAnimationView.updateColor(heartColorHelper.getLatestDarkerColor(heartbeat.color))

        if (memory.hasMemory) {
            // A local image URI wins over a stored reference, which is used only when the URI is
            // Uri.EMPTY.
            if (memory.imageUri != Uri.EMPTY) {
                binding.heartAnimationView.setPhoto(memory.imageUri)
            } else if (memory.storageReference != null) {
                binding.heartAnimationView.setPhoto(memory.storageReference, memory.imageTimestamp)
            }
        } else {
            binding.heartAnimationView.reset()
        }

        // Both branches set the caption, the dot and playback, so a recycled card does not keep
        // the previous heartbeat's wearing state.
        if (heartbeat.selected) {
            binding.libraryWearing.text = context.getString(R.string.wearing)
            binding.heartAnimationView.startPlaying(heartbeat.pattern)
            if (!memory.hasValidImage()) {
                binding.heartAnimationView.setDotVisibility(true)
            }
        } else {
            binding.libraryWearing.text =
                context.getString(R.string.worn, DateUtils.getDateString(heartbeat.createDate))
            binding.heartAnimationView.setDotVisibility(false)
            binding.heartAnimationView.stopPlaying()
        }
    }
}
