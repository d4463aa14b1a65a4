package unnamed;

/** What a segment of a lane shows: the slot of its content and whether that content is frozen (not editable). */
public interface SegmentSource
{
   /** The slot (the index of the content in its lane) that the segment shows. */
   int getSlot();

   /** Whether the content is frozen: shown but not editable. */
   boolean isFrozen();
}
