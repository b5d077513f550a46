/*
 * Both flags stay null until the view model first sets them.
 */
package com.quabenor.solvera.heartcommon.ui.wear.viewmodels

data class WearState(val uploaded: Boolean? = null, val connected: Boolean? = null)
