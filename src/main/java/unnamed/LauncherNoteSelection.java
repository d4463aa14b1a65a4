/*
 * Note selection whose shortcut context is nested under the audio actions context.
 */
package unnamed;

public class LauncherNoteSelection extends NoteSelectionBase
{
   public static final ShortcutContext selection = new ShortcutContext( "launcher_note_selection", AudioActions.shortcutContext);

   protected LauncherNoteSelection(EventSelection selection )
   {
      super(selection );
   }

   @Override
   public ShortcutContext getShortcutContext()
   {
      return selection;
   }
}
