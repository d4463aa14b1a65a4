/*
 * Base class for a Win32 window that keeps requested state such as visibility, position, size and
 * cursor on the event dispatch thread and queues the matching native calls to the display thread.
 * Each setter updates its Java field at once, then posts a lambda through runOnWindow that later
 * calls a native method with the handle. createNative runs on the display thread and hands the new
 * handle back to the event thread through runAsync, where it is stored as postedHandle. Native
 * show and hide notifications arrive as handle methods on the display thread and are passed on as
 * events through postEvent.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.base.geom.Bounds;
import com.drarovan.windowing_system.CursorKind;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.PointerTarget;
import com.drarovan.windowing_system.WindowHandle;

import unnamed.Invariants2;
import unnamed.CurrentEvent;
import unnamed.WindowHiddenEvent;
import unnamed.WindowShownEvent;
import unnamed.WindowUserInteractionModeEvent;

abstract class Win32WindowHandle implements WindowHandle
{
    /**
     * Last cursor applied through setPointerCursor; null until the first call, so the first cursor
     * is never skipped as a repeat.
     */
    protected CursorKind cursor;
    /**
     * Updated by setPointerCursor as soon as the change is queued; hideWindow also sets it back to
     * true after restoring the native cursor.
     */
    private boolean cursorVisible;
    protected final Win32Display display;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private boolean visible;
    protected long handle;
    /**
     * Copy of handle for the event dispatch thread, set once by setPostedHandle after
     * createNative.
     */
    protected long postedHandle;
    protected boolean disposed;
    /**
     * Display-thread record of whether show has been called, read by isShown2 and the show and
     * hide assertions.
     */
    private boolean shown;
    /**
     * Event-thread record of the requested visibility, flipped before the native show or hide
     * runs.
     */
    private boolean shownOnScreen;
    /**
     * Whether a WindowShownEvent was posted last, so repeated native notifications post one event
     * per change.
     */
    private boolean mapped;
    
    protected Win32WindowHandle(final Win32Display display, final int x, final int y, final int width, final int height) {
        this.cursor = null;
        this.cursorVisible = true;
        this.display = display;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
    
    protected final void runAsync(final Runnable runnable) {
        this.display.asyncExec(runnable);
    }
    
    protected final void runOnWindow(final Runnable runnable) {
        this.postRunnable(runnable, 0);
    }
    
    /**
     * Must be called on the event dispatch thread for a window that is not disposed; runOnWindow
     * always passes zero for n.
     */
    protected final void postRunnable(final Runnable runnable, final int n) {
        assert Invariants2.check(this.isOnEventDispatchThread());
        assert Invariants2.check(!this.isDisposed());
        this.display.postRunnable(runnable, n);
    }
    
    protected void requestCreate() {
        assert Invariants2.check(this.isOnEventDispatchThread());
        // Native creation runs later on the display thread, so handle stays zero until that posted
        // runnable has run.
        this.runOnWindow(this::createNative);
    }
    
    protected void createNative() {
        assert Invariants2.check(this.isOnDisplayThread());
        assert Invariants2.check(this.handle == 0L);
        this.handle = this.createNativeHandle();
        assert Invariants2.check(this.handle != 0L);
        // The local copy is captured by the lambda so the event thread gets the value as it was
        // just after creation.
        final long handle = this.handle;
        this.runAsync(() -> this.setPostedHandle(handle));
    }
    
    protected void setPostedHandle(final long postedHandle) {
        assert Invariants2.check(this.isOnEventDispatchThread());
        // A second call would fail this check, so the handle is published once per window.
        assert Invariants2.check(this.postedHandle == 0L);
        assert Invariants2.check(postedHandle != 0L);
        this.postedHandle = postedHandle;
    }
    
    protected abstract long createNativeHandle();
    
    public Win32Display getWin32Display() {
        return this.display;
    }
    
    @Override
    public boolean isVisible() {
        assert Invariants2.check(this.isOnEventDispatchThread());
        return this.visible;
    }
    
    public boolean isDisposed() {
        assert Invariants2.check(this.isOnEventDispatchThread());
        return this.disposed;
    }
    
    protected void disposeWindow() {
        assert Invariants2.check(this.isOnDisplayThread());
        // When assertions are off, the guard below skips the native call instead of passing a zero
        // handle.
        assert Invariants2.check(this.handle != 0L);
        if (this.handle == 0L) {
            return;
        }
        this.dispose(this.handle);
    }
    
    public final boolean isOnEventDispatchThread() {
        return this.display.isEventDispatchThread();
    }
    
    public boolean isAppActive() {
        return this.display.isActive();
    }
    
    public final boolean isOnDisplayThread() {
        // Display-thread checks in this class use display.isAlive() as their test.
        return this.display.isAlive();
    }
    
    protected native void dispose(final long p0);
    
    protected void postEvent(final CurrentEvent currentEvent) {
        this.display.postEvent(currentEvent);
    }
    
    @Override
    public void setVisible(final boolean visible) {
        assert Invariants2.check(this.isOnEventDispatchThread());
        // Repeating the current visibility returns early, which keeps the assertions in mapWindow
        // and unmapWindow from failing.
        if (visible == this.visible) {
            return;
        }
        if (visible) {
            this.mapWindow();
        }
        else {
            this.unmapWindow();
        }
        this.visible = visible;
    }
    
    boolean isShown2() {
        assert Invariants2.check(this.isOnDisplayThread());
        return this.shown;
    }
    
    protected void handleWindowShownEvent() {
        assert Invariants2.check(this.isOnDisplayThread());
        if (!this.mapped) {
            this.mapped = true;
            this.postEvent(new WindowShownEvent(this));
        }
    }
    
    protected void handleWindowHiddenEvent() {
        assert Invariants2.check(this.isOnDisplayThread());
        if (this.mapped) {
            this.mapped = false;
            this.postEvent(new WindowHiddenEvent(this));
        }
    }
    
    protected void handleWindowUserInteractionModeEvent(final boolean b) {
        assert Invariants2.check(this.isOnDisplayThread());
        this.postEvent(new WindowUserInteractionModeEvent(this, b));
    }
    
    @Override
    public int getX() {
        return this.x;
    }
    
    @Override
    public int getY() {
        return this.y;
    }
    
    @Override
    public int getWidth() {
        assert Invariants2.check(this.isOnEventDispatchThread());
        return this.width;
    }
    
    @Override
    public int getHeight() {
        assert Invariants2.check(this.isOnEventDispatchThread());
        return this.height;
    }
    
    @Override
    public Bounds adjustBounds(final Bounds rect) {
        return rect;
    }
    
    @Override
    public void setOffset(final double n, final double n2) {
        this.display.moveCursor(this.x + n, this.y + n2);
    }
    
    private native void showCursor(final long p0, final boolean p1);
    
    @Override
    public void setPointerCursor(final CursorKind cursor, final int n, final int n2) {
        assert Invariants2.verify(this.handle != 0L, "Window has been disposed");
        // Skips a repeat of the same visible cursor, and a repeat of HIDDEN when the cursor is
        // already hidden; HIDDEN with the cursor still visible goes on to hide it.
        if (cursor == this.cursor && (cursor != PointerTarget.HIDDEN || !this.cursorVisible)) {
            return;
        }
        if (cursor == PointerTarget.HIDDEN) {
            if (this.cursorVisible) {
                this.runOnWindow(() -> this.setCursorVisible(false));
                this.cursorVisible = false;
            }
        }
        else {
            // Leaving HIDDEN first queues the cursor to be shown again, before the image change is
            // queued.
            if (!this.cursorVisible) {
                this.runOnWindow(() -> this.setCursorVisible(true));
                this.cursorVisible = true;
            }
            int n3;
            // ParsedSize cursors get their id from the display's cursorHandle; any other
            // non-hidden cursor is cast to PointerTarget, so it must be one of these two kinds.
            if (cursor instanceof com.drarovan.windowing_system.ParsedSize) {
                n3 = this.display.cursorHandle(cursor);
            }
            else {
                n3 = ((PointerTarget)cursor).getNativeId();
            }
            // A final copy is needed for the lambda below.
            final int n4 = n3;
            this.runOnWindow(() -> this.setCursorImage(n4));
        }
        this.cursor = cursor;
    }
    
    private void setCursorVisible(final boolean b) {
        assert Invariants2.verify(this.isOnDisplayThread());
        assert Invariants2.check(this.handle != 0L);
        // The same guard appears in every display-thread method that passes handle to a native
        // call.
        if (this.handle == 0L) {
            return;
        }
        this.showCursor(this.handle, b);
    }
    
    protected void setCursorImage(final int n) {
        assert Invariants2.verify(this.isOnDisplayThread());
        assert Invariants2.check(this.handle != 0L);
        if (this.handle == 0L) {
            return;
        }
        this.setCursor(this.handle, n);
    }
    
    private native void setCursor(final long p0, final int p1);
    
    public void setPosition(final int x, final int y, final boolean b) {
        assert Invariants2.check(this.isOnEventDispatchThread());
        assert Invariants2.check(this.handle != 0L, "Window has been disposed");
        // Asking for a native move is only allowed when the position actually changes; with b
        // false only the stored fields are updated.
        assert Invariants2.check(!b || (x != this.x || y != this.y));
        this.x = x;
        this.y = y;
        if (b) {
            this.runOnWindow(() -> this.setWindowPosition(x, y));
        }
    }
    
    private void setWindowPosition(final int n, final int n2) {
        assert Invariants2.check(this.isOnDisplayThread());
        assert Invariants2.check(this.handle != 0L, "Window has been disposed");
        if (this.handle == 0L) {
            return;
        }
        // Moves without resizing: width and height are passed as zero, and the flag pair is the
        // reverse of the one applySize passes.
        setWindowPos(this.handle, n, n2, 0, 0, true, false);
    }
    
    public void setSize(final int width, final int height, final boolean b) {
        assert Invariants2.check(this.isOnEventDispatchThread());
        // The stored size changes even when b is false and no native resize is queued.
        this.width = width;
        this.height = height;
        if (b) {
            this.runOnWindow(() -> this.applySize(width, height));
        }
    }
    
    private void applySize(final int n, final int n2) {
        assert Invariants2.check(this.isOnDisplayThread());
        assert Invariants2.check(this.handle != 0L, "Window has been disposed");
        if (this.handle == 0L) {
            return;
        }
        // Resizes without moving: the position is passed as zero.
        setWindowPos(this.handle, 0, 0, n, n2, false, true);
    }
    
    @Override
    public final boolean isShown() {
        return this.shownOnScreen;
    }
    
    protected void mapWindow() {
        assert Invariants2.check(this.isOnEventDispatchThread());
        assert Invariants2.check(!this.isShown());
        // Read on the event thread before posting so the value passed to showWindow is the one
        // seen when the show was requested.
        final boolean captionAreaEnabled = this.isCaptionAreaEnabled();
        this.shownOnScreen = true;
        this.runOnWindow(() -> this.showWindow(captionAreaEnabled));
    }
    
    protected void unmapWindow() {
        assert Invariants2.check(this.isOnEventDispatchThread());
        assert Invariants2.check(this.isShown());
        this.shownOnScreen = false;
        this.runOnWindow(() -> this.hideWindow());
    }
    
    protected boolean isCaptionAreaEnabled() {
        // Subclasses may override; the result is passed to the native show call.
        return false;
    }
    
    protected void showWindow(final boolean b) {
        assert Invariants2.check(this.isOnDisplayThread());
        assert Invariants2.check(!this.shown);
        assert Invariants2.check(this.handle != 0L);
        if (this.handle == 0L) {
            return;
        }
        show(this.handle, b);
        this.shown = true;
    }
    
    protected void hideWindow() {
        assert Invariants2.check(this.isOnDisplayThread());
        assert Invariants2.check(this.isShown2());
        assert Invariants2.check(this.handle != 0L);
        if (this.handle == 0L) {
            return;
        }
        // Restores the native cursor before hiding so the window is hidden with a visible cursor,
        // and clears the hidden state kept by setPointerCursor.
        if (!this.cursorVisible) {
            this.showCursor(this.handle, true);
            this.cursorVisible = true;
        }
        hide(this.handle);
        this.shown = false;
    }
    
    private static native void show(final long p0, final boolean p1);
    
    private static native void hide(final long p0);
    
    protected static native void setWindowPos(final long p0, final int p1, final int p2, final int p3, final int p4, final boolean p5, final boolean p6);
    
    @Override
    public Display getDisplay() {
        return this.getWin32Display();
    }
}
