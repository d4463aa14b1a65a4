package unnamed;

/** A document's connection to one engine: parameter changes of the document go to the engine through it. */
public final class SendSlot
{
   public SendSlot(final EventSink document, final Object connection)
   {
      this.document = document;
      this.connection = connection;
   }

   public EventSink getDocument()
   {
      return document;
   }

   public Object getConnection()
   {
      return connection;
   }

   public boolean isConnected()
   {
      return connected;
   }

   public void disconnect()
   {
      connected = false;
   }

   private final EventSink document;
   private final Object connection;
   private volatile boolean connected = true;
}
