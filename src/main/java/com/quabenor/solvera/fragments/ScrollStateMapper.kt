/*
 * For each upstream value, whose content is unused, describes the last item of the adapter
 * snapshot as a triple and emits it downstream.
 */
package com.quabenor.solvera.fragments

import com.quabenor.solvera.models.ChatListItem
import kotlinx.coroutines.flow.FlowCollector
import r1.w_2

class ScrollStateMapper(
    private val downstream: FlowCollector<Triple<Any?, Int, Boolean?>?>,
    private val chatFragment: ChatFragment
) : FlowCollector<w_2> {

    override suspend fun emit(value: w_2) {
        val snapshot = chatFragment.adapter.snapshot()
        val last = snapshot.lastOrNull()
        val triple: Triple<Any?, Int, Boolean?>? = when (last) {
            // When the list is empty it scrolls right away and emits null.
            null -> {
                chatFragment.scrollToBottomIfNeeded()
                null
            }
            is ChatListItem.ChatAndTouch -> Triple(last.item.id, last.item.type, last.item.isReceived)
            // The typing indicator has no message, so fixed placeholders (0, 0, true) stand for
            // id, type and received flag.
            ChatListItem.Typing -> Triple(0, 0, true)
        }
        downstream.emit(triple)
    }
}
