package unnamed;

/**
 * Another name for {@link com.drarovan.ramona.core.ValueHolder}.
 */
public interface ValueHolder extends com.drarovan.ramona.core.ValueHolder {

   /** Sets the value without recording the change or telling listeners. */
   void setRawValue(double value);
}
