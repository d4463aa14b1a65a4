package unnamed;

/** The onsets of a sample's audio (seconds) as the user edits them: placed, counted and deleted. */
public interface OnsetTimeline extends OnsetCollection
{
   /** Places an onset at the time (seconds); the event given (or none) lends it its weight. */
   void insert(double time, InsertEvent event);

   int size();

   /** Deletes all onsets. */
   void clear();
}
