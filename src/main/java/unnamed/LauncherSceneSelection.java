/*
 * Single selection over the application's launcher scene selection, keeping the launcher clip menu
 * items and shortcut context.
 */
package unnamed;

import com.drarovan.flt.app.Application;

public class LauncherSceneSelection extends LauncherClipSelection
{
   private static LauncherSceneSelection instance;

   public static LauncherSceneSelection getInstance()
   {
      // Built once, then reused.
      if( instance == null )
         instance = new LauncherSceneSelection(Application.getInstance().getSelections().getLauncherSceneSelection());
      return instance;
   }

   protected LauncherSceneSelection(EventSelection selection )
   {
      super(selection );
   }
}
