/*
 * Holds the newest Snapshot from a provider. The constructor subscribes a kind 0 CallbackAdapter
 * whose onResult sets value, so the provider must be a Publisher.
 */
package app.tasks2;

import providers.Provider;
import snapshots.Snapshot;

import callbacks.Publisher;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueSubscriber {
    public final AtomicReference<Snapshot> value = new AtomicReference<>();

    public ValueSubscriber(Provider<Snapshot> snapshotsProvider) {
        Provider.Listener listener = new CallbackAdapter(this, 0);
        ((Publisher) snapshotsProvider).subscribe(listener);
    }
}
