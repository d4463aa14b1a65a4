package unnamed;

/** The pressure expression of the notes of a clip (none: 0 where it has no points). */
public class PressureExpressionTimeline extends ExpressionTimeline {
   public PressureExpressionTimeline() {
      super(0.0);
   }

   @Override
   public ContextAccess getContextAccess() {
      return PressureExpressionTimelineType.INSTANCE;
   }
}
