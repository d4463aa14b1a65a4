package unnamed;

/** The actions on audio and note events of clips: the shortcut context they are bound in. */
public final class AudioActions
{
   /** The context of the note and audio event editors of clips and launcher slots. */
   public static final ShortcutContext shortcutContext = new ShortcutContext( "audio_event_editing", SelectionLayerBase.context );

   private AudioActions()
   {
   }
}
