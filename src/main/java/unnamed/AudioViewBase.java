package unnamed;

import java.io.File;
import java.io.IOException;

import com.drarovan.base.geom.LongRange;
import com.drarovan.flt.document.core.iface.SampleDocument;
import com.drarovan.ramona.core.InvariantFailedException;

/**
 * The base of the views that show the audio of a sample along time (waveform and slice editors): the sample
 * document shown and the resource it belongs to, the zoom (seconds per device pixel, {@link #samplesPerPixel}) and
 * the same zoom per logical pixel ({@link #sampleReferenceHandle}), repaints, snapping of positions, and the hooks
 * of its menus, drags and listeners.
 */
public abstract class AudioViewBase extends AbstractWidget2 implements ViewFactory, StyledComponent
{
   /** Seconds shown by one device pixel. */
   protected double samplesPerPixel = DEFAULT_ZOOM;
   /** Seconds shown by one logical pixel (the zoom at a pixel scale of 1). */
   protected double sampleReferenceHandle = DEFAULT_ZOOM;

   private static final double DEFAULT_ZOOM = 0.01;

   private SampleDocument document;
   private Sample resource;
   private boolean listening;

   protected AudioViewBase()
   {
   }

   /** Shows the audio of the file at the path as the resource's, with the sample data the engine reports on it. */
   protected final void attach(final String path, final Sample resource, final SampleData data)
   {
      assert Checks.check(resource != null);
      this.resource = resource;
      SampleDocument doc = null;
      if (path != null)
      {
         try
         {
            doc = SampleDocument.read(new File(path));
         }
         catch (final IOException e)
         {
            Checks.LOG.warning("cannot show the audio of " + path + ": " + e.getMessage());
         }
      }
      attachDocument(doc, resource, data);
   }

   protected abstract void attachDocument(SampleDocument document, Sample resource, SampleData data);

   protected void attachDocument(final SampleDocument document)
   {
      this.document = document;
      requestRepaint();
   }

   public SampleDocument getDocument()
   {
      return document;
   }

   public Sample getResource()
   {
      return resource;
   }

   /** Lays the view out after it is attached: it fills its parent's width and keeps its height. */
   protected void setupLayout()
   {
      setExpand(true);
   }

   /** Called when the view is made: it starts listening to what it shows. */
   protected void onCreated()
   {
      onCreate();
      if (!listening)
      {
         listening = true;
         bindListeners();
      }
   }

   @Override
   public void onDestroy()
   {
      if (listening)
      {
         listening = false;
         unbindListeners();
      }
      super.onDestroy();
   }

   protected void bindListeners()
   {
   }

   protected void unbindListeners()
   {
   }

   // ---- zoom and time

   /** Sets the zoom (seconds per device pixel). */
   public void setZoomLevel(final double secondsPerPixel)
   {
      assert Checks.check(secondsPerPixel > 0.0);
      final double oldWidth = getSampleLength();
      samplesPerPixel = secondsPerPixel;
      onViewChanged(oldWidth);
   }

   /** Sets the zoom per logical pixel. */
   public void setTimeOffset(final double secondsPerLogicalPixel)
   {
      assert Checks.check(secondsPerLogicalPixel > 0.0);
      sampleReferenceHandle = secondsPerLogicalPixel;
      requestRepaint();
   }

   /** Device pixels per logical pixel. */
   public double getScale()
   {
      final double scale = pixelScale();
      return scale > 0.0 ? scale : 1.0;
   }

   /** Called when the zoom changed, with the width (pixels) the sample had before. */
   protected void onViewChanged(final double oldWidth)
   {
      requestRepaint();
   }

   protected void onBoundsChanged(final ContentRoot bounds)
   {
      requestRepaint();
   }

   protected void refreshSelection()
   {
      requestRepaint();
   }

   protected void refreshLayout()
   {
      invalidate();
   }

   /** Repaints what is drawn over the audio (slices, handles). */
   protected void refreshOverlay()
   {
      requestRepaint();
   }

   /** The widths (pixels) up to which the view repaints at once, soon, and at all, when the audio changes. */
   protected LongRange fastRefreshRange()
   {
      return fullRefreshRange();
   }

   protected LongRange mediumRefreshRange()
   {
      return fullRefreshRange();
   }

   protected LongRange fullRefreshRange()
   {
      return new LongRange(0L, Long.MAX_VALUE);
   }

   public long getViewHeight()
   {
      return getHeight();
   }

   /** The width (device pixels) of the whole sample at the zoom. */
   public long getSampleLength()
   {
      return document == null ? 0L : (long) Math.ceil(document.getDuration() / samplesPerPixel);
   }

   /** Device pixels for the length given in logical pixels. */
   protected long scaledSize(final long logical)
   {
      return Math.round(logical * getScale());
   }

   // ---- painting

   public void requestRepaint()
   {
      requestRedraw();
   }

   public void repaint()
   {
      requestRedraw();
   }

   protected void repaintRegion(final long x, final long y, final long width, final long height)
   {
      if (width > 0 && height > 0 && x < getWidth() && x + width > 0)
         requestRedraw();
   }

   /** Whether what the view paints is kept between frames (it repaints regions, not all). */
   protected boolean isRetained()
   {
      return false;
   }

   protected boolean isInteractive()
   {
      return false;
   }

   @Override
   public WaveformTheme getTheme()
   {
      return super.getTheme() instanceof final WaveformTheme theme ? theme : WaveformTheme.DEFAULT;
   }

   /** The theme, which is also the style the view draws its text in. */
   public WaveformTheme getStyle()
   {
      return getTheme();
   }

