package unnamed;

/**
 * A set of operations of a document that a view is backed by (the clip operations, the track operations, the
 * default ones of the document's undo history): the object that carries them out, which the view attaches to.
 */
public interface Context
{
   /** The object that carries the operations out (the view attaches to it). */
   Object getSource();
}
