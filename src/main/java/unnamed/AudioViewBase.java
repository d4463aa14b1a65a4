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

   /** Tells those who listen to the resource that the view changed it. */
   protected void notifyChanged()
   {
      if (resource != null)
         resource.fireMemberChanged(-1, this);
      requestRepaint();
   }

   // ---- menus and drags

   protected void addContextMenu(final AbstractMenuBase menu, final double x, final double y, final MenuRole tool)
   {
      assert Checks.check(menu != null);
   }

   protected DragOperation createInteraction(final MenuCategory category, final double x, final double y,
                                             final MenuRole role, final int pointerIndex)
   {
      return createDragOperation(category, x, y, role, 1);
   }

   // ---- invariants

   public void validateState() throws InvariantFailedException
   {
      checkInvariants();
      if (samplesPerPixel <= 0.0)
         throw new InvariantFailedException();
   }
}
