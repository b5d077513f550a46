/*
 * Pairs an id with a uri string and an Int download status.
 */
package com.quabenor.solvera.models

data class ChatMessageGalleryItem(
	val id: Long,
	val uri:String,
	val downloadStatus: Int,
)
