/*
 * Future that also accepts listener Runnables, each paired with an Executor.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface CallbackFuture<V> extends Future<V> {
  void addListener(Runnable runnable, Executor executor);
}