   protected FontCache getFonts()
   {
      return getFontCache();
   }

   /** Paints a marker line at the handle's time, with a box anchored at the position (as the waveform draws them). */
   protected abstract void paintMarker(com.drarovan.graphics.GraphicsContext graphics,
                                       com.drarovan.base.geom.IntRectangle bounds,
                                       com.drarovan.ramona.core.DoubleProperty handle, PaintColor color,
                                       com.drarovan.base.geom.RelativePosition position, boolean highlighted);

   /** Paints the handle that bounds the part played (its start or end). */
   protected void drawSliceRegion(final com.drarovan.graphics.GraphicsContext graphics,
                                  final com.drarovan.base.geom.IntRectangle bounds,
                                  final com.drarovan.ramona.core.DoubleProperty handle, final PaintColor color,
                                  final com.drarovan.base.geom.RelativePosition position, final boolean highlighted)
   {
      paintMarker(graphics, bounds, handle, color, position, highlighted);
   }

   // ---- positions

   /** The position snapped as the view's snapping mode says (unless the tool works unsnapped). */
   protected abstract double applyWarpMode(double seconds, MenuRole tool);

   protected double snapPosition(final double seconds, final MenuRole tool)
   {
      return applyWarpMode(seconds, tool);
   }

   /** The position (seconds) of a slice made or moved to the time at the height y: snapped when inside the view. */
   protected double slicePositionAt(final double seconds, final double y)
   {
      return snapPosition(seconds, y >= 0 && y <= getHeight() ? MenuRole.DEFAULT : MenuRole.DIRECT);
   }

   // ---- editing

   private final com.drarovan.ramona.core.Transaction edit = new com.drarovan.ramona.core.Transaction();

   /**
    * Opens an undo step of the label on the document of the resource for the change that follows (none when the
    * resource is in no document, or the document is read-only or in a step already); {@link #notifyChanged()} closes
    * it.
    */
   protected void pushUndo(final String label)
   {
      final com.drarovan.ramona.core.Engine engine = resource == null ? null : resource.getEngine();
      if (!edit.isOpen() && engine != null && engine.getDocument() instanceof final EventSink document)
         edit.begin(document, label);
   }

   /** Tells those who listen to the resource that the view changed it, and closes the undo step of the change. */
   protected void notifyChanged()
   {
      if (resource != null)
         resource.fireMemberChanged(-1, this);
      if (edit.isOpen())
         edit.commit();
      requestRepaint();
   }

   // ---- menus and drags

   protected void addContextMenu(final AbstractMenuBase menu, final double x, final double y, final MenuRole tool)
   {
      assert Checks.check(menu != null);
   }

   /** The drag that a press at (x, y) starts, or null. */
   protected DragOperation createInteraction(final MenuCategory category, final double x, final double y,
                                             final MenuRole role, final int pointerIndex)
   {
      return null;
   }

   /**
    * A press starts the drag of {@link #createInteraction}; a double click (the second press of a sequence, whose
    * presses the windowing system counts from 0) runs the action that {@link #createContextAction} offers at the point.
    */
   @Override
   protected DragOperation createDragOperation(final MenuCategory category, final double x, final double y,
                                               final MenuRole role, final int clickCount)
   {
      final ConsumerWidget action = clickCount == 1 ? createContextAction(x, y, role, null) : null;
      if (action == null)
         return createInteraction(category, x, y, role, 0);
      action.run(new PointerAction(y));
      return null;
   }

   /** The context of an action run at a point of the view: its resource, changed from the view. */
   private final class PointerAction implements ActionContext
   {
      private final double y;

      PointerAction(final double y)
      {
         this.y = y;
      }

      @Override
      public com.drarovan.flt.document.core.master.EventSink getDocument()
      {
         final com.drarovan.ramona.core.Engine engine = resource == null ? null : resource.getEngine();
         return engine != null && engine.getDocument() instanceof final com.drarovan.flt.document.core.master.EventSink
            document ? document : null;
      }

      @Override
      public java.util.List getItems()
      {
         return java.util.List.of(resource);
      }

      @Override
      public Object getTarget()
      {
         return resource;
      }

      @Override
      public Object getSource()
      {
         return AudioViewBase.this;
      }

      @Override
      public double getPosition()
      {
         return y;
      }
   }

   /** The action a click at (x, y) runs, or null when a click there does nothing. */
   protected ConsumerWidget createContextAction(final double x, final double y, final MenuRole role,
                                                final MenuContext context)
   {
      return null;
   }

   /** The first child widget of the type, or null. */
   public ChildWindow findChild(final Class<?> type)
   {
      for (final ChildWindow child : getChildren())
         if (type.isInstance(child))
            return child;
      return null;
   }

   // ---- editing state

   /** Whether the view may change its resource at all: it shows one and is enabled. */
   public boolean isEditable()
   {
      return resource != null && isEnabled();
   }

   /** Whether an edit may start now: the view is editable and created. */
   public boolean canEdit()
   {
      return isEditable() && isCreated();
   }

   /** The view's state in its life: made, created (listening), or disposed of. */
   public ViewState getState()
   {
      if (isDisposed())
         return ViewState.DISPOSED;
      return listening ? ViewState.CREATED : ViewState.MADE;
   }

   /** The life states of a view. */
   public enum ViewState
   {
      MADE,
      CREATED,
      DISPOSED
   }

   // ---- invariants

   public void validateState() throws InvariantFailedException
   {
      checkInvariants();
      if (samplesPerPixel <= 0.0)
         throw new InvariantFailedException();
   }
}
