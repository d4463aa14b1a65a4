package unnamed;

/**
 * Where a tempo edit on note events happens: the document the notes are in (whose undo history takes the edit), and
 * the tempo that the edit gives the notes.
 */
public interface TempoContext
{
   /** The document of the notes. */
   com.drarovan.flt.document.core.master.EventSink getEventSink();

   /** The tempo value that the notes get. */
   double getTempo();
}
