package unnamed;

/** The actions that open editors. */
public final class EditorActions
{
   /** Opens the editor of a read-only track's content. */
   public static final Action OPEN_EDITOR = new Action( "open_editor", null, false, Action.Category.VIEW );

   private EditorActions()
   {
   }
}
