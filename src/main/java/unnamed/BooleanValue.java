package unnamed;

/** A boolean value that can be read and set (an on/off parameter of a device). */
public interface BooleanValue {

   boolean getValue();

   void setValue(boolean value);
}
