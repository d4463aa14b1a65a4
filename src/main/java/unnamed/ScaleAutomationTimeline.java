package unnamed;

/**
 * The event timeline of a scale automation: the value events (normalized, 0 where it has no points) that the scale
 * automation editor inserts and drags, held in time order.
 */
public class ScaleAutomationTimeline extends ExpressionTimeline
{
   public ScaleAutomationTimeline()
   {
      super(0.0);
   }

   @Override
   public ContextAccess getContextAccess()
   {
      return ScaleAutomationTimelineType.INSTANCE;
   }
}
