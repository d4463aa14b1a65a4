package unnamed;

/** The actions on the content of a track (its clips as a whole), as a track's menu offers them. */
public final class ContentActions
{
   public static final Action CONTENT_ACTION = new Action( "content_action", null, false, Action.Category.EDIT );
   public static final Action COPY_CONTENT = new Action( "copy_content", "action/copy.svg", false, Action.Category.EDIT );
   public static final Action PASTE_CONTENT = new Action( "paste_content", "action/paste.svg", false, Action.Category.EDIT );
   public static final Action DUPLICATE_CONTENT = new Action( "duplicate_content", "action/duplicate.svg", false, Action.Category.EDIT );
   public static final Action TOGGLE_CONTENT_MUTE = new Action( "toggle_content_mute", "action/mute.svg", true );
   public static final Action DELETE_CONTENT = new Action( "delete_content", "action/delete.svg", false, Action.Category.EDIT );
   public static final Action RENAME_CONTENT = new Action( "rename_content", null, false, Action.Category.EDIT );

   private ContentActions()
   {
   }
}
