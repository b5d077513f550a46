/*
 * Keeps the newest ConfigSnapshot published by a provider. At construction it subscribes a
 * TokenResponseHandler that writes into value, so the provider must also implement Publisher.
 */
package app.tasks2;

import configs.ConfigSnapshot;
import providers.Provider;

import callbacks.Publisher;

import java.util.concurrent.atomic.AtomicReference;

public final class RemoteConfigSubscriber {
    public final AtomicReference<ConfigSnapshot> value = new AtomicReference<>();

    public RemoteConfigSubscriber(Provider<ConfigSnapshot> snapsProvider) {
        Provider.Listener listener = new TokenResponseHandler(this);
        ((Publisher) snapsProvider).subscribe(listener);
    }
}
