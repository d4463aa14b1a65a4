package unnamed;

/** A stored value of a parameter, under the id of the parameter it belongs to. */
public interface SerialValue
{
   /** The id of the parameter the value is stored for. */
   int getKey();

   /** The value as the given type (a {@link ClassCastException} when it is not one). */
   <T> T unwrap(Class<T> type);
}
