package unnamed;

/** The actions on launcher clips that the launcher's menus offer first. */
public final class LauncherClipActions
{
   /** Launches the selected clips: the default action of a launcher clip (double click, Enter). */
   public static final Action defaultAction = new Action( "launch_clip", "launch", false, Action.Category.EDIT );

   private LauncherClipActions()
   {
   }
}
