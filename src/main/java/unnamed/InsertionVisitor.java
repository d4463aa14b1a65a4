package unnamed;

/**
 * What is inserted at an {@link InsertionPoint} (clipboard content, dragged items): the point calls back the
 * visit method of its kind ({@link InsertionPoint#visitorClass()}), which answers with the action that inserts there.
 */
public interface InsertionVisitor extends DropTarget
{
   /** Whether this visitor is also of the given visitor kind. */
   default boolean accepts(final Class kind)
   {
      return kind.isInstance(this);
   }

   /** The point this visitor inserts at instead of the given one (e.g. a track's header for a clip); null: none. */
   default InsertionPoint adaptPoint(final InsertionPoint insertionPoint)
   {
      return insertionPoint;
   }
}
