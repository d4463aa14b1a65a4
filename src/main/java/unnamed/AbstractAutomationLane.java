/*
 * Draws one automation lane on a timeline and forwards the paint and playback callbacks to an
 * AutomationTickMapper built around this lane. Each segment is drawn in one of two ways. An
 * enabled lane draws it as a line into a paint batch. A disabled lane draws it as a translucent
 * band between the segment and a zero line taken from the parameter's default position. Successive
 * drawSegment calls share lastY and previousSplit so that a vertical connector can join value
 * jumps. A formatter set in beginClip and cleared in endClip supplies the label text, and the
 * line, hover and fill colors are cached and recomputed by updateColors.
 */
package unnamed;

import com.drarovan.base.geom.Bounds;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LineSegment;
import com.drarovan.flt.widget.core.timeline.EventsSkin;
import com.drarovan.flt.widget.core.timeline.TimeAxis;
import com.drarovan.flt.widget.core.timeline.interaction.EventInteraction;
import com.drarovan.flt.widget.theme.LaneTheme;
import com.drarovan.flt.widget.theme.Theme;
import com.drarovan.graphics.FontExtents;
import com.drarovan.graphics.FontFace;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.TextExtents;

import java.util.function.Function;

/**
 * Subclasses supply the base color and the rules that turn it into line and fill colors; hover and
 * selection state default to false.
 */
public abstract class AbstractAutomationLane extends AbstractLane {

   private final AutomationTickMapper tickMapper;
   /**
    * Chosen once in the constructor from the initial disabled flag: batch 0 for a disabled lane,
    * batch 1 otherwise.
    */
   private final PaintBatch lineRenderer;
   /**
    * Y where the previous segment ended. It starts at 0.0; after resetLastY it is NaN, which means
    * there is no previous segment and so no connector is drawn.
    */
   protected double lastY;
   private boolean disabled;
   private AutomationOverrideSource overrideSource;
   private EventInteraction interaction;
   /**
    * The three colors stay null until updateColors runs, and paintAutomation triggers that lazily.
    */
   private PaintColor lineColor;
   private PaintColor hoverColor;
   private PaintColor fillColor;
   /**
    * True when the previous segment was drawn as a staircase, which suppresses the connector at
    * the start of the next one.
    */
   private boolean previousSplit;
   private long leftInset;
   private long rightInset;
   /**
    * Non-null only between a beginClip whose tag is a ValueTag and the matching endClip.
    */
   private ValueFormatter valueFormatter;
   private boolean initialized;

   private long resolveLeftInset(final GraphicsContext gfx) {
      return leftInset;
   }

   private long resolveRightInset(final GraphicsContext gfx) {
      return rightInset;
   }

   public AbstractAutomationLane(final GraphicsContext provider, final ChildWindow window, final TimeAxis verticalTimeAxis,
      final EventsSkin eventsSkin, final SelectionContext context, final Bounds bounds, final boolean selected,
      final EventInteraction interaction, final boolean disabled, final LaneModel model, final long id, final int height,
      final LaneTheme theme) {
      super(provider, window, verticalTimeAxis, eventsSkin, context, bounds, selected, model, id, height,
         theme);
      this.disabled = disabled;
      this.interaction = interaction;
      this.tickMapper = new AutomationTickMapper(this);
      // Insets are in device-scaled pixels, for example 4 and 8 at scale 2, and they pad the label
      // text.
      leftInset = provider.scaled(2L);
      rightInset = provider.scaled(4L);
      lineRenderer = provider.getPaintBatch(getLineIndex(disabled));
   }

   @Override
   public void paintAutomation(final double x, final double y, final double width, final double height, final Clip clip) {
      // updateColors(true) also marks the lane initialized, which flips
      // ensureAnalyzedAmplitudeEnvelopeAvailable to false.
      if (lineColor == null || fillColor == null) {
         updateColors(true);
      }
      tickMapper.paintAutomation(x, y, width, height, clip);
   }

   @Override
   public void automationBeforeStartPointWillBePlayedBack(final AutomationPoint startPoint, final double offset,
      final double startX, final double startTick) {
      tickMapper.automationBeforeStartPointWillBePlayedBack(startPoint, offset, startX, startTick);
   }

   @Override
   public void automationWillBePlayedBack(final AutomationPoint automationPoint, final AutomationPoint nextPoint, final double tick) {
      tickMapper.automationWillBePlayedBack(automationPoint, nextPoint, tick);
   }

   @Override
   public void automationSegmentWillBePlayedBack(final AutomationPoint start, final AutomationPoint end, final double startTick,
      final double endTick, final double relativeStartX) {
      tickMapper.automationSegmentWillBePlayedBack(start, end, startTick, endTick, relativeStartX);
   }

