/*
 * Splits painting between the display's dispatch thread and this render thread. beginPaint opens a
 * paint on the dispatch thread. endPaint then makes the command builder flush, which calls back
 * into flush to hand over the recorded commands. The paint is then queued to runPaint on this
 * thread, which replays the commands on the native renderer and finishes the paint. pendingPaint,
 * pendingCommands, flushing and deferredTasks are touched only on the dispatch thread and are
 * reset at every endPaint.
 */
package com.drarovan.windowing_system;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.graphics.render_commands.RenderBackend;
import com.drarovan.graphics.render_commands.RenderCommandSink;
import com.drarovan.graphics.render_commands.RenderContext2;
import com.drarovan.graphics.render_commands.RenderSurface;

import unnamed.Checks;
import unnamed.DisplayState;
import unnamed.Invariants;
import unnamed.PerfTimer;
import unnamed.RenderDevice;
import unnamed.TaskThread;
import unnamed.WindowPaintState;

/**
 * Bridge between the {@link Display} that runs on the dispatch thread and the render thread that executes the
 * recorded render commands on the display's {@link RenderBackend}.
 */

public abstract class RenderPeer extends TaskThread implements RenderBackend {

    /**
     * The command builder gets this peer as its backend, so its flushes come back through flush
     * below.
     */
    public RenderPeer(Display display, String threadName) {
        super(threadName);
        this.display = display;
        this.nativeRenderer = display.createGraphics();
        this.commandBuilder = new RenderContext2(display, this);
    }

    final private Display display;
    final private RenderBackend nativeRenderer;
    final private RenderContext2 commandBuilder;

    /**
     * Non-null only between beginPaint and endPaint.
     */
    private DisplayState pendingPaint;
    private RenderCommandSink pendingCommands;
    private final PerfTimer executeTimer = new PerfTimer("Painting", "Render command execution");
    private final PerfTimer endPaintTimer = new PerfTimer("Painting", "Render command end paint");
    /**
     * True only while endPaint runs commandBuilder.flushCommands().
     */
    private boolean flushing;
    private List deferredTasks;


    public RenderContext2 getCommandBuilder() {
        return commandBuilder;
    }

    @Override
    public RenderDevice getDevice() {
        return nativeRenderer.getDevice();
    }

    @Override
    public RenderSurface getSurface() {
        return nativeRenderer.getSurface();
    }

    @Override
    public void submit(int width, Object data) {
        nativeRenderer.submit(width, data);
    }

    @Override
    public void submit(int width, CompletionListener listener) {
        nativeRenderer.submit(width, listener);
    }

    /**
     * Accepted only from inside endPaint's flushCommands call, and at most once per paint since
     * pendingCommands must still be null; any other call throws.
     */
    @Override
    public void flush(RenderCommandSink rcf) {
        assert Invariants.holds(isDispatchThread());
        assert Invariants.holds(pendingCommands == null);
        assert Invariants.holds(rcf != null);
        assert Invariants.holds(!rcf.isEmpty());
        assert Invariants.holds(pendingPaint != null);
        if (!flushing) {
            throw new IllegalStateException(
                "Flushing the render commands manually is not allowed. Commands will be automatically flushed at the end of the paint event.");
        }
        pendingCommands = rcf;
    }

    /**
     * Order matters: commands run before finishPaint, and deferred tasks run only after the paint
     * is finished and the state has been told so.
     */
    private void runPaint(DisplayState ds, RenderCommandSink commands, List tasks) {
        assert Invariants.holds(isCurrentThread());
        assert Invariants.holds(!ds.hasContent() || commands != null);
        if (commands != null) {
            executeTimer.start();
            nativeRenderer.flush(commands);
            executeTimer.stop();
        }
        endPaintTimer.start();
        nativeRenderer.finishPaint();
        endPaintTimer.stop();
        ds.onPaintFinished();
        // Only window paint states trigger the callback, which is posted back to the display's
        // dispatch thread rather than run here.
        final WindowPaintState topLevelEventWindow = ds instanceof WindowPaintState ? (WindowPaintState) ds : null;
        if (topLevelEventWindow != null) {
            display.asyncExec(() -> {
                onTopLevelWindow(topLevelEventWindow.getWindow());
            });
        }
        if (tasks != null) {
            for (Runnable r : (List<Runnable>) tasks) {
                r.run();
            }
        }
        // The base isFlushPending returns false, so takeFlushData is called only when a subclass
        // overrides it.
        if (isFlushPending()) {
            final long[] token = nativeRenderer.takeFlushData();
            processLongs(token);
        }
    }

    /**
     * Hook for subclasses, called on the render thread at the end of each paint.
     */
    protected boolean isFlushPending() {
        assert Checks.isTrue(isCurrentThread());
        return false;
    }

    /**
     * Receives the array from takeFlushData; the base version does nothing.
     */
    protected void processLongs(long[] token) {
        assert Checks.isTrue(isCurrentThread());
    }

    protected abstract void onTopLevelWindow(TopLevelWindowHandle eventWindow);

    public void beginPaint(DisplayState ds) {
        assert Invariants.holds(isDispatchThread());
        assert Invariants.holds(pendingPaint == null);
        pendingPaint = ds;
    }

    public void endPaint(DisplayState ds) {
        assert Invariants.holds(isDispatchThread());
        assert Invariants.holds(pendingPaint == ds);
        assert Invariants.holds(pendingCommands == null);
        assert Invariants.holds(!flushing);
        // Raising the flag around flushCommands is what lets the builder's resulting flush call
        // pass the check.
        flushing = true;
        commandBuilder.flushCommands();
        flushing = false;
        // Paint state is copied into locals and cleared before queuing, so the next beginPaint can
        // start while the render thread still works on this one.
        pendingPaint = null;
        final RenderCommandSink commands = pendingCommands;
        pendingCommands = null;
        final List tasks = deferredTasks;
        deferredTasks = null;
        asyncExec(() -> runPaint(ds, commands, tasks));
    }

    protected final boolean isDispatchThread() {
        return display.isEventDispatchThread();
    }

    public final boolean isCurrentThread() {
        return Thread.currentThread() == this;
    }

    /**
     * Besides the inherited handling, each exception on this thread is reported to the display's
     * platform.
     */
    @Override
    protected void handleException(Throwable t) {
        super.handleException(t);
        display.platform.reportError(t);
    }

    @Override
    public void postRunnable(Runnable r) {
        assert Invariants.holds(isDispatchThread());
        // Example: with no paint open, r is queued to the render thread at once; after beginPaint,
        // r waits in deferredTasks and runs in order after that paint's commands.
        if (pendingPaint == null) {
            asyncExec(r);
        } else {
            // While a paint is pending, the task runs after that paint has been rendered.
            if (deferredTasks == null) {
                deferredTasks = new ArrayList<>();
            }
            deferredTasks.add(r);
        }
    }
}
