package unnamed;

/** Where a time selection is edited: the document of the editor and its zoom (pixels per beat). */
public interface TimeSelectionContext
{
   EventSink getEventSink();

   double getPixelsPerBeat();
}
