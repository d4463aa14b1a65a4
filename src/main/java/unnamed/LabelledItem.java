package unnamed;

/**
 * A clip placed on a timeline as a marker range or an automation clip shows it: where it starts and ends, its own
 * length, whether that follows warping, the source it plays, and its content.
 */
public interface LabelledItem extends ContentItem
{
   double getStart();

   double getEnd();

   /** Whether the clip's length is its span on the grid (it follows warping) rather than its duration. */
   boolean isWarped();

   /** The clip's own length (beats). */
   TimeValue getDuration();

   /** What the clip plays (resolved to the object its events are written to). */
   ClipSourceRef getSource();

   /** The clip's content, or null while it has none. */
   @Override
   Object getContent();

   /** The clip's value (the value its content gives), as a model that is read. */
   ValueHolder2 getValueModel();
}
