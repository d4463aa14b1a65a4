package unnamed;

/** A callback told of an event of a model object or a view (the event object, mostly a change event). */
public interface EventCallback extends ValueListener3<Object>
{
}
