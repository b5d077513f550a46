package com.quabenor.solvera;

import com.quabenor.solvera.crypto.AesGcmCipher;
import com.quabenor.solvera.helpers.LocalEncryptedFileLoaderFactory;
import com.quabenor.solvera.services.GooglePlayReceiverComponent;
import com.quabenor.solvera.services.GooglePlayServicesDataClearedReceiver;
import com.quabenor.solvera.services.LocationUpdatesBroadcastReceiver;
import com.quabenor.solvera.services.LocationUpdatesComponent;

import java.util.Set;

/**
 * Application-level component and the root for the others. retainedComponentBuilder and
 * serviceComponentBuilder return the builder types that ActivityRetainedComponent and
 * ServiceComponent extend.
 */
public abstract class ApplicationComponent
implements SolveRaApplication.WorkerFactoryProvider, SolveRaApplicationInjector,
        LocalEncryptedFileLoaderFactory.LocalCipherProvider,
        GooglePlayReceiverComponent, LocationUpdatesComponent,
        u7.a_2.a_3, y7.c_2.a_2, y7.h_2.a_2, B7.a_2
 {

    @Override
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract void injectSolveRaApplication(SolveRaApplication solveRaApplication);

    @Override
    public abstract void injectGooglePlayServicesDataClearedReceiver(
            GooglePlayServicesDataClearedReceiver googlePlayServicesDataClearedReceiver);

    @Override
    public abstract void injectLocationUpdatesBroadcastReceiver(
            LocationUpdatesBroadcastReceiver locationUpdatesBroadcastReceiver);

    /**
     * Abstract, so every concrete component must return the AesGcmCipher. Callers reach it through
     * the interface that declares it.
     */
    @Override
    public abstract AesGcmCipher provideLocalCipher();

    @Override
    public abstract w7.b_2 retainedComponentBuilder();

    @Override
    public abstract w7.d_2 serviceComponentBuilder();

    /**
     * Declared by an implemented interface, so a concrete subclass must supply the c1.a_2 factory.
     */
    @Override
    public abstract c1.a_2 workerFactory();
}
