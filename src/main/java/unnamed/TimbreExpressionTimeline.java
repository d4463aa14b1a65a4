package unnamed;

/** The timbre expression of the notes of a clip (centred: 0.5 where it has no points). */
public class TimbreExpressionTimeline extends ExpressionTimeline {
   public TimbreExpressionTimeline() {
      super(0.5);
   }

   @Override
   public ContextAccess getContextAccess() {
      return TimbreExpressionTimelineType.INSTANCE;
   }
}
