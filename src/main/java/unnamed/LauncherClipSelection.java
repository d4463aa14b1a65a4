/*
 * Launcher clip selection with its own shortcut context under the launcher base context.
 */
package unnamed;

import java.util.List;

public class LauncherClipSelection extends LauncherSelectionBase
{
   public static final ShortcutContext selection = new ShortcutContext( "launcher_clip_selection", LauncherSelectionBase.context);

   protected LauncherClipSelection(EventSelection selection )
   {
      super(selection );
   }

   @Override
   public ShortcutContext getShortcutContext()
   {
      return selection;
   }

   @Override
   protected void addItems( final List<Object> items )
   {
      // The default clip action is added before the base items, so it comes first in the list.
      items.add( LauncherClipActions.defaultAction );
      super.addItems( items );
   }
}
