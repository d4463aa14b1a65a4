package unnamed;

/**
 * A parameter of the model that can be automated (its automation lanes and curves refer to it). It is the tag of
 * its lanes: it makes their points, decimal points holding the normalized value unless a kind of parameter makes
 * its own kind. Lanes also take it where they take a clip's automation context ({@link Clip}): it stands for itself
 * there, with its own default value.
 */
public abstract class AbstractAutomatableParameter extends Clip implements TimelineTag, ValueConverter {

   protected AbstractAutomatableParameter() {
   }

   /** The parameter itself. */
   @Override
   public AbstractAutomatableParameter getParameter() {
      return this;
   }

   /** The normalized value the parameter has where its automation has no points. */
   @Override
   public abstract double getDefaultValue();

   @Override
   public TimelineTag getTag() {
      return this;
   }

   @Override
   public AutomationDisplayMode getDisplayMode() {
      return AutomationDisplayMode.POINTS_WITH_INTERPOLATED_LINE;
   }

   @Override
   public NewEvent create(final double time, final double value, final CurveType curve, final double shape) {
      return ValueEvent.create(time, value, curve, shape);
   }

   /**
    * Whether the parameter's automation moves continuously (its curves ramp between points); a parameter whose
    * value only steps (a choice, a switch) is not automatable that way. Parameters whose points hold say so.
    */
   public boolean isAutomatable() {
      return create(0.0, getDefaultValue(), CurveType.LINEAR, 0.0) instanceof final AutomationEvent event
         && event.getCurveType() == CurveType.LINEAR;
   }

   /**
    * Whether the path of the parameter's curve may be kept while it is recorded (for painting it): when the curve is
    * shown as a line between its points.
    */
   public boolean isCacheable() {
      return getDisplayMode() == AutomationDisplayMode.POINTS_WITH_INTERPOLATED_LINE;
   }

   /** The normalized value that the point has for this parameter. */
   @Override
   public double toNormalized(final AutomationEvent point) {
      return point.valueFor(this);
   }

   /** What sort of values the automation holds: markers when it is shown as markers, else values on a curve. */
   public ParameterCategory getCategory() {
      return getDisplayMode() == AutomationDisplayMode.MARKERS ? ParameterCategory.MARKERS : ParameterCategory.VALUES;
   }

   /** A new empty automation curve of this parameter, in beats. */
   public AutomationLane2 createAutomationTimeline() {
      return createEmptyAutomationTimeline(EventFactory.BEATS);
   }

   /** A new empty automation curve of this parameter, whose points the factory makes. */
   public AutomationSectionBase createEmptyAutomationTimeline(final EventFactory factory) {
      return AutomationSection.create(factory, this);
   }

   /** A new point of this parameter's automation, the value normalized (0..1). */
   public ValueEvent createNormalizedEvent(final double time, final double value, final CurveType curve,
                                           final double shape) {
      assert Checks.check(value >= 0.0 && value <= 1.0);
      return ValueEvent.create(time, value, curve, shape);
   }
}
