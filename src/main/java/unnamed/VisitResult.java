package unnamed;

/** The action a clip visitor (arranger, launcher, scene, take lane) answers a visit with (see {@link DropOutcome}). */
public abstract class VisitResult extends InsertionAction
{
   protected VisitResult(final InsertionVisitor visitor, final InsertionPoint insertionPoint,
      final ModifierSet modifiers)
   {
      super(visitor, insertionPoint, modifiers);
   }
}
