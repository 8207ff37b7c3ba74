/*
 * Has a single method, so a lambda can implement it.
 */
package future;

/**
 * Receives the result of a {@link ResultFuture} once it is set.
 *
 * @param <T> type of the result.
 */
public interface ResultCallback<T> {

  void onResult(T value);
}
