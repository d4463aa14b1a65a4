package unnamed;

/** What an event of a clip's content is made of, as a {@link ClipEditor} attaches it to the content and detaches it. */
public interface EventContent
{
}
