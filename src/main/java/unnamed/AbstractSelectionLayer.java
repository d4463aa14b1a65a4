/*
 * Abstract selection layer whose public constructor only forwards the event selection upward.
 */
package unnamed;

public abstract class AbstractSelectionLayer extends SelectionLayerBase
{
   public AbstractSelectionLayer( final EventSelection selection )
   {
      super( selection );
   }
}
