package unnamed;

/**
 * The options of an edit of a range of time (which lanes it touches, what it tells the views): the lane, the view
 * or the collector of changes that an edit of a range is made for.
 */
public interface Flags2
{
}
