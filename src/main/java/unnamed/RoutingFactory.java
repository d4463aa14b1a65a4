package unnamed;

/** Makes the routing (an audio or note connection) for the index of a source. */
public interface RoutingFactory
{
   Object createRouting(int index);
}
