package unnamed;

/** What holds selected items (a track, a lane, a launcher slot row): the selection asks it for its handle. */
public interface SelectionOwner
{
}
