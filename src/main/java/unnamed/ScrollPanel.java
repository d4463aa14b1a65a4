package unnamed;

/** The lane a range is painted in: whether it is the base lane of its track and its scroll offset (pixels). */
public interface ScrollPanel
{
   /**
    * True only for the track's base lane.
    */
   boolean isBaseLane();

   double getTrackOffset();
}
