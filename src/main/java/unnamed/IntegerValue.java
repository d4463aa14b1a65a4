package unnamed;

/**
 * A value readable and writable as an int.
 */
public interface IntegerValue {

   int getIntegerValue();

   void setIntegerValue(int value);
}
