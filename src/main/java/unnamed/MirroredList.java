package unnamed;

/**
 * A list that mirrors another one: elements are added and removed at indices.
 */
public interface MirroredList {

   void add(int index, Object element);

   Object remove(int index);
}
