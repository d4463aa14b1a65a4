package unnamed;

/**
 * A container of {@link AbstractContainer} seen at each level of its class hierarchy: its class descriptor and its
 * handle under the name of each level.
 */
public interface ObjectAccessors extends HandleInfo, StateHandle, SelectorBase, SelectorInfo {

   HandleInfo getHandleInfo();

   StateHandle getStateHandle();

   SelectorBase getSelectorBase();

   ObjectInfo getObjectInfo();

   StateInfo getStateInfo();

   SelectorInfo getSelectorInfo();

   ValueInfo getValueInfo();

   TypeBase getTypeBase();

   AbstractEmptyHolder getEmptyHolder();

   TypeInfo getTypeInfo();
}
