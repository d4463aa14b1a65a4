package unnamed;

/**
 * The accessors of a target under the names the levels of the model class hierarchy give them (every
 * {@link AbstractTargetNode} has them).
 */
public interface TargetNode {

   ValueTypeInfo getValueTypeInfo();

   TypeInfo getFallbackType();

   FallbackInfo getFallbackInfo();

   TargetRef getTargetRef();

   ResetType getResetType();
}
