package unnamed;

/**
 * The editor of clip contents: the note lane selection it works in, the event lane of a clip's content that it attaches
 * events to, or neither (the clip editor of a detail panel).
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

   /** The editor of the events of a lane of a clip's content, in a document whose work runs on the message bus. */
   public ClipEditor(final ArrangerClip.Lane lane, final com.drarovan.ramona.core.Msg bus)
   {
      this();
      assert Checks.check(lane != null);
      this.lane = lane;
      this.bus = bus;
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

   /** Adds the event to the lane; an audio event's onsets are then found on the bus when its audio has none. */
   public void attach(final EventContent content)
   {
      assert Checks.check(lane != null && content != null);
      lane.add(content);
      if(content instanceof SampleAudioContent audio)
         audio.attached(bus);
   }

   /** Takes the event out of the lane: to be attached again, or deleted for good. */
   public void detach(final EventContent content, final boolean deleted)
   {
      assert Checks.check(lane != null && content != null);
      lane.remove(content);
      if(content instanceof SampleAudioContent audio)
         audio.detached(deleted);
   }

   private final NoteLaneSelection selection;
   private ArrangerClip.Lane lane;
   private com.drarovan.ramona.core.Msg bus;
}
