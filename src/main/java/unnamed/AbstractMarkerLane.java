/*
 * Draws automation points on a timeline lane, either as vertical marker bars or as dots, depending
 * on the display mode of the clip being painted. beginClip copies the clip tag's display mode into
 * pointType and endClip resets it to POINTS_WITH_INTERPOLATED_LINE, so getVerticalAnchor and
 * getMarkerBounds read the mode of the clip currently between those two calls. Playback callbacks
 * go to an AutomationPointPainter made in the constructor. paintPoint picks fill and outline
 * colours from selection context, hover, filter and override state, then hands off to
 * drawMarkerLine or drawMarkerPoint, while the bounds methods give rectangles for a marker and for
 * its label.
 */
package unnamed;

import com.drarovan.base.geom.Bounds;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.flt.widget.core.timeline.EventsSkin;
import com.drarovan.flt.widget.core.timeline.PixelSnap;
import com.drarovan.flt.widget.core.timeline.TimeAxis;
import com.drarovan.flt.widget.core.timeline.interaction.EventInteraction;
import com.drarovan.flt.widget.theme.ColorSet;
import com.drarovan.flt.widget.theme.LaneTheme;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.TextExtents;
import com.drarovan.ramona.core.EventRecord;

import java.util.function.Consumer;

public abstract class AbstractMarkerLane extends AbstractLane implements AutomationPointRenderer {
   /**
    * Created once in the constructor through the overridable factory; it receives beginClip,
    * endClip and every playback callback.
    */
   private AutomationPointPainter pointPainter;
   /**
    * Between beginClip and endClip this holds the clip tag's display mode; outside a clip it holds
    * POINTS_WITH_INTERPOLATED_LINE.
    */
   private AutomationDisplayMode pointType;
   private boolean visible;
   private boolean hovered;
   /**
    * Optional; while it is null, isVisibleEvent reports no point as filtered.
    */
   private EventInteraction visibilityFilter;

   public AbstractMarkerLane(final GraphicsContext provider, final ChildWindow parentWindow,
      final TimeAxis bitmapWidthTarget, final EventsSkin skin,
      final SelectionContext context, final Bounds bounds, final LaneModel model, final long id,
      final int customLaneCount, final LaneTheme theme) {
      // Same as the full constructor with locked set to false.
      this(provider, parentWindow, bitmapWidthTarget, skin, context, bounds, false, model, id,
         customLaneCount, theme);
   }

   public AbstractMarkerLane(final GraphicsContext gfx, final ChildWindow window, final TimeAxis timeAxis,
      final EventsSkin eventsSkin, final SelectionContext context, final Bounds containerBounds,
      final boolean locked, final LaneModel controller, final long objectId, final int dim,
      final LaneTheme laneTheme) {
      super(gfx, window, timeAxis, eventsSkin, context, containerBounds, locked, controller,
         objectId, dim,
         laneTheme);
      pointType = AutomationDisplayMode.POINTS_WITH_INTERPOLATED_LINE;
      visible = true;
      // Runs after the superclass constructor, so a subclass override of createPointPainter
      // executes before that subclass's own field initializers have run.
      pointPainter = createPointPainter();
      hovered = true;
   }

   protected AutomationPointPainter createPointPainter() {
      return new AutomationPointPainter(this);
   }

   @Override
   public void beginClip(final Clip clip, final double x, final double y, final double width, final int depth) {
      super.beginClip(clip, x, y, width, depth);
      // The mode is taken from the clip before the painter's beginClip runs, so anything it
      // triggers that reads getPointType sees the clip's mode.
      pointType = clip.getTag().getDisplayMode();
      pointPainter.beginClip(clip, x, y, width, depth);
   }

   @Override
   public void endClip(final Clip clip, final double x, final double y, final double width, final int depth) {
      super.endClip(clip, x, y, width, depth);
      pointPainter.endClip(clip, x, y, width, depth);
      // The reset comes after the painter's endClip, so queries made outside any clip fall back to
      // the point display mode.
      pointType = AutomationDisplayMode.POINTS_WITH_INTERPOLATED_LINE;
   }

   @Override
   public boolean isPointBased() {
      return true;
   }

   /**
    * Each playback callback is passed to the point painter with its arguments unchanged.
    */
   @Override
   public void automationBeforeStartPointWillBePlayedBack(final AutomationPoint startPoint, final double offset,
      final double startX, final double startTick) {
      pointPainter.automationBeforeStartPointWillBePlayedBack(startPoint, offset, startX, startTick);
   }

