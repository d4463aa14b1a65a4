package unnamed;

/** Makes the edits that insert and move a point on the value lanes of an editor. */
public interface OperationFactory
{
   TrackAutomationOperation createTrackAutomation(double time, double value, boolean hold, AutomationLane lane);

   ClipAutomationOperation createClipAutomation(double time, double value, boolean hold, LabelledItem clip,
      int loopIteration, boolean keepInClip);

   ExpressionOperation createExpression(double time, double value, boolean hold, Listable expression,
      ValueCurve note, ClipWithContent clip, int loopIteration);
}
