/*
 * A GraphicsContext that records drawing: most calls are forwarded to a RenderCommandSink together
 * with this output, while calls that change the path, transform, clip or text command are also
 * mirrored into a stack of RenderState objects. That mirrored state answers clip-bound and
 * text-extent queries locally, without asking the recorder. An output built without a recorder
 * detaches itself and drops every recorded call, but it still tracks state, so queries keep
 * working. unwrap finds the instance behind wrapper contexts. dispose tells the owning OutputOwner
 * that its child has closed. save and restore must be called in pairs, because each one pushes or
 * pops a state.
 */
package com.drarovan.graphics.render_commands;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.GraphicsAdapter;
import com.drarovan.graphics.ClipRegion;
import com.drarovan.graphics.DelegatingGraphics;
import com.drarovan.graphics.DrawOptions;
import com.drarovan.graphics.FillRule;
import com.drarovan.graphics.FontExtents;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.Gradient;
import com.drarovan.graphics.LineJoin;
import com.drarovan.graphics.Msg;
import com.drarovan.graphics.OffscreenOptions;
import com.drarovan.graphics.OutputOwner;
import com.drarovan.graphics.Paint;
import com.drarovan.graphics.RecordedShape;
import com.drarovan.graphics.RenderTarget;
import com.drarovan.graphics.StrokeCap;
import com.drarovan.graphics.StrokeStyle;
import com.drarovan.graphics.TextExtents;
import com.drarovan.graphics.Surface;
import com.drarovan.graphics.BranchNode;
import com.drarovan.graphics.ShapePainter;
import com.drarovan.graphics.ScalableOutput;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EnumSet;

import unnamed.PaintBatch;
import unnamed.PaintColor;
import unnamed.NativePaintBatch;
import unnamed.Check;

/**
 * Only newPath, lineTo, translate, rotate, rect, closePath, clip, drawRegion, save, restore and
 * addCommand change the mirrored state, so clipBounds and the extents reflect only those calls;
 * scale, moveTo, curves and arcs reach the recorder alone.
 */
@SuppressWarnings("unused")
public final class RenderCommandGraphicsOutput extends RenderCommandBase implements GraphicsContext, ScalableOutput {
    /**
     * Handed out as the same list by getDirtyRegions, so callers see and change this instance;
     * nothing in this class adds to it.
     */
    private final ArrayList dirtyRegions = new ArrayList(4);

    /**
     * Recurses through DelegatingGraphics.delegate() and GraphicsAdapter.wrapped() until it
     * reaches an instance of this class, throwing for any other chain end; a null argument fails
     * every instanceof test and then throws NullPointerException at getClass().
     */
    public static RenderCommandGraphicsOutput unwrap(GraphicsContext graphics) {
        if (graphics instanceof RenderCommandGraphicsOutput) {
            return (RenderCommandGraphicsOutput) graphics;
        } else if (graphics instanceof DelegatingGraphics) {
            return unwrap(((DelegatingGraphics) graphics).delegate());
        } else if (graphics instanceof GraphicsAdapter) {
            return unwrap(((GraphicsAdapter) graphics).wrapped());
        }
        throw new IllegalStateException("Cannot get RenderCommandGraphicsOutput for " + graphics.getClass().getName());
    }

    /**
     * Null for unhooked outputs; every forwarding method checks it before calling, which makes
     * drawing a no-op when it is missing.
     */
    private final RenderCommandSink recorder;
    /**
     * The top of the stack is the current state; currentState() peeks at it.
     */
    private final Deque<RenderState> stateStack = new ArrayDeque<>();
    /**
     * Notified on dispose and consulted by isEnabled; null for unhooked outputs.
     */
    private final OutputOwner parent;
    private double scale = 1.0D;
    /**
     * Kept equal to round(scale * 4) by setScale, so it starts at 4 for the default scale of 1.
     */
    private int samples = 4;

