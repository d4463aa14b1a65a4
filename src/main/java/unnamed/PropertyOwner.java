package unnamed;

/** What a property (a row of a {@link PropertyRecord}) belongs to: a device, a track, the project. */
public interface PropertyOwner
{
}
