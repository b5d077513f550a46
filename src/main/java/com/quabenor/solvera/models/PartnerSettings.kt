/*
 * Per-bond icon and color; a null or zero color defers to the profile color.
 */
package com.quabenor.solvera.models

data class PartnerSettings(
    val bondIcon: String?,
    val bondColor: Int?
)
