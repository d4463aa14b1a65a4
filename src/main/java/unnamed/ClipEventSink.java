package unnamed;

/**
 * The document of a clip editor as its time selections see it: what is selected and by whom, where its items lie,
 * and whether its content stays where the clips put it (fixed) or where the editor places it.
 */
public interface ClipEventSink extends OffsetProvider
{
   SelectionSpec getSelectionSpec();

   /**
    * True when the content stays where the clips put it.
    */
   boolean isFixed();

   ClipPosition positionOf(PlacedContent content);
}
