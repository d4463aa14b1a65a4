/*
 * Paints clip items on a timeline lane and answers hit tests for them, building on
 * BaseTimelineItem. The constructor picks a lane style and label font from the layout's theme,
 * depending on whether the layout is large, and sets markerOffset. That header-band height later
 * places the marker line, gates the labels, sizes the header tick line and limits the hit-test
 * bounds. paintClipContent is the main entry: it draws the marker line, an optional outline,
 * labels and icons through paintLabels, segment highlights when contentOffset is set, and index or
 * follow markers for clips with content. The fill overrides save the graphics state and the
 * outline overrides restore it, so each fill call has to be followed by its outline call.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.document.core.master.AutomationTrack;
import com.drarovan.flt.document.core.master.ContentIndex;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.widget.core.timeline.TimeConverter;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineLayout;
import com.drarovan.graphics.FillRule;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.LinearGradient;
import com.drarovan.graphics.StrokeCap;
import com.drarovan.graphics.StrokeStyle;
import com.drarovan.graphics.TextFont;

import java.util.Collection;
import java.util.EnumSet;

public class TimelineClipPainter extends BaseTimelineItem {

	/**
	 * Starts at NO, so no follow marker is painted until setFollowMode changes it.
	 */
	protected FollowMode followMode = FollowMode.NO;
	/**
	 * Height of the header band from the clip's top, in the same units as the pixel values passed
	 * to gc.addRect. It is mutable through setMarkerOffset, and 0 turns off the marker line and
	 * the label text.
	 */
	private int markerOffset;
	private final LaneType lane;
	private final TextFont labelStyle;
	private final boolean compact;
	/**
	 * Holds slots rather than clips: paintLabels looks up clip.getSlot() here to choose a lighter
	 * multi-play icon.
	 */
	private final Collection selectedClips;
	/**
	 * Passed to MarkerPainter as the marker number while follow mode is active.
	 */
	private int followFrame = 0;
	private final boolean isLarge;

	public TimelineClipPainter(final GraphicsContext graphics, final TimelineLayout laLo, final TimelineContext context,
			final PaintContext paintContext, final Collection selectedClips,
			final IntRectangle belt, final boolean compact) {
		// Passes null, 0L and the small header height to the base class, independent of the
		// compact flag.
		super(graphics, laLo, context, paintContext, belt, null, 0L,
				laLo.getSmallHeaderHeight());
		// Compact painters use the small header height and others use the full header height, so
		// the band's size follows the layout's two header sizes.
		this.markerOffset = (int) (compact ? laLo.getSmallHeaderHeight() : laLo.getHeaderHeight());
		this.compact = compact;
		final LaneStyles laneStyles = this.getTimeline().getTheme().getLaneStyles();
		this.isLarge = hasGroupedLane(laLo);
		// Large layouts get largeLane(); otherwise the lane is whatever
		// laneStyles.isAnalyzedBpmAvailable() returns, and the label font is derived from that
		// choice.
		this.lane = this.isLarge ? laneStyles.largeLane() : laneStyles.isAnalyzedBpmAvailable();
		this.labelStyle = this.getTimeline().getFonts().fontFor(this.lane, this.getTimeline());
		this.selectedClips = selectedClips;
	}

	private static boolean hasGroupedLane(final TimelineLayout laLo) {
		return laLo.isLargeLayout();
	}

	public void setMarkerOffset(final int offset) {
		this.markerOffset = offset;
	}

	/**
	 * offsetValueAt always returns this value, so overriding it shifts every offset a subclass
	 * reports.
	 */
	protected int baseOffset() {
		return 0;
	}

	@Override
	protected double valueAt(final Object itemId, final double ticks) {
		return super.valueAt(itemId, ticks);
	}

	@Override
	protected double offsetValueAt(final Object valueSource, final double log, final ValueCurve logarithm,
			final ClipItem clip) {
		return baseOffset();
	}

	@Override
	public void paintShapeFill(final double x2, final double top, final FillShape belt) {
		super.paintShapeFill(x2, top, belt);
		this.applyRoundStroke();
	}

	@Override
	public void paintShapeOutline(final double x2, final double top, final FillShape belt) {
		this.restoreCanvas();
		super.paintShapeOutline(x2, top, belt);
	}

	@Override
	public void paintRectFill(final double x2, final double top, final RectShape shape) {
		super.paintRectFill(x2, top, shape);
		this.applyRoundStroke();
	}

	@Override
	public void paintRectOutline(final double x2, final double top, final RectShape shape) {
		this.restoreCanvas();
		super.paintRectOutline(x2, top, shape);
	}

	/**
	 * Paired with restoreCanvas: each save here must be popped by a later outline call, or the
	 * graphics state stack grows. With no graphics context both methods do nothing.
	 */
	private void applyRoundStroke() {
		final GraphicsContext gc = this.getGraphics();
		if (gc != null) {
			gc.save();
			gc.setLineCap(StrokeCap.ROUND);
			gc.setStrokeStyle(StrokeStyle.LINE);
		}
	}

	private void restoreCanvas() {
		final GraphicsContext gc = this.getGraphics();
		if (gc != null) {
			gc.restore();
		}
	}

	/**
	 * The doubles are positional. x1 and x21 give the horizontal pixel extent, outlineStyle the
	 * top and row the height of the clip box. x2 and y2 are a start and a length that toX converts
	 * to pixels later.
	 */
	@Override
	protected void paintClipContent(final ClipItem clip, final GraphicsContext gc, final PaintColor backgroundColor,
			final double x2, final double y2, final double width, final double fillColor, final double rule,
			final double outlineColor, final double outlineStyle, final double dy, final double row, final double x1,
			final double x21, final boolean contentOffset, final boolean effectiveSelected, final boolean focused,
			final boolean hoveredColor, final double hoveredOutlineColor, final double dc, final double dw) {
		final boolean noteOnly = clip.isNoteClip();
		// The coordinates are truncated to whole numbers. The copy below forces width and height
		// to at least 1, so a zero-width clip still gets a valid text clip region.
		final DoubleRectangle belt = new DoubleRectangle((long) x1, (long) outlineStyle, (long) (x21 - x1), (long) row);
		final DoubleRectangle clampedBounds = new DoubleRectangle(belt.getX(), belt.getY(),
				Math.max(1.0, belt.getWidth()), Math.max(1.0, belt.getHeight()));
		final PaintColor itemColor = this.getItemColor(clip);
		final PaintColor color = ClipStyles.frameColor(this.getTimeline(), itemColor, noteOnly, effectiveSelected,
						focused, this.isPreview());
		// Draws a one-pixel line at the bottom of the header band; a markerOffset of 0 skips it.
		if (this.markerOffset > 0) {
			gc.setColor(ClipStyles.markerLineColor());
			gc.addRect(x1, belt.getY() + this.markerOffset, x21 - x1, gc.pixels(1L));
			gc.fill();
		}
		// Either focus or selection gives an outline, and the extra thick inner ring is added only
		// outside preview.
		if (this.shouldDrawMarker(focused, effectiveSelected)) {
			this.paintOutline(gc, color, belt, !this.isPreview(), clip, itemColor);
		}
		this.paintLabels(clip, gc, x2, y2, outlineStyle, row, x21, effectiveSelected, focused,
				noteOnly, clampedBounds);
		// Darkens a one-pixel strip at the snapped hoveredOutlineColor position across the header
		// band. The highlights are then confined below the band: with outlineStyle 40, row 60 and
		// markerOffset 16 they cover y 56 to 100.
		if (contentOffset) {
			final long onePixel = gc.pixels(1L);
			final double x3 = TimeConverter.snapUp(hoveredOutlineColor, onePixel);
			gc.addRect(x3, outlineStyle, onePixel, this.markerOffset);
			gc.setColor(PaintColor.DARK.withAlpha(0.2f));
			gc.fill();
			if (!ClipStyles.highlightsDisabled()) {
				this.paintSegmentHighlights(gc, x2, y2, width, fillColor, rule, outlineColor,
					outlineStyle + this.markerOffset, dy, row - this.markerOffset, effectiveSelected,
					hoveredOutlineColor, dc, dw);
			}
		}
		if (clip instanceof ClipWithContent) {
			// Content clips require an EventSink container and an AutomationTrack target;
			// otherwise these casts throw ClassCastException.
			final EventSink sink = (EventSink) this.getContainer();
			final AutomationTrack track = (AutomationTrack) clip.getTarget();
			if (effectiveSelected) {
				if (sink.getSource() instanceof ContentIndex contentIndex) {
					final int index = contentIndex.indexOf(track);
					// Only positive indices get a numbered marker, so the first entry in the index
					// is left unmarked.
					if (index > 0) {
						gc.setFont(this.getTimeline().getFonts().markerFont(this.getTimeline()));
						MarkerPainter.paintMarker(this.getTimeline(), gc, belt, itemColor, index, true);
					}
				}
			} else if (focused) {
				final int index = 0;
				gc.setFont(this.getTimeline().getFonts().markerFont(this.getTimeline()));
				// A focused but unselected clip shows the follow frame only in a follow mode other
				// than NO; the last argument is true for FOLLOW alone.
				if (this.followMode != FollowMode.NO) {
					MarkerPainter.paintMarker(this.getTimeline(), gc, belt, itemColor, this.followFrame,
							this.followMode == FollowMode.FOLLOW);
				}
			}
		}
	}

	/**
	 * start, length, offset, phase and step are in the units toX converts, while left, top, width
	 * and height are pixels. Nothing is drawn unless step is wider than four grid minimum steps.
	 * Segments begin at start + phase - offset and stop before the smaller of visibleEnd and start
	 * + length. For example, start 0, phase 2, offset 0, step 4 and length 10 gives segments at 2
	 * and 6.
	 */
	protected void paintSegmentHighlights(final GraphicsContext gc, final double start, final double length,
			final double offset, final double phase, final double step, final double left, final double top,
			final double width, final double height, final boolean selected, final double playPosition,
			final double visibleStart, final double visibleEnd) {
		final double segmentWidth = this.getView().getGrid().getMinStep() * 4.0;
		final double right = left + width;
		final long onePixel = gc.pixels(1L);
		if (segmentWidth < step) {
			final double barRight = Math.min(visibleEnd, start + length);
			for (double barX = start + phase - offset; barX < barRight; barX += step) {
				// Each segment's edges are snapped outward to whole pixels and then clipped to
				// left..right. Segments that fall fully outside give tw <= 0 and are skipped.
				final double xl = TimeConverter.snapDown(this.toX(barX), onePixel);
				final double xr = TimeConverter.snapUp(this.toX(barX + step), onePixel);
				final double tl = Math.max(xl, left);
				final double tw = Math.min(xr, right) - tl;
				if (tw > 0.0) {
					// The gradient spans the unclipped segment, so a clipped segment keeps its
					// shading position. It runs light at the left edge to dark at the right and is
					// disposed after each fill.
					final LinearGradient gr = gc.createLinearGradient(xl, 0.0, xr, 0.0);
					gr.addColorStop(0.0, PaintColor.LIGHT.withAlpha(0.12f));
					gr.addColorStop(0.4, PaintColor.LIGHT.withAlpha(0f));
					gr.addColorStop(0.6, PaintColor.DARK.withAlpha(0f));
					gr.addColorStop(1.0, PaintColor.DARK.withAlpha(0.12f));
					gc.setGradient(gr);
					gc.addRect(tl, top, tw, height);
					gc.fill();
					gr.dispose();
				}
			}
		}
	}

	/**
	 * True when either flag is set; the argument order differs between callers.
	 */
	protected boolean shouldDrawMarker(final boolean selected, final boolean highlighted) {
		return selected || highlighted;
	}

	/**
	 * From paintClipContent, width and fillColor arrive as the start and length in toX units, and
	 * rule is the pixel top used for icons. clipContents, effectiveSelected and odd carry
	 * selected, focused and noteOnly, and they reach textColor in the order noteOnly, selected,
	 * focused.
	 */
	private void paintLabels(final ClipItem clip, final GraphicsContext gc, final double width, final double fillColor,
			final double rule, final double outlineColor, final double outlineStyle, final boolean clipContents,
			final boolean effectiveSelected, final boolean odd, final DoubleRectangle bounds) {
		// Text needs a header band taller than 10 pixels; otherwise only the onset icon may
		// appear.
		final int showText = (this.markerOffset > gc.pixels(10L)) ? 1 : 0;
		final long onePixel = gc.pixels(1L);
		final long twoPixels = gc.pixels(2L);
		final long threePixels = gc.pixels(3L);
		final double secondsPerBar = this.secondsPerBar();
		final double xStart = TimeConverter.snapDown(this.toX(width), secondsPerBar);
		final double loopLength = (clip instanceof ResizableItem) ? Math.max(0.0, ((ResizableItem) clip).getStartOffset()) : 0.0;
		final double endTrim = (clip instanceof ResizableItem) ? Math.max(0.0, ((ResizableItem) clip).manualBpm()) : 0.0;
		final double xLoopStart = TimeConverter.snapDown(this.toX(width + loopLength), secondsPerBar);
		final double xr = TimeConverter.snapUp(this.toX(width + fillColor), secondsPerBar);
		final double xEnd = TimeConverter.snapUp(this.toX(width + fillColor - endTrim), secondsPerBar);
		final double availableWidth = xr - xStart;
		// Fades the name in as the clip widens: (available - 16) / 12 clamped to 0..1. At one unit
		// per scaled pixel, 22 units of width gives alpha 0.5, and 16 or less hides the name.
		final double candidateNameWidth = (availableWidth - this.scaledPixels(16L)) / this.scaledPixels(
				12L);
		final double candidateSpacing = (availableWidth - this.scaledPixels(8L)) / this.scaledPixels(
				3L);
		final float markerSpacing = (float) MathUtils.clamp(candidateSpacing, 0.0, 1.0);
		final float nameAlpha = (float) MathUtils.clamp(candidateNameWidth, 0.0, 1.0);
		final double scale = this.getScale();
		final PaintColor itemColor = this.getItemColor(clip);
		final PaintColor color = ClipStyles.textColor(this.getTimeline(), itemColor, odd, clipContents,
						effectiveSelected);
		boolean multiPlay = false;
		// A slot holding more than one piece of content gets the multi-play icon.
		if (clip.getSlot().getContent().getCount() > 1) {
			multiPlay = true;
		}
		final double textStart = xStart + threePixels;
		// Vertical text offset within the band. Compact painters use 0.75 of markerOffset (16
		// gives 12), and others use 18 or 12 scaled units for large or normal lanes.
		final double bottomBiasY = (this.compact ? (this.markerOffset * 0.75)
				: ((double) (this.isLarge ? 18 : 12) * scale));
		// Icons sit halfway down that offset below the clip top.
		final double iconY = rule + bottomBiasY * 0.5;
		double asXEnd = xr - twoPixels;
		// The multi icon takes 11 scaled pixels at the right edge when the clip is at least 10
		// pixels wide, and the text and the other icons then end where the icon starts.
		if (multiPlay && availableWidth >= gc.pixels(10L)) {
			final double multiIconX = xr - this.scaledPixels(11L);
			paintMultiIcon(gc, multiIconX, iconY,
					(this.selectedClips.contains(clip.getSlot()) ? PaintColor.LIGHT : PaintColor.NEUTRAL),
					PaintColor.DARK);
			asXEnd = multiIconX;
		}
		final double top = bounds.getY();
		if (nameAlpha > 0.05 && showText != 0) {
			final DoubleRectangle textClip = bounds.copy();
			// The text region is cut at asXEnd but kept within the bounds, so a negative width
			// means no room and skips drawing.
			textClip.setMaxX(MathUtils.clamp(asXEnd, textClip.getX(), textClip.getMaxX()));
			if (textClip.getWidth() > 0.0) {
				gc.save();
				// save and the restore at the end of this block limit the clip region to the label
				// text and icons.
				gc.setFillRule(FillRule.EVEN_ODD);
				gc.addRectangle(textClip);
				gc.clip();
				// While recording, a fixed glyph replaces the clip name.
				final String name = clip.isRecording() ? "●" : clip.getName();
				gc.setFont(this.labelStyle);
				final PaintColor labelColor = color.withAlpha(nameAlpha);
				final double ltY = top + bottomBiasY - 3.0 * scale;
				if (!name.isEmpty()) {
					gc.drawText(textStart, ltY, name, labelColor);
					final double lx = textStart + (gc.measureText(name).getWidth() + gc.pixels(3L));
					// A second, dimmer text follows the name only when there is no subtitle. It
					// fades in by the same 16/12 rule, applied to the room left after the name, at
					// alpha 0.7 times that fraction.
					if (clip.getSubtitle().isEmpty()) {
						final double nameAlphaRaw = MathUtils.clamp01((textClip.getMaxX() - lx - this.scaledPixels(16L))
								/ this.scaledPixels(12L));
						if (nameAlphaRaw > 0.0) {
							String text;

							// Modules show their device definition title; other clips show the
							// target's display name.
							if (clip instanceof Module) {
								text = ((Module) clip).getDevice().getDefinition().getTitle();
							} else {
								text = clip.getTarget().getDisplayName();
							}
							gc.drawText(lx, ltY, text,
									labelColor.withAlpha(0.7f * (float) nameAlphaRaw));
						}
					}
				}
				if (clip instanceof ResizableItem) {
					final LoopRange loop = ((ResizableItem) clip).getLoop();
					// The loop icon appears when the loop has a positive offset or repeats more
					// than once, and it is drawn 12 pixels left of the text end.
					final boolean hasLoop = loop.getOffset() > 0 || loop.getRepeatCount() > 1;
					if (hasLoop) {
						gc.setColor(labelColor.withAlpha(nameAlpha));
						paintLoopIcon(gc, Math.round(asXEnd - gc.pixels(12L)), iconY);
						gc.fill();
					}
				}
				// Modules with analysed onsets get a font glyph 9 pixels left of the text end, one
				// pixel below the name baseline.
				if ((clip instanceof Module) && ((Module) clip)
						.isAnalyzedOnsetsAvailable()) {
					final long iconX = Math.round(asXEnd - gc.pixels(9L));
					final String icon = "\ue00d";
					gc.setFont(this.labelStyle);
					gc.drawText(iconX, ltY + onePixel, icon, labelColor);

				}
				gc.restore();
			}
		} else if (showText == 0 && nameAlpha > 0.05) {
			if ((clip instanceof Module) && ((Module) clip)
					.isAnalyzedOnsetsAvailable()) {
				final String icon = "\ue00d";
				gc.setFont(this.labelStyle);
				final PaintColor labelColor = color.withAlpha(nameAlpha);
				gc.drawText(Math.round(asXEnd - gc.pixels(9L)), top
						+ bottomBiasY - 3.0 * scale + onePixel, icon, labelColor);
			}
		}
	}

	/**
	 * Builds a U shape: two stems 3 pixels long joined by curves that dip d = 2 × pixel ratio
	 * below the base. strokePreserve keeps the path, so the 3-pixel outline is drawn first and the
	 * thinner coloured stroke lies on top. The centre shifts by half a unit when the pixel ratio
	 * is below 2.
	 */
	public static void paintMultiIcon(final GraphicsContext gc, final double x, final double y, final PaintColor color,
			final PaintColor outline) {
		final double d = 2.0 * gc.getPixelRatio();
		final double x2 = x + gc.pixels(6L) + ((gc.getPixelRatio() < 2.0) ? -0.5 : 0.0);
		final double iconY = y + gc.pixels(1L);
		final double stemLength = gc.pixels(3L);
		final double sx = x2 - d;
		final double ex = x2 + d;
		gc.moveTo(sx, iconY - stemLength);
		gc.lineTo(sx, iconY);
		gc.curveTo(sx, iconY, sx, iconY + d, x2, iconY + d);
		gc.curveTo(x2, iconY + d, ex, iconY + d, ex, iconY);
		gc.lineTo(ex, iconY - stemLength);
		gc.setColor(outline);
		gc.setLineWidth(gc.pixels(3L));
		gc.strokePreserve();
		gc.setColor(color);
		gc.setLineWidth(gc.getPixelRatio());
		gc.stroke();
	}

	/**
	 * Only adds a path, so the caller sets the colour and fills. width is the x position and
	 * fillColor the baseline y. With a 3-unit pixel size the rectangles are (x, y-3, 6, 3), (x+6,
	 * y, 3, 3) and (x+9, y-3, 3, 3), a stepped outline.
	 */
	public static void paintLoopIcon(final GraphicsContext gc, final double width, final double fillColor) {
		final long threePixels = gc.pixels(3L);
		gc.addRect(width, fillColor - threePixels, 2 * threePixels, threePixels);
		gc.addRect(width + 2 * threePixels, fillColor, threePixels, threePixels);
		gc.addRect(width + 3 * threePixels, fillColor - threePixels, threePixels, threePixels);
	}

	protected void paintOutline(final GraphicsContext gc, final PaintColor outlineColor, final DoubleRectangle bounds,
			final boolean thick, final ClipItem clip, final PaintColor itemColor) {
		final long lineWidth = gc.pixels(1L);
		gc.setLineWidth(lineWidth);
		// Each rectangle is inset by half its line width so the stroke stays inside bounds. The
		// corner set depends on whether the box is exactly the header band's height.
		final double radius = this.cornerRadius(bounds.getWidth());
		final EnumSet corners = ClipStyles.cornersFor(this.markerOffset == bounds.getHeight(), clip);
		// Thick mode adds a ring inset by three line widths, with 0.7 of the corner radius,
		// stroked before the outer outline so the outer one stays on top.
		if (thick) {
			final long wid = 3L * lineWidth;
			gc.roundedRectangle(bounds.getX() + wid * 0.5, bounds.getY() + wid * 0.5,
				bounds.getWidth() - wid, bounds.getHeight() - wid, radius * 0.7, corners);
			gc.setStrokeColor(ClipStyles.thickOutlineColor());
			gc.stroke();
		}
		gc.roundedRectangle(bounds.getX() + lineWidth * 0.5, bounds.getY() + lineWidth * 0.5,
				bounds.getWidth() - lineWidth, bounds.getHeight() - lineWidth, radius, corners);
		gc.setStrokeColor(outlineColor);
		gc.stroke();
	}

	/**
	 * Draws a triangle 6 pixels wide and 3 high whose base sits at y2 + width. It is raised one
	 * pixel when either flag makes shouldDrawMarker true and is filled light when rule is set. A
	 * line follows down the header band at alpha 0.5 or 0.2 depending on fillColor.
	 */
	@Override
	protected void paintHeaderTick(final GraphicsContext gc, final PaintColor color, final double x2, final double y2,
			final double width, final boolean fillColor, final boolean rule, final boolean outlineColor) {
		final long length = gc.pixels(3L);
		final long height = gc.pixels(3L);
		final double y1 = y2 + width
				- (this.shouldDrawMarker(rule, outlineColor) ? gc.pixels(1L) : 0L);
		final double tx = x2 + 0.5;
		gc.moveTo(tx, y1 - height);
		gc.lineTo(tx - length, y1);
		gc.lineTo(tx + length, y1);
		gc.closePath();
		gc.setColor(rule ? PaintColor.LIGHT : color);
		gc.fill();
		gc.drawVerticalLine(x2, y2, this.markerOffset, PaintColor.DARK.withAlpha(fillColor ? 0.5f : 0.2f),
				1);
	}

	/**
	 * With usesDefaultBounds true the base test applies; a subclass that returns false tests only
	 * the header band from boundsFor.
	 */
	@Override
	public boolean hitTestPoint(final ClipItem clip, final double log, final double x2, final DoublePoint point) {
		if (this.usesDefaultBounds()) {
			return super.hitTestPoint(clip, log, x2, point);
		}
		final DoubleRectangle bounds = this.boundsFor(clip, log, x2);
		return bounds.contains(point);
	}

	@Override
	public boolean hitTestRect(final ClipItem clip, final double log, final double x2, final DoubleRectangle area) {
		if (this.usesDefaultBounds()) {
			return super.hitTestRect(clip, log, x2, area);
		}
		final DoubleRectangle bounds = this.boundsFor(clip, log, x2);
		// A degenerate box cannot intersect anything, so it hits only when the area contains its
		// top-left corner.
		if (bounds.getWidth() <= 0.0 || bounds.getHeight() <= 0.0) {
			return area.containsPoint(bounds.getX(), bounds.getY());
		}
		return bounds.intersects(area);
	}

	protected boolean usesDefaultBounds() {
		return true;
	}

	/**
	 * Cuts the item bounds to the header band height by setting it on the rectangle that
	 * getItemBounds returned.
	 */
	protected DoubleRectangle boundsFor(final ClipItem clip, final double log, final double x2) {
		final DoubleRectangle yoke = this.getItemBounds(clip, log, x2);
		yoke.setHeight(this.markerOffset);
		return yoke;
	}

	/**
	 * Reads the base model through super, because getModel is overridden to return this method's
	 * result.
	 */
	public TimelineLayout getTimeline() {
		return (TimelineLayout) super.getModel();
	}

	/**
	 * Sets the mode and frame together, so the marker number always matches the current mode.
	 */
	public void setFollowMode(final FollowMode followMode, final int followingFrame) {
		this.followMode = followMode;
		this.followFrame = followingFrame;
	}

	@Override
	public ChildWindow getModel() {
		return this.getTimeline();
	}
}
