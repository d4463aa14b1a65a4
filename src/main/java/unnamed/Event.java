package unnamed;

/**
 * An event handed to a handler (e.g. a send filter's enable and disable events): a model event whose source may be
 * absent when the event is a plain command.
 */
public class Event extends com.drarovan.ramona.core.Event
{
   public Event()
   {
      this(null);
   }

   public Event(final Object source)
   {
      super(source);
   }

   /** Whether the event enables what it is handed to; a {@link DisableEvent} does not. */
   public boolean isEnabled()
   {
      return true;
   }

   /** Whether the event selects notes (its source is a note). */
   public boolean isNoteSelection()
   {
      return getSource() instanceof Note;
   }

   /** Whether the event selects clips (its source is a clip). */
   public boolean isClipSelection()
   {
      return getSource() instanceof Clip;
   }
}
