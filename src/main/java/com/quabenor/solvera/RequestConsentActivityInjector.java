/*
 * Contract for filling a RequestConsentActivity's fields; ActivityInjectorComponent implements it.
 */
package com.quabenor.solvera;

public interface RequestConsentActivityInjector {
    void injectRequestConsentActivity(RequestConsentActivity requestConsentActivity);
}
