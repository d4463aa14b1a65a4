package unnamed;

/** A class descriptor as the metadata of the objects that members and references target (e.g. {@link DeviceConstants}). */
public interface TargetMetadata extends ContextAccessor {
}
