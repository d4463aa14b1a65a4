/*
 * Single scene selection layer over the application's scene time range selection, created on first
 * request.
 */
package unnamed;

import com.drarovan.flt.app.Application;

public class SceneSelectionLayer extends SceneSelectionBase
{
   static private SceneSelectionLayer instance;

   public static SceneSelectionLayer getInstance()
   {
      // Built once on the first call, then reused.
      if( instance == null )
      {
         instance = new SceneSelectionLayer(Application.getInstance().getSelections().getSceneSelection() );
      }
      return instance;
   }

   protected SceneSelectionLayer(TimeRangeSelection selection )
   {
      super(selection );
   }
}
