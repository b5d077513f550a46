package com.quabenor.solvera.services;

import F.y_2;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.google.android.gms.internal.location.zzek;
import com.quabenor.solvera.helpers.LocationSyncHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import timber.log.Timber;

public class GeofenceTransitionsJobIntentService extends ComponentJobIntentService {
    private static final int JOB_ID = 486;
    LocationSyncHelper mLocationSyncHelper;

    public static void enqueueWork(Context context, Intent intent) {
        Timber.d("Enqueue work!", new Object[0]);
        // JobIntentService requires the same job ID for all work enqueued to this class.
        JobIntentService.enqueueWork(context, GeofenceTransitionsJobIntentService.class, JOB_ID, intent);
    }

    /**
     * Formats as "<transition>: id1, id2". An empty list leaves nothing after the colon.
     */
    private String getGeofenceTransitionDetails(int transitionType, List<U3.i_2> geofences) {
        String transitionString = getTransitionString(transitionType);
        ArrayList requestIds = new ArrayList();
        Iterator<U3.i_2> it = geofences.iterator();
        while (it.hasNext()) {
            requestIds.add(it.next().getRequestId());
        }
        return y_2.i(transitionString, ": ", TextUtils.join(", ", requestIds));
    }

    /**
     * Maps 1, 2 and 4 to enter, exit and dwell. Anything else is UNKNOWN.
     */
    private String getTransitionString(int transitionType) {
        if (transitionType != 1) {
            if (transitionType != 2) {
                return transitionType != 4 ? "UNKNOWN" : "GEOFENCE_TRANSITION_DWELL";
            }
            return "GEOFENCE_TRANSITION_EXIT";
        }
        return "GEOFENCE_TRANSITION_ENTER";
    }

    @Override // androidx.core.app.JobIntentService
    public void onHandleWork(Intent intent) {
        U3.j_2 geofencingEvent;
        // Rebuild the geofencing event from the intent's extras
        if (intent != null) {
            // An error code of -1 means no error.
            int errorCode = intent.getIntExtra("gms_error_code", -1);
            int transition = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);
            if (transition == -1) {
                transition = -1;
            } else if (transition != 1 && transition != 2) {
                transition = transition == 4 ? 4 : -1;
            }
            ArrayList serializedGeofences = (ArrayList) intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list");
            ArrayList geofences;
            if (serializedGeofences == null) {
                geofences = null;
            } else {
                geofences = new ArrayList(serializedGeofences.size());
                int size = serializedGeofences.size();
                for (int i = 0; i < size; i++) {
                    byte[] bytes = (byte[]) serializedGeofences.get(i);
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(bytes, 0, bytes.length);
                    // unmarshall leaves the position at the end, so it must be rewound before
                    // reading.
                    parcel.setDataPosition(0);
                    zzek geofence = zzek.CREATOR.createFromParcel(parcel);
                    // Recycled only after the geofence has been read from it.
                    parcel.recycle();
                    geofences.add(geofence);
                }
            }
            Location location = (Location) intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");
            // No event is built when there is no geofence list and no error code.
            geofencingEvent = (geofences == null && errorCode == -1) ? null : new U3.j_2(errorCode, transition, geofences, location);
        } else {
            geofencingEvent = null;
        }
        int error = geofencingEvent.a;
        // Errored events are logged and dropped before any location update.
        if (error != -1) {
            Timber.e("GeoFencing Event error: %d", Integer.valueOf(error));
            return;
        }
        int transitionType = geofencingEvent.b;
        // Only exit (2) transitions update the location. Enter and dwell stop here.
        if (transitionType != 2) {
            Timber.e("Invalid transition type: %s", getTransitionString(transitionType));
            return;
        }
        List<U3.i_2> triggeringGeofences = geofencingEvent.c;
        String geofenceTransitionDetails = getGeofenceTransitionDetails(transitionType, triggeringGeofences);
        Location triggeringLocation = geofencingEvent.d;
        Timber.d("Geofence transition: %s", geofenceTransitionDetails);
        Timber.d("Triggering location: %s", triggeringLocation);
        // Needs mLocationSyncHelper, which inject() set during onCreate.
        this.mLocationSyncHelper.updateUserLocation(triggeringLocation, true);
    }
}
