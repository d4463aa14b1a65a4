package unnamed;

/**
 * An edited value that is a whole number within bounds.
 */
public interface NumberValue extends ParamSource {

   int getNumber();

   void setNumber(int value);

   int getMinimum();

   int getMaximum();
}
