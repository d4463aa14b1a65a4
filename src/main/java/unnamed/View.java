package unnamed;

/**
 * A view that shows an element of the document in a window (a note, a clip, an editor of a device's resource): the
 * key by which the window's parts find what they show.
 */
public interface View
{
}
