package unnamed;

/**
 * A value readable and writable as an int.
 */
public interface IntegerValue extends ModulatedValue {

   @Override
   int getIntegerValue();

   void setIntegerValue(int value);
}
