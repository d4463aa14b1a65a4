package unnamed;

/** The editor of clip contents: the note lane selection it works in. */
public class ClipEditor
{
   public ClipEditor(final NoteLaneSelection selection)
   {
      assert Checks.check(selection != null);
      this.selection = selection;
   }

   public NoteLaneSelection getSelection()
   {
      return selection;
   }

   private final NoteLaneSelection selection;
}
