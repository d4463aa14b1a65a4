package unnamed;

/**
 * A range of a clip whose automation is painted: the target whose curve it shows, how the clip's time maps to the
 * timeline, whether it plays reversed, and where its positions come from.
 */
public interface AutomationRange
{
   Target getTarget();

   TimeMapping getTimeMapping();

   boolean isReversed();

   SourceType getSourceType();

   /** The automated target of the range. */
   interface Target
   {
      Model getModel();
   }

   /** The model of a target: its curve. */
   interface Model
   {
      CurveData getCurveData();
   }
}
