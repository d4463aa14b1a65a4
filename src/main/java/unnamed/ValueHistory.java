package unnamed;

/**
 * The values that a value went through while a controller moved it (its turning points), so that the moves between
 * two applications are not lost (for example for automation recording).
 */
public interface ValueHistory {

   int size();

   double get(int index);

   void set(int index, double value);

   void add(double value);
}
