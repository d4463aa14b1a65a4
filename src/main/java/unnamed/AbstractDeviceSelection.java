/*
 * Abstract action set that hands its event selection straight to CommonActions.
 */
package unnamed;

public abstract class AbstractDeviceSelection extends CommonActions
{
   protected AbstractDeviceSelection( final EventSelection selection )
   {
      super( selection );
   }
}
