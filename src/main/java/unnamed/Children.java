package unnamed;

/**
 * The children of a node, in order.
 */
public interface Children extends Iterable<Object> {

   int size();

   /**
    * The child at the index, from 0 up to size() - 1.
    */
   Object get(int index);
}
