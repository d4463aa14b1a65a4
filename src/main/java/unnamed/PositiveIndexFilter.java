/*
 * Index filter that accepts only indices above zero, rejecting zero and negatives.
 */
package unnamed;

public class PositiveIndexFilter extends IndexFilter
{
   public PositiveIndexFilter(RoutingFactory... routingFactories)
   {
      super(routingFactories);
   }

   @Override
   protected boolean accepts(int idx)
   {
      return idx > 0;
   }
}
