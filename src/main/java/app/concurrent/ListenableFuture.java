/*
 * Declares a Future that also accepts a listener to run on a given executor.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture extends Future {
  void addListener(Runnable listener, Executor executor);
}
