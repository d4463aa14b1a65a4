package unnamed;

/**
 * The accessors of a remote element under the names the levels of the model class hierarchy give them (every
 * {@link AbstractRemoteElement} has them).
 */
public interface RemoteElementSpec {

   ValueTypeInfo getTypeInfo();

   ResetType getResetType();
}
