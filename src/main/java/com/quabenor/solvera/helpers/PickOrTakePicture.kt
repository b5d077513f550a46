/*
 * Requests a picture, picked or taken; flags set deletion, compression, encryption.
 */
package com.quabenor.solvera.helpers

interface PickOrTakePicture {

    fun pickOrTakePicture(allowDelete: Boolean, compress: Boolean, encrypt: Boolean)
}
