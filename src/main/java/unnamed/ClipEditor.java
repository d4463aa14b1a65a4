package unnamed;

/**
 * The editor of clip contents: the note lane selection it works in (none for the clip editor of a detail panel, which
 * lists the clips added to it).
 */
public class ClipEditor extends Editor
{
   public ClipEditor(final NoteLaneSelection selection)
   {
      assert Checks.check(selection != null);
      this.selection = selection;
   }

   private ClipEditor()
   {
      selection = null;
   }

   public static ClipEditor create(final Target target, final ClipTarget clip, final TrackEditorPanel panel)
   {
      final ClipEditor editor = new ClipEditor();
      editor.init(target, clip, panel);
      return editor;
   }

   public NoteLaneSelection getSelection()
   {
      return selection;
   }

   private final NoteLaneSelection selection;
}
