package unnamed;

/**
 * Listener for a list of child objects: hears insertions and removals (index and count).
 */
public interface ChildListener {

   void childrenInserted(Object source, int index, int count);

   void childrenRemoved(Object source, int index, int count);
}
