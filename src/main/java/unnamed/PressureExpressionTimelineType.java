/*
 * A single shared descriptor for pressure expression timelines. It names
 * ContentTimelineType.INSTANCE as its super type and reports and builds PressureExpressionTimeline
 * objects.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/** The class descriptor of pressure expression timelines. */
public class PressureExpressionTimelineType extends ContentTimelineType {
   public static final PressureExpressionTimelineType INSTANCE = new PressureExpressionTimelineType();

   private PressureExpressionTimelineType() {
      super("pressure_expression_timeline", 43);
   }

   @Override
   public void initSuperType() {
      setSuperType(ContentTimelineType.INSTANCE);
   }

   @Override
   public Class getObjectClass() {
      return PressureExpressionTimeline.class;
   }

   @Override
   protected MetadataHolder newObject() {
      // Each call builds a fresh timeline, which passes 0.0 to its base constructor.
      return new PressureExpressionTimeline();
   }
}
