package unnamed;

/**
 * The event that a model object sends to its listeners when something in it changed (a device parameter): its source
 * is the object.
 */
public class ObjectEvent extends Event
{
   public ObjectEvent(final EventSource source)
   {
      super(source);
   }
}