   @Override
   public void automationAfterEndPointWillBePlayedBack(final AutomationPoint point, final double x,
      final double startTick, final double mode) {
      tickMapper.automationAfterEndPointWillBePlayedBack(point, x, startTick, mode);
   }

   protected double computeLineWidth(final boolean isHovered) {
      // For example, at pixel scale 2 this gives 6 for a hovered line and 3 otherwise.
      return (isHovered ? 3 : 1.5) * getPixelScale();
   }

   /**
    * Null keeps solid lines in the paint batch. A non-null pattern makes drawLine build a path
    * instead, which endClip strokes once.
    */
   protected double[] getDashPattern(final boolean hovered) {
      return null;
   }

   @Override
   public void beginClip(final Clip clip, final double x, final double y, final double width, final int depth) {
      super.beginClip(clip, x, y, width, depth);
      // Clips without a ValueTag leave the formatter null, so labels fall back to the point's
      // toString.
      if (clip.getTag() instanceof ValueTag valueTag) {
         valueFormatter = new ValueFormatter(valueTag);
      }
   }

   @Override
   public void endClip(final Clip clip, final double x, final double y, final double width, final int depth) {
      super.endClip(clip, x, y, width, depth);
      // The path collected by the dashed branch of drawLine is stroked here with the non-hovered
      // color and width.
      final double[] dashPattern = getDashPattern(false);
      final GraphicsContext gfx = getGraphics();
      if (dashPattern != null && gfx != null) {
         gfx.setColor(adjustColor(computeLineColor(isHovered(), isSelected(), false,
            getBaseColor(), isInitialized())));
         gfx.setLineWidth(computeLineWidth(false));
         gfx.setDash(dashPattern);
         gfx.stroke();
      }
      // Cleared so that a later clip without a ValueTag cannot reuse this clip's formatter.
      valueFormatter = null;
   }

   private void drawSegment(final GraphicsContext gfx, final double startTick, final double minY,
      final double endTick, final double maxY, final boolean staircaseStyle, final TrackContext2 context,
      final boolean hovered) {
      // A reversed range draws nothing and leaves lastY and previousSplit untouched.
      if (endTick < startTick) {
         return;
      }
      final double x1 = alignToPixel(startTick);
      final double x2 = alignToPixel(endTick);
      if (isDisabled()) {
         drawFilledSegment(gfx, x1, minY, x2, maxY, staircaseStyle, hovered, context);
      } else {
         drawLine(gfx, x1, minY, x2, maxY, staircaseStyle, hovered, context);
      }
      // Recorded so that the next segment can draw a connector if it starts at a different y.
      lastY = maxY;
      previousSplit = staircaseStyle;
   }

   protected void drawLine(final GraphicsContext gfx, final double x1, final double y1, final double x2, final double y2,
      final boolean staircaseStyle, final boolean hovered, final TrackContext2 context) {
      getLineIndex(false);
      // Dashed mode only extends the current path and leaves the stroke to endClip.
      if (getDashPattern(hovered) != null) {
         gfx.lineTo(x1, y1);
         if (staircaseStyle) {
            gfx.lineTo(x2, y1);
         }
         gfx.lineTo(x2, y2);
      } else {
         assert Checks.verify(!disabled);
         PaintBatch renderer = lineRenderer;
         PaintColor color = hovered ? hoverColor : lineColor;
         float width = (float) computeLineWidth(hovered);
         float widthNormal = (float) computeLineWidth(false);
         final double lastY = this.lastY;
         // For example, if the previous segment ended at y=40 and this one starts at y1=25 with no
         // staircase before it, a line from (x1,25) to (x1,40) is drawn in lineColor at normal
         // width.
         if (!Double.isNaN(lastY) && lastY != y1 && !previousSplit) {
            // Draw vertical line if previous value was different and not drawn
            // as staircase
            renderer.drawLine(x1, y1, x1, lastY, lineColor, widthNormal);
         }
         // The staircase holds y1 across the whole segment, so the step to y2 is not drawn here.
         if (staircaseStyle) {
            renderer.drawLine(x1, y1, x2, y1, color, width);
         } else {
            renderer.drawLine(x1, y1, x2, y2, color, width);
         }
      }
   }

