package unnamed;

/** The lane of an audio editor that shows the audio events of a track, with the editor's selection of events. */
public class AudioLane
{
   /** The editor of the lane: what is selected in it. */
   public static final class Editor
   {
      Editor( final AbstractSelectionModel selectionModel )
      {
         this.selectionModel = selectionModel;
      }

      public AbstractSelectionModel getSelectionModel()
      {
         return selectionModel;
      }

      private final AbstractSelectionModel selectionModel;
   }

   public AudioLane( final AbstractSelectionModel selectionModel )
   {
      assert Checks.check( selectionModel != null );
      this.editor = new Editor( selectionModel );
   }

   public Editor getEditor()
   {
      return editor;
   }

   private final Editor editor;
}