   @Override
   public void automationWillBePlayedBack(final AutomationPoint automationPoint, final AutomationPoint nextPoint, final double tick) {
      pointPainter.automationWillBePlayedBack(automationPoint, nextPoint, tick);
   }

   @Override
   public void automationSegmentWillBePlayedBack(final AutomationPoint start, final AutomationPoint end, final double startTick,
      final double endTick, final double relativeStartX) {
      pointPainter.automationSegmentWillBePlayedBack(start, end, startTick, endTick, relativeStartX);
   }

   @Override
   public void automationAfterEndPointWillBePlayedBack(final AutomationPoint point, final double x,
      final double startTick, final double mode) {
      pointPainter.automationAfterEndPointWillBePlayedBack(point, x, startTick, mode);
   }

   @Override
   public void paintPoint(final AutomationPoint value, final double tickTime) {
      // Hidden points draw nothing, and no colour is computed for them.
      if (value.isHidden()) {
         return;
      }
      final GraphicsContext gfx = getGraphics();
      final SelectionContext context = getSelectionContext();
      final TimelineTag tag = getCurrentTag();
      // With no selection context, both inContext and visible are false.
      final boolean inContext = context != null && isSelectable(value,
         context);
      final boolean visible = context != null && isSelectableIn(value, context);
      final boolean selectedEvent = value.isSelected();
      final boolean sourceHovered = isEventHovered(value, tickTime);
      final boolean visibleEvent = isVisibleEvent(value);
      final ColorSet backgroundColor = getBackgroundTheme(inContext || visibleEvent);
      // A point the visibility filter reports gets getDefaultColor for both fill and outline.
      // Other points get adjusted computed colours, with selected and hovered merged into one
      // flag.
      PaintColor color = visibleEvent ? getDefaultColor()
         : adjustColor(
            computeEventColor(inContext, visible, selectedEvent || sourceHovered));
      PaintColor outlineColor = visibleEvent ? getDefaultColor()
         : adjustColor(
            resolveEventColor(inContext, visible, selectedEvent || sourceHovered));
      // Only the fill becomes OVERRIDE_MARKER, and only when the global highlight flag is on, the
      // owner is an AutomationOverrideSource and it reports the point overridden for the current
      // tag; the outline stays.
      if (AutomationOverrideSource.HIGHLIGHT_OVERRIDES.getBoolValue()
         && value.getOwner() instanceof AutomationOverrideSource overrideSource
         && overrideSource.isOverridden(value, tag)) {
         color = PaintColor.OVERRIDE_MARKER;
      }
      // MARKERS draws a full-height bar, and every other mode draws a dot.
      if (tag.getDisplayMode() == AutomationDisplayMode.MARKERS) {
         drawMarkerLine(gfx, value, tickTime, inContext, visible, selectedEvent,
            sourceHovered, backgroundColor, color, outlineColor);
      } else {
         drawMarkerPoint(gfx, value, tickTime, inContext, visibleEvent, visible,
            selectedEvent, sourceHovered, backgroundColor, color, outlineColor);
      }
   }

   protected PaintColor getDefaultColor() {
      return PaintColor.HIGHLIGHT;
   }

   /**
    * True only when a filter is set and it reports the point as filtered.
    */
   protected boolean isVisibleEvent(final AutomationPoint value) {
      if (visibilityFilter != null) {
         return visibilityFilter.isFiltered(value);
      }
      return false;
   }

   protected void drawMarkerPoint(final GraphicsContext gfx, final AutomationPoint value, final double tickTime,
      final boolean inContext, final boolean visibleEvent, final boolean visible,
      final boolean selectedEvent, final boolean sourceHovered, final ColorSet backgroundColor,
      final PaintColor color, final PaintColor outlineColor) {
      final TrackContext2 context = getTrackContext();
      final TimelineTag tag = context.getTag();
      // x is aligned to the pixel grid. y maps the point's normalised value for the track tag to a
      // lane position, snapped to a pixel centre.
      final double x = alignToPixel(computeX(tickTime));
      final double y = PixelSnap.snapCenter(valueToY(value.getNormalizedValue(tag), context));
      // The hover outline shows only when the lane is hovered and the point is not filtered.
      PointDrawingUtil.drawPoint(gfx, getPointSize(), getPixelScale(), x, y,
         isHovered() && !visibleEvent, outlineColor, color, !value.isRounded());
   }

