package unnamed;

/** The data that a send delivers to its target. */
public final class SendPayload
{
   public SendPayload(final Object data)
   {
      this.data = data;
   }

   @Override
   public String toString()
   {
      return "SendPayload[" + data + "]";
   }

   private final Object data;
}
