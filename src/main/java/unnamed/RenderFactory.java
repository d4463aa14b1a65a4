package unnamed;

/**
 * Makes the transaction that rendered automation goes through: points of the source parameter are converted to the
 * recorder's parameter (through their plain values, when both are ranges) before they are recorded.
 */
public final class RenderFactory
{
   private RenderFactory()
   {
   }

   public static Transaction create(final AbstractAutomatableParameter source, final EventRecorder recorder)
   {
      final AbstractAutomatableParameter target = recorder.getParameter();
      if (source == null || source == target || !(source instanceof final NormalizedValue from)
         || !(target instanceof final NormalizedValue to))
         return recorder;
      return new Transaction()
      {
         @Override
         public AbstractAutomatableParameter getParameter()
         {
            return target;
         }

         @Override
         public void addEvent(final AutomationEvent event, final boolean override)
         {
            event.setValue(to.toNormalized(from.toValue(event.getValue())));
            recorder.addEvent(event, override);
         }

         @Override
         public void apply()
         {
            recorder.apply();
         }
      };
   }
}
