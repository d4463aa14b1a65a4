package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.flt.document.core.iface.DropRegion;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A list of track headers: the headers of the tracks of a region of the track list (a track group, or the whole
 * list), made for the view they are shown in. Subclasses make the widgets of each mode - the region's own pane
 * ({@link #createPaneNode(DropRegion)}), the model view, the editor view and the strip view of a view context - and
 * bind each header to its track ({@link #applyBindings(ChildWindow, DocumentTrack)}).
 */
public abstract class TrackHeaders extends Widget implements TrackHeaderContainer
{
   private DropRegion region;
   private ModelContext state;
   private final Map<ChildWindow, DocumentTrack> tracks = new IdentityHashMap<>();

   protected TrackHeaders()
   {
   }

   /** Sets the headers up for the region of the track list and the state they share (once). */
   protected void initWidget(final DropRegion region, final ModelContext state)
   {
      assert Assertions4.check(region != null && state != null);
      assert Assertions4.check(this.region == null);
      this.region = region;
      this.state = state;
      if (initPane())
         setContent(createPaneNode(region));
   }

   /** The region of the track list the headers show. */
   public DropRegion getRegion()
   {
      return region;
   }

   /** The state the headers share. */
   public ModelContext getState()
   {
      return state;
   }

   /** Whether the headers show the region's pane as their content as soon as they are set up. */
   protected boolean initPane()
   {
      return true;
   }

   protected abstract ChildWindow createPaneNode(DropRegion region);

   protected abstract ChildWindow createModelView(ViewContext view);

   protected abstract ChildWindow createPaneEditor(ViewContext view);

   protected abstract ChildWindow createPaneStrip(ViewContext view);

   /** Binds the header to its track (subclasses bind more of it). */
   protected void applyBindings(final ChildWindow child, final DocumentTrack track)
   {
      tracks.put(child, track);
   }

   @Override
   public boolean removeChild(final ChildWindow child)
   {
      tracks.remove(child);
      return super.removeChild(child);
   }

   /** The first widget below the headers (or the headers themselves) of the type, or null. */
   public Object findComponent(final Class type)
   {
      final Object[] found = new Object[1];
      GeometryUtil.forEachDescendant(this, type, widget -> {
         if (found[0] == null)
            found[0] = widget;
      });
      return found[0];
   }

   /** The highlight shown over the headers at the point (while a drag hovers), or null when they show none. */
   public HighlightOwner getOverlay(final double x, final double y, final MenuRole role, final DoubleRectangle bounds,
                                    final int hue)
   {
      return null;
   }
}
