/*
 * Component interface whose method fills a GooglePlayServicesDataClearedReceiver's injected
 * fields.
 */
package com.quabenor.solvera.services;

public interface GooglePlayReceiverComponent {
    void injectGooglePlayServicesDataClearedReceiver(GooglePlayServicesDataClearedReceiver googlePlayServicesDataClearedReceiver);
}
