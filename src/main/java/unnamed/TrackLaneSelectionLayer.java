/*
 * Single track-lane selection layer, built lazily from the application's track lane selection.
 */
package unnamed;

import com.drarovan.flt.app.Application;

public class TrackLaneSelectionLayer extends TrackLaneSelectionBase
{
   private static TrackLaneSelectionLayer instance;

   public static TrackLaneSelectionLayer getInstance()
   {
      // Created on the first call; every later call returns the same object.
      if( instance == null )
      {
         instance = new TrackLaneSelectionLayer(Application.getInstance().getSelections().getTrackLaneSelection() );
      }
      return instance;
   }

   private TrackLaneSelectionLayer(ItemSelection selection )
   {
      super(selection );
   }
}
