/*
 * Turns an object into bytes and back; reading bytes can fail with SerializationException.
 */
package unnamed;

public interface Serializer {
    byte[] serialize(Object value);

    Object deserialize(byte[] data) throws SerializationException;
}
