package com.quabenor.solvera.helpers

data class BondServiceNotification(
    val isSecret: Boolean,
    val timestamp: Long = ka.c_2.Z0().g1(),
    val bondId: String
)
