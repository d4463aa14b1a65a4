package unnamed;

import com.drarovan.ramona.core.ChangeEvent;

/**
 * What takes the change events that a {@link ForwardingEventReceiver} forwards (the receiving side of an
 * {@link EventHandler}). Not the document's {@link EventSink}, a class that the same name stands for elsewhere.
 */
public interface ChangeEventSink
{
   void handle(ChangeEvent event);
}
