/*
 * Describes the class of timbre expression timelines: its super type is the content timeline type,
 * and each new object it makes is a fresh timeline centred at 0.5.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/** The class descriptor of timbre expression timelines. */
public class TimbreExpressionTimelineType extends ContentTimelineType {
   public static final TimbreExpressionTimelineType INSTANCE = new TimbreExpressionTimelineType();

   /**
    * Private, so INSTANCE stays the only descriptor of this type.
    */
   private TimbreExpressionTimelineType() {
      super("timbre_expression_timeline", 42);
   }

   @Override
   public void initSuperType() {
      setSuperType(ContentTimelineType.INSTANCE);
   }

   @Override
   public Class getObjectClass() {
      return TimbreExpressionTimeline.class;
   }

   @Override
   protected MetadataHolder newObject() {
      return new TimbreExpressionTimeline();
   }
}
