/*
 * Final view node that passes its child straight to ViewNode.
 */
package unnamed;

public final class WrappedViewNode extends ViewNode
{
   public WrappedViewNode( final ViewNode aChild )
   {
      super( aChild );
   }
}
