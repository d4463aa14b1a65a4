package unnamed;

/**
 * A captured state that can no longer change once it is sealed.
 */
public interface Snapshot
{
   boolean isSealed();
}
