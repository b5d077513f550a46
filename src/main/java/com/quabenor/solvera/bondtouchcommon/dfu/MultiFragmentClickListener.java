/*
 * Routes a dialog button click to one of six static fragment handlers, chosen by the kind code
 * fixed at construction, and passes the dialog and the button index through unchanged. The stored
 * fragment must have the type that matches kind, or the cast throws ClassCastException; for
 * example, kind 3 needs a SettingsDeviceFragment.
 */
package com.quabenor.solvera.bondtouchcommon.dfu;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.quabenor.solvera.fragments.EncounterSetFragment;
import com.quabenor.solvera.fragments.LocationPermissionFragment;
import com.quabenor.solvera.fragments.SettingsDeviceFragment;
import com.quabenor.solvera.fragments.v3.dashboard.DashboardPartnerFragment;
import com.quabenor.heart.ui.heartbeat.HeartbeatDetailFragment;

public final class MultiFragmentClickListener implements DialogInterface.OnClickListener {
  public final int kind;

  public final Fragment fragment;

  public MultiFragmentClickListener(Fragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Codes 0 through 4 each select one handler.
    switch (kind) {
      case 0:
      PrepareDfuUpdateFragment.onLocationSettingsOpen((PrepareDfuUpdateFragment) fragment, dialog, which);  break;
      case 1:
      EncounterSetFragment.onRemoveEncounterConfirmed((EncounterSetFragment) fragment, dialog, which);  break;
      case 2:
      LocationPermissionFragment.onDeniedDialogCancel((LocationPermissionFragment) fragment, dialog, which);  break;
      case 3:
      SettingsDeviceFragment.onDisconnectConfirmed((SettingsDeviceFragment) fragment, dialog, which);  break;
      case 4:
      DashboardPartnerFragment.onDialogButtonClicked((DashboardPartnerFragment) fragment, dialog, which);  break;
      // Every kind outside 0 to 4, for example 5 or -1, reaches the HeartbeatDetailFragment
      // handler.
      default:
      HeartbeatDetailFragment.DeleteHeartbeatDialogCoroutine.onConfirmClick((HeartbeatDetailFragment) fragment, dialog, which);  break;
    }
  }
}
