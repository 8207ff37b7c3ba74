package future;

/**
 * A result that becomes available later; see {@link SettableResultFuture}.
 *
 * @param <T> type of the result.
 */
public interface ResultFuture<T> {

  /** Waits until the result is there and returns it. */
  T get();
}
