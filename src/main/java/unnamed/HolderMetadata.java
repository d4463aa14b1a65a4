package unnamed;

/** A class descriptor as the metadata of the objects holding its members (e.g. {@link DeviceConstants}). */
public interface HolderMetadata extends ContextAccessor {
}
