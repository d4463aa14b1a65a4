package unnamed;

/**
 * A value readable and writable as a long.
 */
public interface LongValue {

   /**
    * Gives the value that setLongValue last set.
    */
   long getLongValue();

   void setLongValue(long value);
}
