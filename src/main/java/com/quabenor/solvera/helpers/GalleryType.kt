/*
 * Gallery kinds, each mapped to the top-level storage folder used in reference paths.
 */
package com.quabenor.solvera.helpers

enum class GalleryType(val storageName: String) {
    Secret("secret_gallery"),
    Shared("shared_gallery")
}
