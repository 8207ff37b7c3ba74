/*
 * One-shot future. set stores the first value and opens the latch so get and isDone see it. If
 * callbacks is non-null, set passes the value to each callback through HandlerUtils.runOnUiThread.
 */
package future;

import com.microsoft.appcenter.utils.HandlerUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SettableResultFuture<T> implements ResultFuture<T> {

  private final CountDownLatch latch = new CountDownLatch(1);

  private Collection<ResultCallback<T>> callbacks;
  private T value;

  public synchronized void set(final T value) {
    // set is synchronized, so when calls race only the first stores a value. A null value also
    // counts as set.
    if (isDone()) {
      return;
    }
    this.value = value;
    latch.countDown();
    if (callbacks != null) {
      HandlerUtils.runOnUiThread(new Runnable() {

        @Override
        public void run() {
          for (ResultCallback<T> callback : callbacks) {
            callback.onResult(value);
          }
          callbacks = null;
        }
      });
    }
  }

  public boolean isDone() {
    while (true) {
      try {
        // A zero-length wait only polls the latch: it returns true after set, false before.
        return latch.await(0, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
        // Retry when interrupted.
      }
    }
  }

  @Override
  public T get() {
    while (true) {
      try {
        latch.await();
        return value;
      } catch (InterruptedException e) {
        // Retry when interrupted.
      }
    }
  }
}
