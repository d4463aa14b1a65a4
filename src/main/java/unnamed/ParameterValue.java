package unnamed;

/**
 * The value of a parameter, readable and writable as an object.
 */
public interface ParameterValue {

   Object getValue();

   void setValue(Object value);
}
