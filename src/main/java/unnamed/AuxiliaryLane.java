package unnamed;

/** A lane of an audio clip that carries values besides its expressions (e.g. its gain envelope). */
public class AuxiliaryLane extends ExpressionLane
{
   public static AuxiliaryLane create(final EventFactory factory)
   {
      return new AuxiliaryLane(factory);
   }

   protected AuxiliaryLane(final EventFactory factory)
   {
      super(ExpressionKind.GAIN, factory, 1.0);
   }
}