    /**
     * Two states are pushed, so a fresh output has depth 2 and one unmatched restore still leaves
     * a current state; a second one empties the stack, after which currentState() returns null and
     * a further pop throws NoSuchElementException.
     */
    private RenderCommandGraphicsOutput(RenderContext2 context, RenderCommandSink recorder, OutputOwner parent, int width,
                                        int height) {
        super(context);
        this.recorder = recorder;
        this.parent = parent;
        // Without a recorder the output detaches itself through the base class.
        if (this.recorder == null) {
        	detach();
        }
        stateStack.push(new RenderState(width, height));
        stateStack.push(new RenderState(width, height));
    }

    /**
     * The recorder comes from the context; the null check runs only when assertions are enabled,
     * so a null recorder otherwise yields an unhooked-like output that still has a parent.
     */
    static RenderCommandGraphicsOutput create(RenderContext2 context, OutputOwner parent, int width, int height) {
        RenderCommandSink recorder = context.recorder();
        assert Check.isTrue(recorder != null);
        return new RenderCommandGraphicsOutput(context, recorder, parent, width, height);
    }

    /**
     * Has neither recorder nor parent, so drawing is ignored, dispose notifies no one, and
     * isEnabled depends only on the handle.
     */
    static RenderCommandGraphicsOutput createUnhooked(RenderContext2 context, int width, int height) {
        return new RenderCommandGraphicsOutput(context, null, null, width, height);
    }

    /**
     * The float overload forwards only and, like the double one, does not touch the mirrored path.
     */
    @Override
    public void moveTo(float x, float y) {
        if (recorder != null) {
            recorder.moveTo(this, x, y);
        }
    }

    @Override
    public void dispose() {
        // The parent is told before the base class disposes, while this output is still intact.
        if (parent != null) {
            parent.closeChild();
        }
        super.dispose();
    }

    /**
     * The recorder is told first; then a copy of the current state is pushed, so later changes
     * modify the copy and restore discards them.
     */
    @Override
    public void save() {
        if (recorder != null) {
            recorder.save(this);
        }
        stateStack.push(currentState().copy());
    }

    /**
     * Pops even when unhooked, keeping the stack depth matched with save.
     */
    @Override
    public void restore() {
        if (recorder != null) {
            recorder.restore(this);
        }
        stateStack.pop();
    }

    /**
     * Counts the two initial states, so a fresh output reports 2.
     */
    @Override
    public int stateDepth() {
        return stateStack.size();
    }

    @Override
    public void newPath() {
        if (recorder != null) {
            recorder.newPath(this);
        }
        currentState().newPath();
    }

    private RenderState currentState() {
        return stateStack.peek();
    }

    /**
     * Comes from mirrored clip calls, so it works without a recorder.
     */
    @Override
    public DoubleRectangle clipBounds() {
        return currentState().clipBounds();
    }

    @Override
    public void lineTo(double x, double y) {
        if (recorder != null) {
            recorder.lineTo(this, x, y);
        }
        currentState().lineTo(x, y);
    }

    @Override
    public void setLineWidth(double width) {
        if (recorder != null) {
            recorder.setLineWidth(this, width);
        }
    }

    @Override
    public void translate(double tx, double ty) {
        if (recorder != null) {
            recorder.translate(this, tx, ty);
        }
        currentState().translate(tx, ty);
    }

    /**
     * Coordinates are narrowed to float before recording.
     */
    @Override
    public void quadTo(double x1, double y1, double x2, double y2) {
        if (recorder != null) {
            recorder.quadTo(this, (float) x1, (float) y1, (float) x2, (float) y2);
        }
    }

    public void drawRect(double x, double y, double width, double height) {
        if (recorder != null) {
            recorder.drawRect(this, x, y, width, height);
        }
    }

    /**
     * Fills the whole current clip bounds with the color, going through setColor and the rectangle
     * overload of fillRect.
     */
    @Override
    public void fillRect(PaintColor color) {
        setColor(color);
        fillRect(clipBounds());
    }

    /**
     * The region must be a RecordedClip; the cast runs even when unhooked, so other ClipRegion
     * types throw ClassCastException. prepare() runs only when the clip is actually recorded.
     */
    @Override
    public void clip(ClipRegion clipRegion) {
        if (recorder != null) {
            RecordedClip region = (RecordedClip) clipRegion;
            region.prepare();
            recorder.clip(this, region);
        }
        currentState().clip(((RecordedClip) clipRegion).getRectangle());
    }

