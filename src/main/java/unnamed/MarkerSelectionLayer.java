/*
 * Single marker selection layer over the application's marker selection, created on first request.
 */
package unnamed;

import com.drarovan.flt.app.Application;

public class MarkerSelectionLayer extends MarkerSelectionBase
{
   static private MarkerSelectionLayer instance;

   public static MarkerSelectionLayer getInstance()
   {
      // Built once on the first call, then reused.
      if( instance == null )
      {
         instance = new MarkerSelectionLayer(Application.getInstance().getSelections().getMarkerSelection() );
      }
      return instance;
   }

   private MarkerSelectionLayer(EventSelection selection )
   {
      super(selection );
   }
}
