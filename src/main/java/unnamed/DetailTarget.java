package unnamed;

import java.util.List;

/**
 * What the detail editor of an open project shows of one kind (the track, the clip, the scene or the device): the
 * selection context it was picked in, the names and values of its state, how its editor takes its target, and the
 * marker it follows. As a clip target it is an editing session of the project's document.
 */
public class DetailTarget implements TrackTarget, ClipTarget, SceneTarget, DeviceTarget
{
   private final EventSink document;
   private final PluginStateSource state = new PluginStateSource();
   private final ValueHolder2 styleSetting = new ValueHolder2(com.drarovan.audio.prefs.CurveStyle.LINE);
   private TimelineZoom zoom = new TimelineZoom(new com.drarovan.flt.widget.core.timeline.TimelineContext(0.0, 16.0));

   public DetailTarget(final EventSink document)
   {
      assert Checks.check(document != null);
      this.document = document;
   }

   @Override
   public SelectionContext getHost()
   {
      return null;
   }

   /** Forgets the values that its state showed. */
   @Override
   public void clear()
   {
      state.getValues().setValue(List.of());
   }

   @Override
   public Layout getLayout()
   {
      return Layout.FOLLOW;
   }

   @Override
   public Link getLink()
   {
      return null;
   }

   @Override
   public ValueHolder2 getStyleSetting()
   {
      return styleSetting;
   }

   @Override
   public TimelineZoom getZoom()
   {
      return zoom;
   }

   /** The editor's scroll position (pixels), the same for each of its widgets. */
   @Override
   public double getPaintOffset(final Object widget)
   {
      return 0.0;
   }

   @Override
   public PluginStateSource getState()
   {
      return state;
   }

   @Override
   public Bindings getBindings()
   {
      return state;
   }

   /** The session is the document's. */
   @Override
   public Object getSessionId()
   {
      return document;
   }

   /** The edits made while the clip was edited form one step. */
   @Override
   public void close()
   {
      document.getUndoable().setBatching(false);
   }
}
