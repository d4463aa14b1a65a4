/*
 * Single clip-lane selection layer, built lazily from the application's clip lane selection.
 */
package unnamed;

import com.drarovan.flt.app.Application;

public class ClipLaneSelectionLayer extends ClipLaneSelectionBase
{
   private static ClipLaneSelectionLayer instance;

   public static ClipLaneSelectionLayer getInstance()
   {
      // Created on the first call; every later call returns the same object.
      if( instance == null )
      {
         instance = new ClipLaneSelectionLayer(Application.getInstance().getSelections().getClipLaneSelection() );
      }
      return instance;
   }

   private ClipLaneSelectionLayer(ItemSelection selection )
   {
      super(selection );
   }
}
