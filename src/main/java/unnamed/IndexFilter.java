package unnamed;

/** Routes the sources with the indices it accepts through its routing factories. */
public abstract class IndexFilter
{
   private final RoutingFactory[] factories;

   protected IndexFilter(final RoutingFactory... factories)
   {
      this.factories = factories.clone();
   }

   protected abstract boolean accepts(int idx);
}
