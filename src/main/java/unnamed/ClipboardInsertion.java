package unnamed;

/** The paste that clipboard content answers a visit of a grid point with (e.g. a modulator insertion). */
public abstract class ClipboardInsertion extends PasteOperation
{
   protected ClipboardInsertion(final InsertionVisitor visitor, final InsertionPoint insertionPoint,
      final ModifierSet modifiers)
   {
      super(visitor, insertionPoint, modifiers);
   }
}
