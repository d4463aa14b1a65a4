package unnamed;

/** What owns an item list (a browser filter column); the list asks it for its limits. */
public interface OwnerModel
{
}
