package unnamed;

/** A document that runs a track action in three steps: prepared (an undo step opened), performed, finished. */
public interface ActionTrack
{
   void prepareAction();

   void performAction();

   void finishAction();
}
