/*
 * Declares the application-wide component as an abstract class. It injects the application and two
 * broadcast receivers, and it exposes the worker factory, the local cipher and the repositories to
 * classes that reach it through an entry point. It also hands out builders for the
 * retained-activity and service components beneath it. Each abstract method satisfies one
 * interface in the implements list, so a concrete subclass must supply all of them.
 */
package com.quabenor.solvera;

import com.quabenor.solvera.crypto.AesGcmCipher;
import com.quabenor.solvera.helpers.LocalEncryptedFileLoaderFactory;
import com.quabenor.solvera.services.GooglePlayReceiverComponent;
import com.quabenor.solvera.services.GooglePlayServicesDataClearedReceiver;
import com.quabenor.solvera.services.LocationUpdatesBroadcastReceiver;
import com.quabenor.solvera.services.LocationUpdatesComponent;
import com.quabenor.solvera.services.NotificationDismissReceiver;
import com.quabenor.solvera.services.workers.GalleryAnalyticsWorker;

import java.util.Set;

public abstract class ApplicationComponent
implements SolveRaApplication.WorkerFactoryProvider, SolveRaApplicationInjector,
        LocalEncryptedFileLoaderFactory.LocalCipherProvider,
        NotificationDismissReceiver.Dependencies, GalleryAnalyticsWorker.Dependencies,
        GooglePlayReceiverComponent, LocationUpdatesComponent,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent
 {

    /**
     * Raw Set read through FragmentGetContextFix's entry point, where Hilt decides whether its
     * fragment context behaviour is turned off.
     */
    @Override
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract void injectSolveRaApplication(SolveRaApplication solveRaApplication);

    /**
     * Hilt has no receiver-scoped component, so the receivers' inject methods sit here at
     * application scope.
     */
    @Override
    public abstract void injectGooglePlayServicesDataClearedReceiver(
            GooglePlayServicesDataClearedReceiver googlePlayServicesDataClearedReceiver);

    @Override
    public abstract void injectLocationUpdatesBroadcastReceiver(
            LocationUpdatesBroadcastReceiver locationUpdatesBroadcastReceiver);

    /**
     * Returns the AesGcmCipher that LocalEncryptedFileLoaderFactory.LocalCipherProvider asks for.
     */
    @Override
    public abstract AesGcmCipher provideLocalCipher();

    /**
     * Entry-point members for the classes built outside Hilt (NotificationDismissReceiver,
     * GalleryAnalyticsWorker); both entry points name bondAnalytics, so it is declared once.
     */
    @Override
    public abstract analytics.BondAnalytics bondAnalytics();

    /**
     * Repository accessors for code that reaches the graph through an entry-point interface in the
     * implements list instead of by field injection.
     */
    @Override
    public abstract com.quabenor.solvera.repository.BondRepository bondRepository();

    @Override
    public abstract com.quabenor.solvera.repository.ChatMessageRepository chatMessageRepository();

    /**
     * Start of the chain down to activities: this builder makes an ActivityRetainedComponent,
     * whose activityComponentBuilder then makes an ActivityInjectorComponent.
     */
    @Override
    public abstract dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Yields the base type that ServiceComponent.ServiceComponentBuilder extends, and is read
     * through ServiceComponentManager's entry point.
     */
    @Override
    public abstract dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder();

    /**
     * Declared by an implemented interface, so a concrete subclass must supply the androidx.hilt.work.HiltWorkerFactory factory.
     */
    @Override
    public abstract androidx.hilt.work.HiltWorkerFactory workerFactory();
}