   protected void drawMarkerLine(final GraphicsContext gfx, final AutomationPoint value, final double tickTime,
      final boolean inContext, final boolean visible, final boolean selectedEvent,
      final boolean sourceHovered, final ColorSet backgroundColor, final PaintColor color,
      final PaintColor outlineColor) {
      // The graphics scale is truncated to an int before it is used for snapping, so a scale of
      // 1.5 snaps as 1.
      final int dpi = (int) gfx.getScale();
      final double lineX = PixelSnap.snapCenterForWidth(computeX(tickTime), dpi);
      final double gap = getMarkerSpacing(gfx);
      final long height = getLaneHeight();
      final double circleRadius = Math.min(gfx.scaled(11L), height) / 2.0;
      final long y = getLaneTop();
      final double centerY = y + height / 2L;

      // Fills a rectangle getMarkerSpacing wide, starting at the snapped x, from the lane top down
      // the full lane height.
      gfx.setColor(color);
      gfx.rectangle(lineX, y, gap, height);
      gfx.fill();
   }

   /**
    * Two units scaled by the context. It is static so callers can size a marker without a lane
    * instance.
    */
   public static long getMarkerSpacing(final GraphicsContext gfx) {
      return gfx.scaled(2L);
   }

   protected int getPointSize() {
      return 2;
   }

   @Override
   protected double getVerticalAnchor(final Object position, final double tickTime) {
      // Markers anchor at the top (0.0) and points at the vertical middle (0.5). Because this
      // depends on pointType, it reflects the current clip only between beginClip and endClip.
      if (pointType == AutomationDisplayMode.MARKERS) {
         return 0.0;
      }
      return 0.5;
   }

   public DoubleRectangle getMarkerBounds(final AutomationPoint value, final double tickTime,
      final boolean selected) {
      final double pixelSize = getPixelScale();
      // A marker's hit box starts at the snapped x at the top of the window, spans the window
      // height and is 5 or 2 pixel units wide; at pixel scale 2 a selected marker is 10 wide.
      if (pointType == AutomationDisplayMode.MARKERS) {
         final double x = PixelSnap.snap(computeX(tickTime));
         final int markerLineWidth = selected ? 5 : 2;
         return new DoubleRectangle(x, 0, markerLineWidth * pixelSize,
            getWindow().getHeight());
      }
      // Selection adds 4 pixel units to the computed circle size. At pixel scale 2 with a circle
      // size of 6, a selected point is 14 by 14, shifted left and up by 7 so it is centred on the
      // point.
      final double deltaSize = selected ? 4 * pixelSize : 0;
      final double circleSize = PointDrawingUtil.computePointSize(!selected, pixelSize);
      final double pointWidth = circleSize + deltaSize;
      final double pointHeight = circleSize + deltaSize;
      final double x = PixelSnap.snap(computeX(tickTime)) - pointWidth / 2;
      final TrackContext2 context = getTrackContext();
      // These checks run only when assertions are enabled.
      assert Checks.verifyNotNull(context != null);
      final TimelineTag tag = context.getTag();
      assert Checks.verifyNotNull(tag != null);
      final double y = PixelSnap.snapCenter(valueToY(value.getNormalizedValue(tag), context)) - pointHeight / 2;
      return new DoubleRectangle(x, y, pointWidth, pointHeight);
   }

   public DoubleRectangle getTextBounds(final AutomationPoint value, final double tickTime, final DoubleRectangle boundingBox) {
      final double pixelSize = getPixelScale();
      final TextExtents textExtents = measureText(value);
      final double width = textExtents.getWidth();
      final AutomationPoint eventAfter = value.getNext();
      // In marker mode the label sits to the right of the bar, offset by 5 pixel units minus the
      // text's x bearing, and is vertically centred on the box midpoint. Its width is clipped to
      // the gap before the next point: an 80-wide label whose next point is 50 away, with xDiff
      // 10, gets 40.
      if (getPointType() == AutomationDisplayMode.MARKERS) {
         final double midY = boundingBox.getY() + boundingBox.getHeight() / 2.0;
         final double pointSize = 5 * pixelSize;
         final double xDiff = pointSize - textExtents.getXBearing();
         final double x = boundingBox.getX() + xDiff;
         final double y = midY - textExtents.getHeight() - textExtents.getYBearing();
         double maxWidth = width;
         if (eventAfter != null) {
            final double nextX = computeX(eventAfter.getTime());
            final double eventX = computeX(value.getTime());
            maxWidth = Math.min(width, nextX - eventX - xDiff);
         }
         return new DoubleRectangle(x, y, maxWidth, textExtents.getHeight());
      }
      // In point mode the label box is the text padded by one circle size on each side and keeps
      // the bounding box's x.
      final double circleSize = PointDrawingUtil.pointSize * pixelSize;
      final double outlineWidth = textExtents.getWidth() + 2 * circleSize;
      final double outlineHeight = textExtents.getHeight() + 2 * circleSize;
      final double verticalOffset = 10 * pixelSize;
      final DoubleRectangle localOffset = new DoubleRectangle(boundingBox);
      localOffset.setWidth(outlineWidth);
      localOffset.setHeight(outlineHeight);
      final TimelineTag tag = getCurrentTag();
      assert Checks.verifyNotNull(tag != null);
      final double normY = value.getNormalizedValue(tag);
      // Above 0.5 the label goes 10 pixel units below the box, otherwise with its bottom 10 above
      // the box top. At scale 1, with the box at y 100 and height 10 and a label height of 30,
      // that gives y 120 or 60.
      if (normY > 0.5) {
         localOffset.setY(boundingBox.getMaxY() + verticalOffset);
      } else {
         localOffset.setY(boundingBox.getY() - outlineHeight - verticalOffset);
      }
      return localOffset;
   }