   protected void drawFilledSegment(final GraphicsContext gfx, final double x1, final double y1, final double x2,
      final double y2, final boolean staircaseStyle, final boolean hovered, final TrackContext2 context) {
      getBaseColor();
      isHovered();
      isSelected();
      isInitialized();
      final TrackContext2 laneContext = getTrackContext();
      LineSegment line = new LineSegment(x1, y1, x2, y2);
      getLineIndex(true);
      assert Checks.verify(disabled);
      PaintBatch renderer = lineRenderer;
      // The band is drawn toward this zero line, not toward the lane edge.
      double zeroYValue = computePosition(laneContext);
      double normalizeScale = 1.0 / getLaneHeight();
      // Fill opacity grows with the distance from the zero value line
      Function<Double, PaintColor> fillColor = d -> {
         // For example, with a lane height of 100 a y that is 50 pixels from the zero line gets
         // alpha 0.3 + 0.7 × 0.5 = 0.65, and a distance of 100 gives 1.0.
         return this.fillColor.withAlpha((float) (0.3f + 0.7f * Math.abs(d.doubleValue() - zeroYValue) * normalizeScale));
      };
      if (staircaseStyle) {
         float w = (float) (x2 - x1);
         float h = (float) Math.abs(zeroYValue - y1);
         // A zero-width step, or a step lying exactly on the zero line, draws nothing.
         if (w > 0 && h > 0) {
            double ys = Math.min(y1, zeroYValue);
            double yt = Math.max(y1, zeroYValue);
            renderer.fillBand(x1, ys, yt, x2, ys, yt, fillColor);
         }
      } else {
         // Example: y1=20, y2=80 and zero=50. The first band narrows from 20..50 at x1 to the
         // single point 50 at crossX, and the second widens from there to 50..80 at x2.
         if ((y2 > zeroYValue) != (y1 > zeroYValue)) {
            // Segment crosses the zero value line
            double crossX = line.getXAtY(zeroYValue);
            renderer.fillBand(x1, Math.min(y1, zeroYValue), Math.max(y1, zeroYValue), crossX,
               zeroYValue, zeroYValue, fillColor);
            renderer.fillBand(crossX, zeroYValue, zeroYValue, x2, Math.min(y2, zeroYValue),
               Math.max(y2, zeroYValue), fillColor);
         } else {
            // Both ends lie on the same side of the zero line, so one band covers the area between
            // the segment and that line.
            renderer.fillBand(x1, Math.min(y1, zeroYValue), Math.max(y1, zeroYValue), x2,
               Math.min(y2, zeroYValue), Math.max(y2, zeroYValue), fillColor);
         }
      }
   }

   /**
    * Fills the label column over the full lane height, with alpha 0.3 when the point is selected
    * and 0.1 otherwise. The large font is used only when the lane is taller than 13 scaled pixels.
    */
   private void drawLabel(final GraphicsContext gfx, final double startX, final double endX, final double minY,
      final AutomationPoint value, final boolean staircaseStyle) {
      final ChildWindow window = getWindow();
      final Theme theme = (Theme) window.getTheme();
      final boolean dragging = isSelected();
      final boolean hovered = isPointSelected(value);

      final PaintColor backgroundColor = adjustColor(computeLineColor(hovered, dragging, staircaseStyle,
         getBaseColor(), isInitialized()));
      final FontStyle labelType = getLaneHeight() > scaledSize(13L)
         ? theme.getFonts().getLargeFont()
         : theme.getFonts().getSmallFont();
      final FontFace font = window.getFontCache().getFont(labelType, window);
      gfx.rectangle(startX, 0, endX - startX, getLaneHeight());
      gfx.setColor(backgroundColor.withAlpha(hovered ? 0.3f : 0.1f));
      gfx.fill();
      // The text runs from startX plus both insets to endX minus the right inset, which is 6
      // scaled pixels from the left by default.
      final long leftInset = resolveLeftInset(gfx);
      final long rightInset = resolveRightInset(gfx);
      drawLabelText(gfx, value, getThemeColor((hovered) ? "Light Text" : "Medium Light Text"),
         font, labelType.getSize(), startX + leftInset + rightInset,
         endX - rightInset, minY);
   }

   private void drawLabelText(final GraphicsContext gfx, final AutomationPoint value, PaintColor textColor, final FontFace font,
      final float fontSize, final double startX, final double endX, final double minY) {
      double width = endX - startX;
      // Labels 5 pixels wide or narrower are skipped entirely.
      if (width <= 5) {
         // Don't render text if the label width is too small
         return;
      }

      // The clip keeps its vertical bounds and is narrowed to the label's horizontal span, and
      // save/restore undoes it afterwards.
      DoubleRectangle clipRect = gfx.clipBounds();
      clipRect.set(startX, clipRect.getY(), width, clipRect.getHeight());
      gfx.save();
      gfx.addRectangle(clipRect);
      gfx.clip();
      gfx.setColor(textColor);
      gfx.setFont(font);
      String label = valueFormatter != null ? valueFormatter.format(value.getValue(), true, true)
         : value.toString();
      final FontExtents fontExtents = gfx.getFontExtents();
      final TextExtents textExtents = gfx.getTextExtents(label);
      // Subtracting the x bearing makes the glyph ink, not the pen origin, start at startX.
      final double x = startX - textExtents.getXBearing();

      // Shifts the baseline so the text sits around minY; for example, a height of 14 and a
      // descent of 3 put it at minY + 4.
      final double y = minY + fontExtents.getHeight() * 0.5 - fontExtents.getDescent();
      gfx.drawText(x, y, label, textColor);
      gfx.restore();
   }

