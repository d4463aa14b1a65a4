package unnamed;

/** The paste that a {@link PasteHandler} answers a visit with. */
public abstract class PasteOperation extends InsertionAction
{
   protected PasteOperation(final PasteHandler handler, final InsertionPoint insertionPoint,
      final ModifierSet modifiers)
   {
      super(handler, insertionPoint, modifiers);
   }

   public PasteHandler getHandler()
   {
      return (PasteHandler)getVisitor();
   }
}
