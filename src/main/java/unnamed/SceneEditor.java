package unnamed;

/** The editor of a launcher scene in a detail panel. */
public class SceneEditor extends Editor
{
   protected SceneEditor()
   {
   }

   public static SceneEditor create(final Target target, final SceneTarget scene, final TrackEditorPanel panel)
   {
      final SceneEditor editor = new SceneEditor();
      editor.init(target, scene, panel);
      return editor;
   }
}
