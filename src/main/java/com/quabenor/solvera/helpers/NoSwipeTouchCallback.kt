/*
 * Item-touch callback that allows neither dragging nor swiping.
 */
package com.quabenor.solvera.helpers

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class NoSwipeTouchCallback : ItemTouchHelper.SimpleCallback(0, 0) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    /**
     * Returning 0 here, on top of the 0 swipe flags passed to the constructor, keeps swiping
     * disabled for every holder.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return 0
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

}
