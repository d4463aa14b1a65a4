package unnamed;

/**
 * The expression timeline that the member with id 3125 of the instrument note content timeline holds (the member is
 * not listed by its descriptor; its value is kept like the listed ones). Centred: 0.5 where it has no points.
 */
public class TimelineField3125 extends ExpressionTimeline {
   public TimelineField3125() {
      super(0.5);
   }

   @Override
   public ContextAccess getContextAccess() {
      return ExpressionTimelineType.INSTANCE;
   }
}
