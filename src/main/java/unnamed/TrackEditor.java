package unnamed;

/** The editor of a track in a detail panel: it lists the clips selected on the track. */
public class TrackEditor extends Editor
{
   protected TrackEditor()
   {
   }

   public static TrackEditor create(final Target target, final TrackTarget track, final TrackEditorPanel panel)
   {
      final TrackEditor editor = new TrackEditor();
      editor.init(target, track, panel);
      return editor;
   }
}
