/*
 * Tracks the conditions a dashboard uses to pick a snackbar: network, Bluetooth, location,
 * location permission, pairing and bonding flags, plus message-failure and history-hint flags. A
 * single DashboardState object is created once. Each setter changes a field on it and republishes
 * that same object through the LiveData. Most setters return early when the value is unchanged, so
 * observers are notified only on a real change. Because every emission is the same instance, a
 * reference an observer keeps always shows the current fields, so old and new states cannot be
 * compared through it.
 */
package com.quabenor.solvera.models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SnackbarViewModel extends ViewModel {

    /**
     * Starts from the DashboardState defaults: network, Bluetooth and location are assumed
     * available, the location permission is assumed granted, and the user is assumed paired.
     */
    private DashboardState dashboardState = new DashboardState();
    private MutableLiveData<DashboardState> dashboardStateLiveData = new MutableLiveData<>();

    /**
     * Setting the value here means getDashboardState never returns an empty LiveData. Every setter
     * uses setValue, so all of them belong on the main thread.
     */
    public SnackbarViewModel() { dashboardStateLiveData.setValue(dashboardState); }

    public MutableLiveData<DashboardState> getDashboardState() {
        return dashboardStateLiveData;
    }

    public void setHasNetwork(boolean hasNetwork) {
        if (hasNetwork == dashboardState.hasNetwork) { return;}
        dashboardState.hasNetwork = hasNetwork;
        dashboardStateLiveData.setValue(dashboardState);
    }

    public void setBleEnabled(boolean isBleEnabled) {
        if (isBleEnabled == dashboardState.isBleEnabled) { return;}
        dashboardState.isBleEnabled = isBleEnabled;
        dashboardStateLiveData.setValue(dashboardState);
    }

    public void setMessageFailed(boolean messageFailed) {
        // Unlike the other setters, this one emits even when the flag is unchanged, so setting it
        // to true twice notifies observers twice.
        dashboardState.messageFailed = messageFailed;
        dashboardStateLiveData.setValue(dashboardState);
    }

    public void setJustBonded(boolean justBonded) {
        if (justBonded == dashboardState.justBonded) { return;}
        dashboardState.justBonded = justBonded;
        dashboardStateLiveData.setValue(dashboardState);
    }

    public void setIsPaired(boolean isPaired) {
        if (isPaired == dashboardState.isPaired) { return;}
        dashboardState.isPaired = isPaired;
        dashboardStateLiveData.setValue(dashboardState);
    }

    public void setIsAutoConnecting(boolean isAutoConnecting) {
        if (isAutoConnecting == dashboardState.isAutoConnecting) { return;}
        dashboardState.isAutoConnecting = isAutoConnecting;
        dashboardStateLiveData.setValue(dashboardState);
    }

    public void setIsHistoryHint(boolean isHistoryHint) {
        if (isHistoryHint == dashboardState.isHistoryHint) { return;}
        dashboardState.isHistoryHint = isHistoryHint;
        dashboardStateLiveData.setValue(dashboardState);
    }

    public void setIsBonded(boolean isBonded) {
        if (isBonded == dashboardState.isBonded) { return;}
        dashboardState.isBonded = isBonded;
        dashboardStateLiveData.setValue(dashboardState);
    }

    public void setLocationEnabled(boolean isLocationEnabled){
        if (isLocationEnabled == dashboardState.isLocationEnabled){ return;}
        dashboardState.isLocationEnabled = isLocationEnabled;
        dashboardStateLiveData.setValue(dashboardState);
    }

    public void setLocationPermission(boolean hasLocationPermission, boolean showLocationPermissionRational){
        // Both flags are checked together. The update is skipped only when neither flag has
        // changed; if either differs, both are written and one emission follows.
        if(hasLocationPermission == dashboardState.hasLocationPermission && showLocationPermissionRational == dashboardState.showLocationPermissionRational){
            return;
        }

        dashboardState.hasLocationPermission = hasLocationPermission;
        dashboardState.showLocationPermissionRational = showLocationPermissionRational;
        dashboardStateLiveData.setValue(dashboardState);

    }

    public static class DashboardState {
        public boolean hasNetwork = true;
        public boolean isBleEnabled = true;
        public boolean messageFailed = false;
        public boolean justBonded = false;
        public boolean isPaired = true;
        public boolean isAutoConnecting = false;
        public boolean isHistoryHint = false;
        public boolean isBonded = false;
        public boolean isLocationEnabled = true;
        public boolean hasLocationPermission = true;
        public boolean showLocationPermissionRational = false;

        @Override
        public String toString() {
            return "DashboardSnackbarState{hasNetwork=" + hasNetwork +
                    ", isBleEnabled=" + isBleEnabled +
                    ", messageFailed=" + messageFailed +
                    ", justBonded=" + justBonded +
                    ", isPaired=" + isPaired +
                    ", isAutoConnecting=" + isAutoConnecting +
                    ", isHistoryHint=" + isHistoryHint +
                    ", isBonded=" + isBonded +
                    ", isLocationEnabled=" + isLocationEnabled +
                    ", hasLocationPermission=" + hasLocationPermission +
                    ", showLocationPermissionRational=" + showLocationPermissionRational + '}';
        }
    }
}
