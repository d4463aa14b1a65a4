/*
 * Single track selection layer over the application's track time range selection, created on first
 * request.
 */
package unnamed;

import com.drarovan.flt.app.Application;

public class TrackSelectionLayer extends TrackSelectionBase
{
   static private TrackSelectionLayer instance;

   public static TrackSelectionLayer getInstance()
   {
      // Built once on the first call, then reused.
      if( instance == null )
      {
         instance = new TrackSelectionLayer(Application.getInstance().getSelections().getTrackSelection() );
      }
      return instance;
   }

   private TrackSelectionLayer(TimeRangeSelection selection )
   {
      super(selection );
   }
}