   /**
    * Measures the label text of a point using the lane's label font.
    */
   protected TextExtents measureText(final AutomationPoint value) {
      // A one-element array carries the result out of the lambda, since captured locals must be
      // effectively final. It is read right after withGraphics returns, so it holds a value only
      // if the consumer ran before then.
      final TextExtents[] textExtentsArray = new TextExtents[1];
      withGraphics((Consumer<GraphicsContext>) gfx -> {
         applyLabelFont(gfx);
         // The label text is the point's toString.
         textExtentsArray[0] = gfx.getTextExtents(value.toString());
      });
      final TextExtents textExtents = textExtentsArray[0];
      return textExtents;
   }

   /**
    * Applies the label font and its size to the supplied graphics context.
    *
    * @param gfx the graphics context to configure
    */
   protected void applyLabelFont(final GraphicsContext gfx) {
      final ChildWindow window = getWindow();
      final FontStyle labelType = getLabelType();
      // The font comes from the window's font cache, keyed by the label style and the window; the
      // size is then set separately from the style.
      gfx.setFont(window.getFontCache().getFont(labelType, window));
      gfx.setFontSize(labelType.getSize());
   }

   protected FontStyle getLabelType() {
      return getWindow().getTheme().getFonts().getPointLabelFont();
   }

   protected PaintColor getBaseColor() {
      return PaintColor.DEFAULT_EVENT;
   }

   public PaintColor computeEventColor(final boolean inContext, final boolean visible,
      final boolean selectedOrHovered) {
      // The base colour is resolved with a false flag. For in-context points it is blended toward
      // HIGHLIGHT with factor 0.75.
      final PaintColor color = EventColors.resolve(getBaseColor(), false);
      if (inContext) {
         return color.blend(PaintColor.HIGHLIGHT, 0.75f);
      }
      return color;
   }

   public PaintColor resolveEventColor(final boolean isVisible, final boolean inContext,
      final boolean selectedOrHovered) {
      // paintPoint passes its inContext flag as the first argument, so in-context points get the
      // blended colour as outline and the rest get UNSELECTED_OUTLINE.
      if (isVisible) {
         return computeEventColor(isVisible, selectedOrHovered, inContext);
      }
      return PaintColor.UNSELECTED_OUTLINE;
   }

   protected ColorSet getBackgroundTheme(final boolean selectedRange) {
      final LaneTheme theme = getLaneTheme();
      // Hover takes priority over the selected-range colours.
      if (isHovered()) {
         return theme.getHoveredColors();
      }
      if (selectedRange) {
         return theme.getSelectedColors();
      }
      return theme.getDefaultColors();
   }

   protected abstract boolean isSelectable(AutomationPoint p0, SelectionContext p1);

   protected boolean isSelectableIn(final AutomationPoint value, final SelectionContext context) {
      // Looks up the event record for the point under the parameter context's scope key, then
      // tests it against the lane's own current selection context.
      assert Checks.verifyNotNull(useAnalyzedRootF0 != null);
      final EventRecord eventRecord = useAnalyzedRootF0.lookup(value,
         context.getScope().getKey());
      return getSelectionContext().contains(eventRecord);
   }

   public AutomationDisplayMode getPointType() {
      return pointType;
   }

   public void setVisible(final boolean visible) {
      this.visible = visible;
   }

   public boolean isHovered() {
      return hovered;
   }

   /**
    * Starts as true from the constructor, which makes drawMarkerPoint show hover outlines until
    * this is cleared.
    */
   public void setHovered(final boolean hovered) {
      this.hovered = hovered;
   }

   public void setVisibilityFilter(final EventInteraction visibilityFilter) {
      this.visibilityFilter = visibilityFilter;
   }
}
