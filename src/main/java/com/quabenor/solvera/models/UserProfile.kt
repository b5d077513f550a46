package com.quabenor.solvera.models

data class UserProfile(
    val name: String = "",
    val color: Int = 0,
    val hasImage: Boolean = false,
    val version: Int = 0
)
