package unnamed;

/** The paste that clipboard content (a {@link PasteHandler}, or another visitor) answers a visit with. */
public abstract class PasteOperation extends VisitResult
{
   /**
    * This keeps the visitor that answered, the insertion point, and the modifiers.
    */
   protected PasteOperation(final InsertionVisitor handler, final InsertionPoint insertionPoint,
      final ModifierSet modifiers)
   {
      super(handler, insertionPoint, modifiers);
   }
}
