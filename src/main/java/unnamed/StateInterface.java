package unnamed;

/**
 * The accessors of a state holder under the names the levels of the model class hierarchy give them (every
 * {@link AbstractStateHolder} has them).
 */
public interface StateInterface {

   ValueTypeInfo getValueType();

   ResetType getResetType();

   StateCategory kindFor();

   StateDocument asDocument();
}
