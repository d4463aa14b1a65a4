package unnamed;

/**
 * What makes the views of a device or a resource (its editor panels): processor devices and sample editors are
 * handed out as one.
 */
public interface ViewFactory
{
}
