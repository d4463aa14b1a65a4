package unnamed;

/** The clip that events are shown in: where it lies (beats), its groove and its track. */
public interface ClipContext
{
   double start();

   double length();

   Groove groove();

   TrackInfo track();
}