    /**
     * Colors pass through unchanged.
     */
    @Override
    public PaintColor resolveColor(PaintColor color) {
        return color;
    }

    @Override
    public void rotate(double angle) {
        if (recorder != null) {
            recorder.rotate(this, angle);
        }
        currentState().rotate(angle);
    }

    @Override
    public void setLineDash(double[] dashArray, double dashOffset) {
        if (recorder != null) {
            recorder.setLineDash(this, dashArray, dashOffset);
        }
    }

    @Override
    public void setFillRule(FillRule rule) {
        if (recorder != null) {
            recorder.setFillRule(this, rule);
        }
    }

    @Override
    public void setStroke(StrokeStyle style) {
        if (recorder != null) {
            recorder.setStroke(this, style);
        }
    }

    @Override
    public void setStrokeCap(StrokeCap cap) {
        if (recorder != null) {
            recorder.setStrokeCap(this, cap);
        }
    }

    @Override
    public void setJoin(LineJoin join) {
        if (recorder != null) {
            recorder.setJoin(this, join);
        }
    }

    @Override
    public void setPaint(Paint paint) {
        if (recorder != null) {
            recorder.setPaint(this, paint);
        }
    }

    @Override
    public void setMiterLimit(double limit) {
        if (recorder != null) {
            recorder.setMiterLimit(this, limit);
        }
    }

    @Override
    public void stroke() {
        if (recorder != null) {
            recorder.stroke(this);
        }
    }

    @Override
    public void fill() {
        if (recorder != null) {
            recorder.fill(this);
        }
    }

    @Override
    public void scale(double sx, double sy) {
        if (recorder != null) {
            recorder.scale(this, sx, sy);
        }
    }

    @Override
    public void moveTo(double x, double y) {
        if (recorder != null) {
            recorder.moveTo(this, x, y);
        }
    }

    @Override
    public void arc(double x, double y, double radius, double startAngle, double endAngle) {
        if (recorder != null) {
            recorder.arc(this, x, y, radius, startAngle, endAngle);
        }
    }

    @Override
    public void arcTo(double x, double y, double radius, double rotation, double angle) {
        if (recorder != null) {
            recorder.arcTo(this, x, y, radius, rotation, angle);
        }
    }

    @Override
    public void cubicTo(double x1, double y1, double x2, double y2, double x3, double y3) {
        if (recorder != null) {
            recorder.cubicTo(this, x1, y1, x2, y2, x3, y3);
        }
    }

    @Override
    public void rect(double x, double y, double width, double height) {
        if (recorder != null) {
            recorder.rect(this, x, y, width, height);
        }
        currentState().rect(x, y, width, height);
    }

    @Override
    public void closePath() {
        if (recorder != null) {
            recorder.closePath(this);
        }
        currentState().closePath();
    }

    @Override
    public void resetClip() {
        if (recorder != null) {
            recorder.resetClip(this);
        }
    }

    /**
     * The rectangle is added to the mirrored path before recording, and also when unhooked; x1 and
     * y1 are passed as the rect's third and fourth arguments.
     */
    @Override
    public void drawRegion(double x0, double y0, double x1, double y1, double inset, EnumSet sides) {
        currentState().rect(x0, y0, x1, y1);
        if (recorder != null) {
            recorder.drawRegion(this, x0, y0, x1, y1, inset, sides);
        }
    }

    /**
     * Returns at once when unhooked; otherwise ShapePainter.paint draws the shape by calling back
     * into this output.
     */
    @Override
    public void drawShape(double x0, double y0, double x1, double y1, double inset, PaintColor fill, PaintColor stroke,
                          EnumSet sides) {
        if (recorder == null) {
            return;
        }
        
        int strokeWidth = 1;
        ShapePainter.paint(this, x0, y0, x1, y1, inset, fill, stroke, sides);
    }

