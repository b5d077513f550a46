/*
 * Passes the repository's dfuState through unchanged so that DFU screens can observe it through a
 * ViewModel.
 */
package com.quabenor.solvera.heartcommon.ui.dfu.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository

class DfuViewModel(
  repo: HeartBleRepository
) : ViewModel() {
  val dfuState = repo.dfuState
}
