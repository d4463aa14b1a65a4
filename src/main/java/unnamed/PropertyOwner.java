package unnamed;

/** What a property (a row of a {@link PropertyRecord}) belongs to: a device, a track, the project. */
public interface PropertyOwner
{
   /** The owner's name, as the property lists show it. */
   String getName();
}
