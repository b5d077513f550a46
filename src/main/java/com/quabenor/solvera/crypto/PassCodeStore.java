/*
 * Declares where a pass code is read and written, alongside local cipher information.
 */
package com.quabenor.solvera.crypto;

public interface PassCodeStore {

    String getPassCode();

    void setPassCode(String passCode);

    LocalCipherInfo getLocalCipherInfo();
}
