package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.drarovan.ramona.core.DocumentObject;

/**
 * The object of a note source of the routing ({@link NoteRoutingSource}): the LEDs it lights for its notes and
 * the observer of the notes it plays.
 */
public class NoteRoutingState extends DocumentObject
{
   public NoteRoutingState()
   {
   }

   public NoteLedValue getNoteLed()
   {
      return noteLed;
   }

   /** Replaces the LED value and tells the listeners. */
   public void setNoteLed( final NoteLedValue value )
   {
      final NoteLedValue old = noteLed;
      noteLed = value;
      if( old != value )
      {
         for( final ValueListener listener : listeners )
            listener.eventOccurred( value );
      }
   }

   /** Makes the LED value show what the given value shows (made when there is none yet). */
   public void applyNoteLed( final LedValue value )
   {
      if( noteLed == null )
         noteLed = new NoteLedValue();
      noteLed.copyFrom( value );
      for( final ValueListener listener : listeners )
         listener.eventOccurred( noteLed );
   }

   public NoteObserverValue getNoteObserver()
   {
      return noteObserver;
   }

   /** Adds a listener to the changes of the LED value. */
   public void setListener( final ValueListener listener )
   {
      if( !listeners.contains( listener ) )
         listeners.add( listener );
   }

   public void removeListener( final ValueListener listener )
   {
      listeners.remove( listener );
   }

   NoteLedValue noteLed;
   NoteObserverValue noteObserver;
   private final List<ValueListener> listeners = new CopyOnWriteArrayList<>();
}
