/*
 * Single launcher clip selection over the application's launcher clip selection, created on first
 * request.
 */
package unnamed;

import com.drarovan.flt.app.Application;

public class LauncherClipSelectionSingleton extends LauncherClipSelection
{
   private static LauncherClipSelectionSingleton instance;

   public static LauncherClipSelectionSingleton getInstance()
   {
      // Built once on the first call, then reused.
      if( instance == null )
         instance = new LauncherClipSelectionSingleton(Application.getInstance().getSelections().getLauncherClipSelection());
      return instance;
   }

   protected LauncherClipSelectionSingleton(EventSelection selection )
   {
      super(selection );
   }
}
