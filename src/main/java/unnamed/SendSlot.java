package unnamed;

import com.drarovan.ramona.core.SyncedObject;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A document's connection to one engine: parameter changes of the document go to the engine through it. */
public final class SendSlot
{
   public SendSlot(final EventSink document, final Object connection)
   {
      this.document = document;
      this.connection = connection;
   }

   public void disconnect()
   {
      // Only later sends are refused; updates already posted still run.
      connected = false;
   }

   /** The filter that decides which parameter changes go through this slot (the filter that opened it). */
   public void setFilter(final BaseSendFilter filter)
   {
      this.filter = filter;
   }

   /**
    * Sends the parameter's new value of the owner to the engine, when the slot is connected and its filter lets the
    * change through: the engine's copy of the value is set on the filter's message queue. True when it was sent.
    */
   public boolean send(final ParameterDescriptor parameter, final SyncedObject owner, final Object value)
   {
      // Returns false with nothing queued when the slot is disconnected, has no filter, or its
      // filter refuses the change.
      if(!connected || filter == null || !filter.shouldSend(parameter, owner))
         return false;
      // The map changes later, on the filter's queue, so getEngineValues may not show the value
      // yet when this returns true.
      filter.getQueue().post(() -> {
         // A null value removes the entry, since ConcurrentHashMap rejects null values.
         if(value == null)
            engineValues.remove(parameter.getName());
         else
            engineValues.put(parameter.getName(), value);
      });
      return true;
   }

   /** The values the engine holds for this document, by parameter name, as this slot has sent them. */
   public Map<String, Object> getEngineValues()
   {
      return Collections.unmodifiableMap(engineValues);
   }

   private final EventSink document;
   private final Object connection;
   private final Map<String, Object> engineValues = new ConcurrentHashMap<>();
   /**
    * Volatile so that a disconnect from another thread is seen by send.
    */
   private volatile boolean connected = true;
   private BaseSendFilter filter;
}