    /**
     * x1 and y1 act as width and height: the recorder receives the far corner as sums, for example
     * x0 = 10 and x1 = 5 give a right edge of 15.
     */
    @Override
    public void drawRectIndexed(double x0, double y0, double x1, double y1, int index) {
        if (recorder != null) {
            recorder.drawRectIndexed(this, (float) x0, (float) y0, (float) (x0 + x1), (float) (y0 + y1), index);
        }
    }

    @Override
    public void drawGradient(long startTime, long endTime, int width, int height, PaintColor color,
                             PaintColor backgroundColor, long position, int flags) {
        if (recorder != null) {
            recorder.drawGradient(this, startTime, endTime, width, height, color, backgroundColor, position, flags);
        }
    }

    @Override
    public void drawSamples(long startTime, long endTime, int width, int height, boolean[] present, float[] values,
                            int[] colors, int count, boolean filled) {
        if (recorder != null) {
            recorder.drawSamples(this, startTime, endTime, width, height, present, values, colors, count, filled);
        }
    }

    /**
     * The target comes from the base class's surface; when unhooked it is detached, so its drawing
     * is dropped as well.
     */
    public RenderTargetBuffer newOffscreen(int width, int height, OffscreenOptions configurator) {
        RenderTargetBuffer target = surface().createTarget(width, height, configurator);
        if (recorder == null) {
            target.detach();
        }
        return target;
    }

    /**
     * The path is bound to the base class's sampleReferenceHandle and returned in both cases; it
     * is detached when there is no recorder to fill its handle.
     */
    public RecordedPath recordRect(double x0, double y0, double x1, double y1) {
        RecordedPath path = new RecordedPath(sampleReferenceHandle);
        if (recorder != null) {
            recorder.recordRect(this, path.handle(), x0, y0, x1, y1);
        } else {
            path.detach();
        }
        return path;
    }

    /**
     * A gradient is recorded as a RecordedPath under its own handle, with the same detach rule as
     * recordRect.
     */
    @Override
    public Gradient recordGradient(double x1, double y1, double x2, double y2, double x3, double y3) {
        RecordedPath gradient = new RecordedPath(sampleReferenceHandle);
        if (recorder != null) {
            recorder.recordGradient(this, gradient.handle(), x1, y1, x2, y2, x3, y3);
        } else {
            gradient.detach();
        }
        return gradient;
    }

    /**
     * The shape must be a PathHandle, since its handle is what the recorder references.
     */
    @Override
    public void drawPathAt(RecordedShape recordedPath, double x, double y) {
        if (recorder != null) {
            recorder.drawPathAt(this, ((PathHandle) recordedPath).handle(), x, y);
        }
    }

    @Override
    public void beginGroup() {
        if (recorder != null) {
            recorder.beginGroup(this);
        }
    }

    @Override
    public void endGroup() {
        if (recorder != null) {
            recorder.endGroup(this);
        }
    }

    /**
     * Nodes that are not PathHandle are ignored without error.
     */
    @Override
    public void drawNode(BranchNode recordedPath, double x, double y, DrawOptions flags) {
        if (recorder == null) {
            return;
        }
        if (recordedPath instanceof PathHandle) {
            recorder.drawNode(this, ((PathHandle) recordedPath).handle(), x, y, flags);
        }
    }

    /**
     * The node's handle is obtained through the base class's handleOf.
     */
    @Override
    public void drawNodeAt(BranchNode recordedNode, double x, double y, double alpha) {
        if (recorder != null) {
            recorder.drawNodeAt(this, handleOf(recordedNode), x, y, alpha);
        }
    }

    /**
     * The target must be a BitmapBuffer.
     */
    @Override
    public void drawTarget(RenderTarget renderTargetBuffer) {
        if (recorder != null) {
            recorder.drawTarget(this, (BitmapBuffer) renderTargetBuffer);
        }
    }

    @Override
    public void setAlpha(double alpha) {
        if (recorder != null) {
            recorder.setAlpha(this, alpha);
        }
    }