   protected int getLineIndex(final boolean disabled2) {
      return disabled2 ? 0 : 1;
   }

   /**
    * Y of the fill's zero line. It uses value 0, 1 or 0.5 for the MIN, MAX and CENTER default
    * positions, the tag's default value for any other position, and 0 for non-range tags.
    */
   protected double computePosition(final TrackContext2 context) {
      double position;
      final TimelineTag tag = context.getTag();
      if (tag instanceof RangeParameterTag) {
         final RangeParameterTag defaultValue = (RangeParameterTag) tag;
         if (defaultValue.getDefaultPosition().equals(DefaultPosition.MIN)) {
            position = valueToY(0.0, context);
         } else {
            if (defaultValue.getDefaultPosition().equals(DefaultPosition.MAX)) {
               position = valueToY(1.0, context);
            } else {
               if (defaultValue.getDefaultPosition().equals(DefaultPosition.CENTER)) {
                  position = valueToY(0.5, context);
               } else {
                  position = valueToY(
                     TagValues.getDefaultValue(tag), context);
               }
            }
         }
      } else {
         position = valueToY(0.0, context);
      }
      return position;
   }

   protected long getStartTick() {
      return startTick;
   }

   protected long getEndTick() {
      // The end is exclusive of nothing extra: it is simply start plus length.
      return startTick + tickLength;
   }

   @Override
   protected double getPointX(final Object position, final double cy) {
      // The cast to long truncates the x toward zero before it is returned as a double.
      return (long) computeX(cy);
   }

   @Override
   protected double getLabelX(final Object position, final double cx) {
      return (long) computeX(cx);
   }

   public boolean isDisabled() {
      return disabled;
   }

   /**
    * This changes the branch that drawSegment takes, but the batch picked in the constructor stays
    * the same.
    */
   public void setDisabled(final boolean disabled) {
      this.disabled = disabled;
   }

   public void setInteraction(final EventInteraction interaction) {
      this.interaction = interaction;
   }

   public void setOverrideSource(final AutomationOverrideSource overrideSource) {
      this.overrideSource = overrideSource;
   }

   public abstract PaintColor getBaseColor();

   public boolean isHovered() {
      return false;
   }

   public boolean isSelected() {
      return false;
   }

   /**
    * Recomputes all three cached colors from the current hover and selection state. hoverColor
    * differs from lineColor only in the isHovering flag passed to computeLineColor.
    */
   protected void updateColors(final boolean initialized) {
      this.initialized = initialized;
      final boolean hovered = isHovered();
      final boolean selected = isSelected();
      final PaintColor baseColor = getBaseColor();
      lineColor = adjustColor(
         computeLineColor(hovered, selected, false, baseColor, initialized));
      hoverColor = adjustColor(computeLineColor(hovered, selected, true, baseColor,
         initialized));
      fillColor = adjustColor(computeFillColor(hovered, selected, baseColor, initialized));
   }

   @Override
   protected PaintColor adjustColor(final PaintColor originalColor) {
      return super.adjustColor(originalColor);
   }

   protected abstract PaintColor computeLineColor(boolean hovered, boolean selected, boolean isHovering,
      PaintColor baseColor, boolean initialized);

   protected abstract PaintColor computeFillColor(boolean hovered, boolean selected, PaintColor baseColor,
      boolean initialized);

   /**
    * True only for an enabled lane with an interaction whose target has the very same owner object
    * as the point, and only when the interaction reports the point as affected.
    */
   protected boolean isEventSelected(final AutomationPoint value, final boolean considerSegment) {
      return !disabled && interaction != null
         && interaction.getTarget().getOwner() == value.getOwner() && interaction.isAffected(value,
            considerSegment);
   }

   protected void resetLastY() {
      lastY = Double.NaN;
   }

   public void setLeftInset(final long leftInset) {
      this.leftInset = leftInset;
   }

   public void setRightInset(final long rightInset) {
      this.rightInset = rightInset;
   }

   @Override
   public boolean ensureAnalyzedAmplitudeEnvelopeAvailable() {
      // Returns true until updateColors has run with initialized set to true.
      return !isInitialized();
   }

   public boolean isInitialized() {
      return initialized;
   }
}
