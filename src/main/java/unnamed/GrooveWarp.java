package unnamed;

/** The warp of a clip that has a groove: events are shifted by the groove ({@link GrooveMath#apply}). */
public final class GrooveWarp implements TimeWarp
{
   public static final GrooveWarp INSTANCE = new GrooveWarp();

   private GrooveWarp()
   {
   }

   /** @param grooveShift the groove's shift of the event ({@link GrooveMath#apply}) */
   @Override
   public double offset(final double grooveShift, final double sourceDelta)
   {
      return grooveShift;
   }
}
