/*
 * Component interface whose method fills a GeofenceTransitionsJobIntentService's injected fields.
 */
package com.quabenor.solvera.services;

public interface GeofenceServiceComponent {
    void injectGeofenceTransitionsJobIntentService(GeofenceTransitionsJobIntentService geofenceTransitionsJobIntentService);
}
