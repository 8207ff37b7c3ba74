package transport;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;

/**
 * A factory class used as an interface for generating {@link Transport}s for transmitting events.
 */
public interface TransportFactory {

  /**
   * Create a new instance of the {@link Transport} class with the given name.
   *
   * @param name name of which {@link Transport} to use.
   * @param payloadType class type of the object to be transmitted
   * @param encoding the encoding used to translate the payload to a byte array.
   * @param transform the transform function used to translate an object of type {@code <T>} to a
   *     byte array to be consumed by the {@link Transport}.
   * @return The created {@link Transport}
   */
  <T> Transport<T> getTransport(
      String name, Class<T> payloadType, Encoding encoding, Transformer<T, byte[]> transform);
}
