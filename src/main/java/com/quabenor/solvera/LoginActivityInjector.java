/*
 * Contract for filling a LoginActivity's fields; ActivityInjectorComponent implements it.
 */
package com.quabenor.solvera;

public interface LoginActivityInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
