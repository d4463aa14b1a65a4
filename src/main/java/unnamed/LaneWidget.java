package unnamed;

import com.drarovan.flt.document.core.iface.DocumentLane;
import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.ramona.core.InvariantFailedException;

/**
 * The base of the widgets that show a lane of a track: the lane, and an overlay that kinds of lanes paint above
 * their content (where something would be inserted).
 */
public abstract class LaneWidget extends Widget
{
   private DocumentLane lane;
   private boolean laneInitialized;

   protected LaneWidget()
   {
   }

   /** Sets the widget up without a lane. */
   protected void initLane()
   {
      lane = null;
      laneInitialized = true;
   }

   protected void setLane(final DocumentLane lane)
   {
      assert Checks.check(laneInitialized);
      assert Checks.check(lane != null);
      this.lane = lane;
      invalidate();
   }

   /** The track of the lane, or null before the lane is set. */
   public DocumentTrack getDocumentTrack()
   {
      return lane != null ? lane.getTrack() : null;
   }

   /** Has the widget painted again. */
   public void repaint()
   {
      invalidate();
   }

   private final ObservableFlag sharedState = new ObservableFlag();
   private final ObservableFlag sharedMode = new ObservableFlag();
   private MarkerPainter markerPainter;

   /** A flag that the layer widgets of the lane share (each binds to it): what one sets, the others show. */
   public ObservableBoolean sharedStateProperty()
   {
      return sharedState;
   }

   /** A second flag that the layer widgets of the lane share, for the mode they are all in. */
   public ObservableBoolean sharedModeProperty()
   {
      return sharedMode;
   }

   /** The painter of the marker lines over the lane (where a drop inserts). */
   protected MarkerPainter getMarkerPainter()
   {
      if (markerPainter == null)
         markerPainter = new MarkerPainter();
      return markerPainter;
   }

   /** Gives the target (of a layer widget) the lane that it lies in. */
   protected void bind(final ParamSource target, final DocumentLane lane)
   {
      assert Checks.check(target != null);
      target.setValue(lane);
   }

   /** Whether the widget paints an overlay above its content. */
   protected boolean hasOverlay()
   {
      return false;
   }

   /** Paints the overlay above the content (the base lane has none of its own). */
   protected void paintOverlay(final GraphicsContext painter)
   {
   }

   @Override
   public void paintTree(final GraphicsContext graphics)
   {
      super.paintTree(graphics);
      if (hasOverlay())
         paintOverlay(graphics);
   }

   /** Ends the set-up: the widget is no dialog, its creation completes. */
   @Override
   protected void finishInit()
   {
      completeInit();
   }

   /** Whether the widget's invariants hold. */
   public boolean isConsistent()
   {
      try
      {
         checkInvariants();
         return laneInitialized;
      }
      catch (final InvariantFailedException e)
      {
         return false;
      }
   }
}