    /**
     * Every command is cast to TextRenderCommand and stored in the current state, so it applies
     * until the matching restore, and a command of any other type throws ClassCastException;
     * RenderMessage instances are also sent to the recorder.
     */
    @Override
    public void addCommand(Msg renderCommand) {
        assert Check.isTrue(renderCommand != null);
        currentState().setTextCommand((TextRenderCommand) renderCommand);
        if (renderCommand instanceof RenderMessage) {
            dispatch((RenderMessage) renderCommand);
        }
    }

    void dispatch(RenderMessage renderCommand) {
        if (recorder != null) {
            recorder.dispatch(this, renderCommand);
        }
    }

    @Override
    public FontExtents fontExtents() {
        return currentState().fontExtents();
    }

    @Override
    public TextExtents textExtents(String text) {
        return currentState().textExtents(text);
    }

    /** The extents of the text in the font that an output starts with, as text is drawn that sets no font. */
    public static TextExtents startTextExtents(String text) {
        // Uses a fresh 0x0 RenderState, so the result never depends on any output's font.
        return new RenderState(0, 0).textExtents(text);
    }

    @Override
    public double getScale() {
        return scale;
    }

    @Override
    public int getSamples() {
        return samples;
    }

    /**
     * Math.round rounds halves up, for example scale 1.125 gives 4.5 and then 5 samples, and scale
     * 0.1 gives 0.
     */
    @Override
    public void setScale(double scale) {
        this.scale = scale;
        // four samples per unit of scale
        this.samples = (int) Math.round(scale * 4);
    }

    /**
     * With no recorder nothing is drawn; otherwise the text command stored by addCommand draws the
     * text if one is set, and the recorder gets the text directly if none is.
     */
    @Override
    public void drawText(double x, double y, String text, PaintColor color) {
        if (recorder == null) {
            return;
        }
        final TextRenderCommand command = currentState().textCommand();
        if (command == null) {
            drawTextRaw(x, y, text, color);
        } else {
            command.draw(this, x, y, text, color);
        }
    }

    /**
     * Same dispatch as the other overload, passing the wrap flag on.
     */
    @Override
    public void drawText(double x, double y, String text, PaintColor color, boolean wrap) {
        if (recorder == null) {
            return;
        }
        final TextRenderCommand command = currentState().textCommand();
        if (command == null) {
            drawTextRawWrapped(x, y, text, color, wrap);
        } else {
            command.draw(this, x, y, text, color, wrap);
        }
    }

    @Override
    public void drawBatch(PaintBatch batch) {
        if (recorder != null) {
            recorder.drawBatch(this, (NativePaintBatch) batch);
        }
    }

    /**
     * Records text without consulting the current text command; drawText uses it when no command
     * is set.
     */
    void drawTextRaw(double x, double y, String text, PaintColor color) {
        if (recorder != null) {
            recorder.drawText(this, x, y, text, color);
        }
    }

    void drawTextRawWrapped(double x, double y, String text, PaintColor color, boolean wrap) {
        if (recorder != null) {
            recorder.drawText(this, x, y, text, color, wrap);
        }
    }

    /**
     * True only when the handle is active and the parent is not an AbstractRenderCommandTarget or
     * is its root; a null parent counts as enabled.
     */
    @Override
    public boolean isEnabled() {
        return sampleReferenceHandle.isActive() && isEnabled(parent);
    }

    private boolean isEnabled(OutputOwner output) {
        if (output instanceof AbstractRenderCommandTarget) {
            return ((AbstractRenderCommandTarget) output).isRoot();
        }
        return true;
    }

    /**
     * Returns the RenderTargetBuffer from newOffscreen, including its detach rule.
     */
    @Override
    public BranchNode createOffscreen(int width, int height, OffscreenOptions flags) {
        return newOffscreen(width, height, flags);
    }

    @Override
    public ArrayList getDirtyRegions() {
        return dirtyRegions;
    }

    /**
     * Identical to recordRect.
     */
    @Override
    public Gradient recordRectGradient(double x1, double y1, double x2, double y2) {
        return recordRect(x1, y1, x2, y2);
    }

    @Override
    public Surface getSurface() {
        return super.surface();
    }
}
