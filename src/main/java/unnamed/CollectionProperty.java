package unnamed;

/** A member of a generic device; see {@link DeviceProperty}. */
public class CollectionProperty extends DeviceProperty {
}
