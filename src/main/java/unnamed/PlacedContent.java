package unnamed;

/** Content placed on the timeline of a clip editor, whose placement the editor's document knows (see {@link ClipEventSink#positionOf}). */
public interface PlacedContent
{
}
