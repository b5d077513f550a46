/*
 * Shows a thumbnail strip through ListAdapter, diffing ThumbnailItem by id and by data-class
 * equality. Each holder remembers the item it last bound and reloads the photo only for a new id
 * or when downloadStatus has just become 2, while color, dimming and the bookmark icon refresh on
 * every bind. Taps report the bound item's id through ThumbnailTouchListener, and getItemId
 * returns the same id.
 */
package com.quabenor.solvera.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThumbnailBinding

class ThumbnailAdapter(private val fragment: Fragment, private val listener: ThumbnailTouchListener)
    : ListAdapter<ThumbnailAdapter.ThumbnailItem, ThumbnailAdapter.ThumbnailViewHolder>(
        ThumbnailAdapter.ThumbnailDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val binding = ThumbnailBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return ThumbnailViewHolder(binding)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    /**
     * The runnable is passed on to submitList, which runs it after the list is committed.
     */
    fun update(listItems: List<ThumbnailItem>, runnable: Runnable) {
        super.submitList(listItems, runnable)
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        val thumbnailItem = getItem(position)
        holder.bindTo(thumbnailItem)
    }

    inner class ThumbnailViewHolder(val binding: ThumbnailBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * The last item bound here, used to decide whether the photo must be reloaded.
         */
        var item: ThumbnailItem? = null
        fun bindTo(thumbnailItem: ThumbnailItem) {
            // Example: a first bind (item null) loads; binding the same id again with status going
            // from 1 to 2 loads; binding the same id with status 2 both times skips the load.
            val itemRefresh = (((item == null) || (thumbnailItem.id != item!!.id) ||
                    ((thumbnailItem.downloadStatus == 2) &&
                            (item!!.downloadStatus != 2))))
            if (itemRefresh) {
                binding.thumbnailPhotoView.setPhoto(fragment, Uri.parse(thumbnailItem.uri))
            }
            item = thumbnailItem
            binding.thumbnailPhotoView.setColor(thumbnailItem.color)
            // Items that are not selected are drawn dimmed.
            binding.thumbnailPhotoView.toggleDim(!thumbnailItem.selected)
            // The bookmark icon shows for any non-zero bookmarkStatus.
            binding.thumbnailIconBookmarked.visibility = if (thumbnailItem.bookmarkStatus != 0) View.VISIBLE else View.GONE
            enableImageClickListener(thumbnailItem.id)
        }

        /**
         * The listener is set again on each bind so that it reports the id of the item now shown,
         * not the one from an earlier use of this holder.
         */
        private fun enableImageClickListener(id: Long) {
            binding.thumbnailPhotoView.setOnClickListener { listener.onTouchItem(id) }
        }
    }

    class ThumbnailDiffCallback : DiffUtil.ItemCallback<ThumbnailItem>() {
        override fun areItemsTheSame(oldItem: ThumbnailItem, newItem: ThumbnailItem): Boolean {
            return (oldItem.id == newItem.id)
        }

        /**
         * Called when we should check contents match to see if views should be updated.
         */
        override fun areContentsTheSame(oldItem: ThumbnailItem, newItem: ThumbnailItem): Boolean {
            // ThumbnailItem is a data class, so equals compares all six fields and any change
            // among them triggers a rebind.
            return oldItem.equals(newItem)
        }
    }

    data class ThumbnailItem(val id: Long,
                             val downloadStatus: Int,
                             val uri: String,
                             val bookmarkStatus: Int,
                             val color: Int,
                             val selected: Boolean)


    interface ThumbnailTouchListener {
        /**
         * Called when user touches a photo.
         */
        fun onTouchItem(photoId: Long)
    }
}
