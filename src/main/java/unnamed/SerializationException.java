package unnamed;

/** Another name for {@link com.drarovan.base.serial.SerializationException}: data that cannot be deserialized. */
public class SerializationException extends com.drarovan.base.serial.SerializationException
{
   public SerializationException(final String message)
   {
      super(message);
   }

   public SerializationException(final String message, final Throwable cause)
   {
      super(message, cause);
   }
}
