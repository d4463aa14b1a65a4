package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Routes the sources with the indices it accepts through its routing factories. */
public abstract class IndexFilter
{
   private final RoutingFactory[] factories;

   protected IndexFilter(final RoutingFactory... factories)
   {
      this.factories = factories.clone();
   }

   protected abstract boolean accepts(int idx);

   /** The routings of the accepted index (none when it is refused). */
   public List<Object> route(final int idx)
   {
      final List<Object> routings = new ArrayList<>();
      if (accepts(idx))
         for (final RoutingFactory factory : factories)
            routings.add(factory.createRouting(idx));
      return routings;
   }
}
