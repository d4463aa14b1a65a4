/*
 * Builds automation points for a tempo lane source. The create factory runs initParams, then
 * completeSetup, then checks consistency. The evaluate, evaluateAutomation and evaluateCurve
 * methods all produce an EnvelopePoint. The three source accessors all return the same lane, cast
 * to DefaultTempoLane.
 */
package unnamed;

public class CurveEnvelope extends AbstractEnvelope implements AutomationCurve {

   public static CurveEnvelope create(EventFactory eventFactory, DefaultTempoLane source) {
      CurveEnvelope ramp = new CurveEnvelope();
      // initParams must run before completeSetup, because it gives the envelope its factory and
      // source.
      ramp.initParams(eventFactory, source);
      ramp.completeSetup();
      assert Assertions6.check(ramp.isConsistent());
      return ramp;
   }

   protected CurveEnvelope() {
   }

   protected final void initParams(EventFactory parent, DefaultTempoLane source) {
      super.initParams(parent, source);
      // Defaults are set only after super.initParams has stored the factory and source.
      this.initDefaults();
   }

   /**
    * The value comes from converting normY through cancelStamp, which therefore must be a
    * NormalizedValue, or the cast throws ClassCastException. The third argument to create is
    * always 0.0, and paramA does not take part in the result.
    */
   public EnvelopePoint evaluateCurve(double eventTime, double normY, CurveType curveType, double paramA, TimelineTag cancelStamp) {
      assert Assertions6.check(!Double.isNaN(normY));

      NormalizedValue normalizedValue = (NormalizedValue)cancelStamp;

      assert Assertions6.check(cancelStamp != null);

      EnvelopePoint newCurve = EnvelopePoint.create(eventTime, normalizedValue.toValue(normY), 0.0);
      // With a null curveType, the point keeps whatever curve type EnvelopePoint.create gave it.
      if (curveType != null) {
         newCurve.setCurveType(curveType);
      }

      return newCurve;
   }

   public DefaultTempoLane getTypedSource() {
      // Calls super.getSource() rather than this class's getSource, which would loop back here.
      return (DefaultTempoLane)super.getSource();
   }

   @Override
   public NewEvent evaluate(double currentTime, double prevValue, CurveType typeA, double paramA, TimelineTag cancelStamp) {
      // prevValue becomes the normalized Y, so a caller passing 0.5 gets the point at the value
      // cancelStamp maps 0.5 to.
      return this.evaluateCurve(currentTime, prevValue, typeA, paramA, cancelStamp);
   }

   @Override
   public TimelineTag getTimelineTag() {
      return this.getTypedSource();
   }

   @Override
   public NormalizedValue getSource() {
      return this.getTypedSource();
   }

   @Override
   public AutomationEvent evaluateAutomation(double currentTime, double prevValue, CurveType typeA, double paramA, TimelineTag cancelStamp) {
      return this.evaluateCurve(currentTime, prevValue, typeA, paramA, cancelStamp);
   }

   @Override
   public AbstractAutomatableParameter getParameter() {
      return this.getTypedSource();
   }
}
