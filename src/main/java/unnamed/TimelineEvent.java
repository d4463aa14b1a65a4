package unnamed;

/** An event shown on a timeline (a marker, a clip's edge): its time (beats) and whether it is hidden. */
public interface TimelineEvent
{
   double time();

   boolean isHidden();
}
