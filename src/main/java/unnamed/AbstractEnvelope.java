package unnamed;

/**
 * The base of the envelopes that shape a source's curve (a lane's range, which is also their parameter): an
 * automation curve of the source that starts with a point holding the source's default value.
 */
public abstract class AbstractEnvelope extends CurveShape
{
   private NormalizedValue source;
   private boolean complete;

   protected AbstractEnvelope()
   {
   }

   /** Sets the maker of the envelope's points and its source. */
   protected void initParams(final EventFactory factory, final NormalizedValue source)
   {
      assert Checks.check(source != null);
      this.source = source;
      attachTo(factory, source);
   }

   /** Gives the envelope its first point: the source's default value at the start. */
   protected void initDefaults()
   {
      if (size() == 0)
         addEvent(source.createNormalizedEvent(0.0, source.getDefaultValue(), CurveType.LINEAR, 0.0));
   }

   /** Ends the setting up. */
   protected void completeSetup()
   {
      assert Checks.check(source != null);
      complete = true;
   }

   /** Whether the envelope is set up with a source and its points are in time order. */
   public boolean isConsistent()
   {
      return source != null && isSorted();
   }

   /** The range whose curve the envelope shapes. */
   public NormalizedValue getSource()
   {
      return source;
   }

   /** The parameter of the lane or clip holding the envelope, else its source. */
   @Override
   public AbstractAutomatableParameter getAutomationParameter()
   {
      final AbstractAutomatableParameter held = getHolder() != null || findAncestor(TrackContext.class) != null
         ? super.getAutomationParameter() : null;
      return held != null ? held : source;
   }

   @Override
   public AbstractAutomatableParameter getContext()
   {
      return getAutomationParameter();
   }
}
