package unnamed;

/** The action an {@link InsertionVisitor} answers a visit of an insertion point with (see {@link DropOutcome}). */
public abstract class InsertionAction extends DropOutcome
{
   protected InsertionAction(final InsertionVisitor visitor, final InsertionPoint insertionPoint,
      final ModifierSet modifiers)
   {
      super(visitor, insertionPoint, modifiers);
   }
}
