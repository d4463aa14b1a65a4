package unnamed;

/**
 * A handle object seen at each level of its class hierarchy (as {@link HandleBase} gives them): its class descriptor
 * and the handle itself under the name of each level.
 */
public interface HandleInterface {

   HandleRef getHandleRef();

   AbstractHandle getAbstractHandle();

   HandleInfo getInfo();

   NamedItem getNamedItem();
}
