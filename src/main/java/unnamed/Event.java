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

   /** Whether what the event is about holds notes (a note, a note clip). */
   public boolean hasNotes()
   {
      final Object source = getSource();
      return source instanceof Note || source instanceof NoteClip
             || source instanceof final ClipItem item && item.isNoteClip();
   }

   /** Whether what the event is about holds audio (an audio clip). */
   public boolean hasAudio()
   {
      return getSource() instanceof AbstractAudioClip;
   }

   /** Whether what the event is about holds automation (a clip whose curve automates a parameter). */
   public boolean hasAutomation()
   {
      return getSource() instanceof final Clip clip && clip.getParameter() != null;
   }

   /** Whether the event is about a track (its source is one). */
   public boolean isTrack()
   {
      return getSource() instanceof com.drarovan.flt.document.core.master.Track;
   }

   /** Whether the event is about a clip (its source is one). */
   public boolean isClip()
   {
      return getSource() instanceof Clip;
   }

   /** The place of the event's clip among the clips of its lane; -1 when the event is about no clip. */
   public int getIndex()
   {
      return getSource() instanceof final Clip clip ? clip.getOrderIndex() : -1;
   }
}
