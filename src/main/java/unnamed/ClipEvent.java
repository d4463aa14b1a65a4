package unnamed;

/** An event of a clip shown on a timeline (a note, an audio event), with its mute state and colour index. */
public interface ClipEvent extends TimelineEvent
{
   /**
    * Whether the event is muted; this is kept apart from its colour index.
    */
   boolean isMuted();

   /** The index of the event's colour in the palette, or -1 when it has the colour of its clip or track. */
   int colorIndex();
}
