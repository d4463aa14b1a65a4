package unnamed;

/**
 * The accessors of an event node under the names the levels of the model class hierarchy give them (every
 * {@link AbstractEventNode} has them).
 */
public interface Node {

   ValueTypeInfo getValueTypeInfo();

   ResetType getResetType();
}
