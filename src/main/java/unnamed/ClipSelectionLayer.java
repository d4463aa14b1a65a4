/*
 * Single device-based selection layer bound to the application's clip selection, created on first
 * request.
 */
package unnamed;

import com.drarovan.flt.app.Application;

public class ClipSelectionLayer extends DeviceSelectionBase
{
   static private ClipSelectionLayer instance;

   public static ClipSelectionLayer getInstance()
   {
      // Built once from the application's selections, then reused.
      if( instance == null )
      {
         instance = new ClipSelectionLayer(Application.getInstance().getSelections().getClipSelection() );
      }
      return instance;
   }

   private ClipSelectionLayer(EventSelection selection )
   {
      super(selection );
   }
}
