package unnamed;

/** The formant shift of an audio clip over time (semitones, 0: none). */
public class FormantLane extends ExpressionLane
{
   public static FormantLane create(final EventFactory factory)
   {
      return new FormantLane(factory);
   }

   protected FormantLane(final EventFactory factory)
   {
      super(ExpressionKind.FORMANT, factory, 0.0);
   }
}
