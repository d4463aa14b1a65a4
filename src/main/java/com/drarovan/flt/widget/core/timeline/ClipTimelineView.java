/*
 * Wraps a clip source as a read-only renderable for one lane. The constructor copies the clip's
 * timing, loop range, play start, color and name into the renderer base once. Looped, selected,
 * muted and hidden state are read from the source on every call. Painting checks that the source
 * can paint for this lane and is not hidden, then draws it at the curve offset plus the time
 * offset, using the looped drawing call when needed.
 */
package com.drarovan.flt.widget.core.timeline;

import unnamed.ResizableItem;
import unnamed.TimeRange;
import unnamed.ClipWithContent;
import unnamed.ClipHandle;
import unnamed.TimelineLane;
import unnamed.CanvasContext;
import unnamed.ItemState;
import unnamed.ClipSource;
import unnamed.ClipRendererBase;
import unnamed.PaintStyle;
import unnamed.ClipRenderable;
import unnamed.CanvasHandle;
import unnamed.PaintTarget;
import unnamed.ValueCurve;

public class ClipTimelineView extends ClipRendererBase implements ClipRenderable
{
	private ClipSource source;
	private TimelineLane lane;

	public ClipTimelineView(ClipSource aClip, TimelineLane aLane)
	{
		this.source = aClip;
		this.lane = aLane;
		// Copied once here; unlike the state getters below, these values are not re-read from the
		// source.
		this.setStart(aClip.getStart());
		this.setDuration(aClip.getDuration());
		this.setLoopStart(aClip.getLoopStart());
		this.setLoopLength(aClip.getLoopLength());
		this.setPlayStart(aClip.getPlayStart());
		this.setColor(aClip.getColor());
		this.setName(aClip.getName());
		this.setReadOnly(true);
	}

	public boolean isLooped()
	{
		return this.source.isLooped();
	}

	public boolean isSelected()
	{
		return this.source.isSelected();
	}

	public boolean isMuted()
	{
		return this.source.isMuted();
	}

	public boolean isHidden()
	{
		// Hidden when either the base flag or the source says so.
		return super.isHidden() || this.source.isHidden();
	}

	// Forwards to the 16-argument overload, leaving out the extra scale value
	public void paint(CanvasHandle handle, TimeRange range, ClipWithContent content, PaintStyle style, double y, double height, double timeOffset, double left, double right, double scale, int color, boolean selected, boolean hovered, boolean focused, boolean dimmed, boolean editing, boolean muted)
	{
		this.paint(handle, range, content, style, y, height, timeOffset, left, right, color, selected, hovered, focused, dimmed, editing, muted);
	}

	// Forwards to the 16-argument overload, leaving out the extra scale value
	public void paint(CanvasContext context, ItemState state, ResizableItem item, PaintStyle style, double y, double height, double timeOffset, double left, double right, double scale, int color, boolean selected, boolean hovered, boolean focused, boolean dimmed, boolean editing, boolean muted)
	{
		this.paint(context, state, item, style, y, height, timeOffset, left, right, color, selected, hovered, focused, dimmed, editing, muted);
	}

	public void paint(PaintTarget target, ValueCurve curve, ClipWithContent content, PaintStyle style, double y, double height, double timeOffset, double left, double right, int color, boolean selected, boolean hovered, boolean focused, boolean dimmed, boolean editing, boolean muted)
	{
		// The lane's handle, fetched with false, goes with the content to the source's isPaintable
		// check; a false answer skips all drawing.
		ClipHandle handle = target.getHandle(this.lane, false);

		if (!this.source.isPaintable(this.lane, handle, content))
		{
			return;
		}

		if (!this.source.isHidden())
		{
			// Example: curve offset 2.0 and timeOffset 0.5 place the clip at 2.5.
			double offset = curve.getOffset();

			if (this.isLooped())
			{
				// The looped call adds two true flags before the curve; otherwise its arguments
				// match the call below.
				target.drawClip(this.source, this.lane, offset + timeOffset, height, y, true, true, curve, content, color, dimmed, selected, editing);
			}
			else
			{
				target.drawClip(this.source, this.lane, offset + timeOffset, height, y, curve, content, color, dimmed, selected, editing);
			}
		}

	}

	/**
	 * Resizing and reset do nothing for this view.
	 */
	public void resize(double width, double height, int pixelWidth, int pixelHeight)
	{
	}

	public void reset()
	{
	}
}
