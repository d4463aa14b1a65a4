/*
 * Single device layer bound to the application's device selection, created on first request.
 */
package unnamed;

import com.drarovan.flt.app.Application;

public class DeviceSelectionLayer extends DeviceLayerBase
{
   private static DeviceSelectionLayer instance;

   public static DeviceSelectionLayer getInstance()
   {
      // Built once, then the same object is returned.
      if( instance == null )
         instance = new DeviceSelectionLayer(Application.getInstance().getSelections().getDeviceSelection() );
      return instance;
   }

   private DeviceSelectionLayer(EventSelection selection )
   {
      super(selection );
   }
}
