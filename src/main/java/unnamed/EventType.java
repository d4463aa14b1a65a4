package unnamed;

/**
 * The kinds of event: the events of a clip's event list (notes, note expressions, audio note ends), and the
 * edges of a sweep over intervals (where an interval starts and ends).
 */
public enum EventType
{
   /**
    * NOTE, NOTE_EXPRESSION and AUDIO_NOTE_END are clip events; START and END are sweep edges.
    */
   NOTE,
   NOTE_EXPRESSION,
   AUDIO_NOTE_END,
   /** An interval starts here. */
   START,
   /** An interval ends here (exclusive). */
   END
}
