package unnamed;

/** The class descriptor of note expression timelines in general (those without a descriptor of their own). */
public class ExpressionTimelineType extends ContentTimelineType {
   public static final ExpressionTimelineType INSTANCE = new ExpressionTimelineType();

   private ExpressionTimelineType() {
      super("note_expression_timeline", 44);
   }

   @Override
   public void initSuperType() {
      setSuperType(ContentTimelineType.INSTANCE);
   }

   @Override
   public Class getObjectClass() {
      return ExpressionTimeline.class;
   }
}
