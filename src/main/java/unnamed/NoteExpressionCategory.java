/*
 * Single shared category for the note expression devices, reachable only through getInstance.
 */
package unnamed;

/** The category of the note expression devices. */
public final class NoteExpressionCategory extends DeviceCategory
{
   private static final NoteExpressionCategory INSTANCE = new NoteExpressionCategory();

   public static NoteExpressionCategory getInstance()
   {
      return INSTANCE;
   }

   private NoteExpressionCategory()
   {
      super("note_expression");
   }
}
