package transport;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

/**
 * Event data: an optional code, a payload and a {@link Priority}.
 *
 * @param <T> Type of the payload within the event.
 */
@AutoValue
public abstract class Event<T> {

  /**
   * Returns a new {@link Event} with the given payload and {@link Priority#VERY_LOW}
   *
   * @param payload Payload of the event.
   */
  public static <T> Event<T> of(T payload) {
    return new AutoValue_Event<T>(null, payload, Priority.VERY_LOW);
  }

  /**
   * Null for events built by of(), so unboxing the result to int without a check throws.
   */
  @Nullable
  public abstract Integer getCode();

  public abstract T getPayload();

  public abstract Priority getPriority();
}
