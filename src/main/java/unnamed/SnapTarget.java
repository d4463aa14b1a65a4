package unnamed;

/**
 * What an edit snapped to: the event on the timeline (it is carried along when the edit moves time under it) and the
 * state that tells whether the event is being moved itself.
 */
public class SnapTarget
{
   public SnapTarget(final TimelineEvent event, final ActiveState state)
   {
      assert Checks.check(event != null && state != null);
      this.event = event;
      this.state = state;
   }

   public TimelineEvent getEvent()
   {
      return event;
   }

   public ActiveState getState()
   {
      return state;
   }

   private final TimelineEvent event;
   private final ActiveState state;
}
