/*
 * Lists the four sync states a bond can report.
 */
package com.quabenor.solvera.models

enum class BondSyncState {
    Created, Error, NotReady, NotBonded
}
