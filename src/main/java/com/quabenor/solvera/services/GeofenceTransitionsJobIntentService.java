/*
 * Handles queued geofence intents on a background worker thread, acting only on exit transitions.
 * It rebuilds the geofencing event, drops events that carry an error code or any other transition,
 * logs the triggering geofences and location, and passes that location to the location sync
 * helper. The helper field is filled by injection in the base class's onCreate, before any work
 * arrives.
 */
package com.quabenor.solvera.services;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.quabenor.solvera.helpers.LocationSyncHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import timber.log.Timber;

public class GeofenceTransitionsJobIntentService extends ComponentJobIntentService {
    /**
     * JobIntentService needs the same job id for all work enqueued to this class, so it is a fixed
     * constant.
     */
    private static final int JOB_ID = 486;
    LocationSyncHelper mLocationSyncHelper;

    public static void enqueueWork(Context context, Intent intent) {
        Timber.d("Enqueue work!");
        JobIntentService.enqueueWork(context, GeofenceTransitionsJobIntentService.class, JOB_ID, intent);
    }

    /**
     * Builds a log line such as "GEOFENCE_TRANSITION_EXIT: id1, id2" from the transition name and
     * the request ids joined by comma and space.
     */
    private String getGeofenceTransitionDetails(int transitionType, List<Geofence> geofences) {
        String transitionString = getTransitionString(transitionType);
        ArrayList requestIds = new ArrayList();
        Iterator<Geofence> it = geofences.iterator();
        while (it.hasNext()) {
            requestIds.add(it.next().getRequestId());
        }
        return transitionString + ": " + TextUtils.join(", ", requestIds);
    }

    /**
     * Maps the enter, exit and dwell constants to their names; any other value gives "UNKNOWN".
     */
    private String getTransitionString(int transitionType) {
        if (transitionType != Geofence.GEOFENCE_TRANSITION_ENTER) {
            if (transitionType != Geofence.GEOFENCE_TRANSITION_EXIT) {
                return transitionType != Geofence.GEOFENCE_TRANSITION_DWELL ? "UNKNOWN" : "GEOFENCE_TRANSITION_DWELL";
            }
            return "GEOFENCE_TRANSITION_EXIT";
        }
        return "GEOFENCE_TRANSITION_ENTER";
    }

    @Override // androidx.core.app.JobIntentService
    public void onHandleWork(Intent intent) {
        // Rebuild the geofencing event from the intent's extras; null when the intent carries none.
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        if (geofencingEvent == null) {
            Timber.e("Intent carries no geofencing event");
            return;
        }
        int error = geofencingEvent.getErrorCode();
        // Events whose error code is anything but -1 are dropped before the transition is even
        // read.
        if (error != -1) {
            Timber.e("GeoFencing Event error: %d", Integer.valueOf(error));
            return;
        }
        int transitionType = geofencingEvent.getGeofenceTransition();
        // Enter and dwell transitions are logged as errors and ignored, so only leaving a geofence
        // updates the location.
        if (transitionType != Geofence.GEOFENCE_TRANSITION_EXIT) {
            Timber.e("Invalid transition type: %s", getTransitionString(transitionType));
            return;
        }
        List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
        String geofenceTransitionDetails = getGeofenceTransitionDetails(transitionType, triggeringGeofences);
        Location triggeringLocation = geofencingEvent.getTriggeringLocation();
        Timber.d("Geofence transition: %s", geofenceTransitionDetails);
        Timber.d("Triggering location: %s", triggeringLocation);
        // Sends the location that triggered the exit; this relies on mLocationSyncHelper having
        // been injected in onCreate.
        this.mLocationSyncHelper.updateUserLocation(triggeringLocation, true);
    }
}
