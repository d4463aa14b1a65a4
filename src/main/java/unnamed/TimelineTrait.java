package unnamed;

/** A trait that an item shown on a timeline carries (a marker interface that painters and dumpers test for). */
public interface TimelineTrait
{
}
