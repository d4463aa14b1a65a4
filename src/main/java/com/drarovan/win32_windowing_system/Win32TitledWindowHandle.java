/*
 * Implements a titled Win32 top-level window: title, size constraints, window state, activation
 * and caption areas. Public setters run on the event dispatch thread, cache their values and queue
 * native work onto the display thread through runOnWindow. Display-thread handlers turn native
 * notifications into posted window events, comparing against cached position, size and state so
 * repeated reports post nothing. Size hints and caption areas use dirty flags so several calls
 * before the display thread runs collapse into one native update. The size fields share lock, and
 * the caption list is guarded by its own monitor.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.InputSource;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.WindowState;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Invariants2;
import unnamed.WindowActivatedEvent;
import unnamed.WindowCloseRequestEvent;
import unnamed.WindowDeactivatedEvent;
import unnamed.WindowMovedEvent;
import unnamed.WindowResizedEvent;
import unnamed.WindowStateChangedEvent;

class Win32TitledWindowHandle extends Win32TopLevelWindowHandle implements TitledWindowHandle
{
    private String title;
    private final List<WindowBounds> captionAreas;
    /**
     * True while an updateCaptionAreas task is queued and not yet run; read and written only while
     * holding the captionAreas monitor.
     */
    private boolean captionAreasDirty;
    private final Win32TitledWindowHandle owner;
    /**
     * Guards the four size fields and sizeHintsDirty, which are written on the event dispatch
     * thread and read on the display thread.
     */
    private final Object lock;
    private boolean sizeHintsDirty;
    private int minWidth;
    private int minHeight;
    private int maxWidth;
    private int maxHeight;
    /**
     * Last position posted in a WindowMovedEvent, so a repeated native report of the same position
     * posts nothing.
     */
    private int xPos;
    private int yPos;
    private int lastWidth;
    private int lastHeight;
    /**
     * Last state posted through setState; starts as NORMAL, so the first state change away from
     * NORMAL posts an event.
     */
    private WindowState state;
    private boolean captionAreaEnabled;

    public Win32TitledWindowHandle(final Win32Display display, final Win32TitledWindowHandle owner, final int x, final int y, final int width, final int height) {
        super(display, x, y, width, height);
        this.captionAreas = new ArrayList<WindowBounds>(4);
        this.lock = new Object();
        this.state = WindowState.NORMAL;
        this.captionAreaEnabled = true;
        this.xPos = x;
        this.yPos = y;
        this.lastWidth = width;
        this.lastHeight = height;
        this.owner = owner;
        // An owner, when given, must belong to the same display, because its native handle becomes
        // the parent in createRenderHandle.
        assert Invariants2.verify(owner == null || owner.getWin32Display() == display);
    }
    
    @Override
    protected long createRenderHandle(final com.drarovan.graphics.render_commands.RenderContext renderContext) {
        assert Invariants2.check(this.isOnDisplayThread());
        // The owner's native handle is passed as the parent, or 0 when there is no owner; the
        // render context is passed as its ordinal.
        return this.create(this.display.nativeHandle, (this.owner != null) ? this.owner.getNativeRenderHandle() : 0L, this.x, this.y, this.width, this.height, renderContext.ordinal());
    }
    
    @Override
    public void setGeometry(final int x, final int y, final int width, final int height, final boolean postPosition, final boolean postSize) {
        assert Invariants2.check(this.isOnEventDispatchThread());
        // Position is applied before size; each call posts its own event only when its flag asks
        // for it.
        this.setPosition(x, y, postPosition);
        this.setSize(width, height, postSize);
    }
    
    @Override
    public void setTitle(final String title) {
        this.title = title;
        // The title is cached at once, while the native change waits for the display thread.
        this.runOnWindow(() -> this.applyTitle(title));
    }
    
    private void applyTitle(final String s) {
        assert Invariants2.check(this.isOnDisplayThread());
        assert Invariants2.check(this.handle != 0L);
        // With assertions disabled, a window whose native handle is not yet created is skipped
        // silently.
        if (this.handle == 0L) {
            return;
        }
        changeTitle(this.handle, s);
    }
    
    @Override
    public void setIcon(final File file) {
    }
    
    private static native void changeTitle(final long p0, final String p1);
    
    @Override
    protected void handleActivatedEvent() {
        assert Invariants2.check(this.isOnDisplayThread());
        this.postEvent(new WindowActivatedEvent(this));
    }
    
    @Override
    protected void handleDeactivatedEvent() {
        assert Invariants2.check(this.isOnDisplayThread());
        this.postEvent(new WindowDeactivatedEvent(this));
    }
    
    @Override
    protected void handleWindowCloseRequestEvent() {
        assert Invariants2.check(this.isOnDisplayThread());
        this.postEvent(new WindowCloseRequestEvent(this));
    }
    
    @Override
    protected void handleWindowMaximizedEvent() {
        assert Invariants2.check(this.isOnDisplayThread());
        if (this.handle == 0L) {
            return;
        }
        this.setState(WindowState.MAXIMIZED);
    }
    
    @Override
    protected void handleWindowFullscreenEvent() {
        assert Invariants2.check(this.isOnDisplayThread());
        if (this.handle == 0L) {
            return;
        }
        this.setState(WindowState.FULLSCREEN);
    }
    
    @Override
    protected void handleWindowRestoredEvent() {
        assert Invariants2.verify(this.isOnDisplayThread());
        if (this.handle == 0L) {
            return;
        }
        this.setState(WindowState.NORMAL);
    }
    
    @Override
    protected void handleWindowIconifiedEvent() {
        assert Invariants2.check(this.isOnDisplayThread());
        // Unlike the other state handlers this one does not check the handle, so MINIMIZED is
        // recorded even without a native window.
        this.setState(WindowState.MINIMIZED);
    }
    
    private void setState(final WindowState state) {
        assert Invariants2.check(this.isOnDisplayThread());
        assert Invariants2.check(state != null);
        if (state == this.state) {
            return;
        }
        // The new state is stored and then posted; for example NORMAL to MAXIMIZED posts one
        // event, and a second maximize report posts none.
        this.postEvent(new WindowStateChangedEvent(this, this.state = state));
    }
    
    private native long create(final long p0, final long p1, final int p2, final int p3, final int p4, final int p5, final int p6);
    
    private WindowState queryState() {
        assert Invariants2.check(this.isOnDisplayThread());
        assert Invariants2.check(this.handle != 0L);
        if (this.handle == 0L) {
            return WindowState.NORMAL;
        }
        // IsZoomed is checked first, so a window reported as both zoomed and iconic counts as
        // MAXIMIZED.
        if (IsZoomed(this.handle)) {
            return WindowState.MAXIMIZED;
        }
        if (IsIconic(this.handle)) {
            return WindowState.MINIMIZED;
        }
        return WindowState.NORMAL;
    }
    
    private static native boolean IsZoomed(final long p0);
    
    private static native boolean IsIconic(final long p0);
    
    @Override
    public void setSizeConstraints(final int n, final int n2, final int n3, final int n4) {
        assert Invariants2.check(n >= 0);
        assert Invariants2.check(n2 >= 0);
        assert Invariants2.check(n3 >= n);
        assert Invariants2.check(n4 >= n2);
        assert Invariants2.check(n3 <= Integer.MAX_VALUE);
        assert Invariants2.check(n4 <= Integer.MAX_VALUE);
        assert Invariants2.check(this.isOnEventDispatchThread());
        if (this.isDisposed()) {
            return;
        }
        // Unchanged constraints return early without queuing any native work.
        if (n == this.minWidth && n2 == this.minHeight && n3 == this.maxWidth && n4 == this.maxHeight) {
            return;
        }
        synchronized (this.lock) {
            this.minWidth = n;
            this.minHeight = n2;
            this.maxWidth = n3;
            this.maxHeight = n4;
            // If an update is already queued, the new values are only stored; the queued
            // applySizeHints reads them, so two calls before it runs give one native call with the
            // second set.
            if (this.sizeHintsDirty) {
                return;
            }
            this.sizeHintsDirty = true;
        }
        this.runOnWindow(this::applySizeHints);
    }
    
    private void applySizeHints() {
        assert Invariants2.check(this.isOnDisplayThread());
        int minWidth;
        int minHeight;
        int maxWidth;
        int maxHeight;
        // The values are copied under the lock and the native call is made outside it, so the
        // event dispatch thread never waits on the native call.
        synchronized (this.lock) {
            assert Invariants2.check(this.sizeHintsDirty);
            minWidth = this.minWidth;
            minHeight = this.minHeight;
            maxWidth = this.maxWidth;
            maxHeight = this.maxHeight;
            this.sizeHintsDirty = false;
        }
        setSizeHints(this.handle, minWidth, minHeight, maxWidth, maxHeight);
    }
    
    private static native void setSizeHints(final long p0, final int p1, final int p2, final int p3, final int p4);
    
    @Override
    public void requestWindowState(final WindowState state) {
        assert Invariants2.check(this.isOnEventDispatchThread());
        assert Invariants2.check(state != null);
        this.runOnWindow(() -> this.applyWindowState(state));
    }
    
    private void applyWindowState(final WindowState state) {
        assert Invariants2.check(this.isOnDisplayThread());
        assert Invariants2.check(this.handle != 0L);
        assert Invariants2.check(state != null);
        // Without a native window or before it is shown, only the state is recorded; showWindow
        // later applies it to the native window.
        if (this.handle == 0L || !this.isShown2()) {
            this.setState(state);
            return;
        }
        assert Invariants2.check(this.isShown2());
        this.setState(state);
        setWindowState(this.handle, state.ordinal());
    }
    
    @Override
    protected void showWindow(final boolean b) {
        assert Invariants2.check(this.isOnDisplayThread());
        assert Invariants2.check(this.handle != 0L);
        if (this.handle == 0L) {
            return;
        }
        // MAXIMIZED is applied before the window is shown and FULLSCREEN after it; any other state
        // is read back from the native window after showing, so the cached state matches what
        // Win32 reports.
        final boolean b2 = this.state == WindowState.MAXIMIZED;
        final boolean b3 = this.state == WindowState.FULLSCREEN;
        if (b2) {
            setWindowState(this.handle, WindowState.MAXIMIZED.ordinal());
        }
        super.showWindow(b);
        if (b3) {
            setWindowState(this.handle, WindowState.FULLSCREEN.ordinal());
            this.setState(WindowState.FULLSCREEN);
        }
        else {
            this.setState(this.queryState());
        }
    }
    
    private static native void setWindowState(final long p0, final int p1);
    
    @Override
    public void requestActivate() {
        this.runOnWindow(this::activateWindow);
    }
    
    private void activateWindow() {
        assert Invariants2.check(this.isOnDisplayThread());
        assert Invariants2.check(this.handle != 0L);
        if (this.handle == 0L) {
            return;
        }
        // Activation and bring-to-front use getNativeRenderHandle rather than the handle field.
        activate(this.getNativeRenderHandle());
    }
    
    private static native void activate(final long p0);
    
    @Override
    public void requestToFront() {
        this.runOnWindow(this::bringWindowToFront);
    }
    
    private void bringWindowToFront() {
        assert Invariants2.check(this.isOnDisplayThread());
        assert Invariants2.check(this.handle != 0L);
        if (this.handle == 0L) {
            return;
        }
        bringToFront(this.getNativeRenderHandle());
    }
    
    private static native void bringToFront(final long p0);
    
    @Override
    public void addCaptionArea(final int x, final int y, final int width, final int height, final int scale) {
        assert Invariants2.check(this.isOnEventDispatchThread());
        synchronized (this.captionAreas) {
            // Caption areas are keyed by x; an entry with the same x is reused and reset to not
            // visible and not maximized, which cancels a pending removal and makes
            // updateCaptionAreas send it again.
            WindowBounds area = this.captionAreas.stream().filter(candidate -> candidate.x == x).findFirst().orElse(null);
            if (area == null) {
                area = new WindowBounds(x, y, width, height, scale);
                this.captionAreas.add(area);
            }
            else {
                final boolean maximized = false;
                area.visible = maximized;
                area.maximized = maximized;
                area.y = y;
                area.width = width;
                area.height = height;
                area.scale = scale;
            }
            assert Invariants2.check(!area.maximized);
            assert Invariants2.check(!area.visible);
            assert Invariants2.check(area.y == y);
            assert Invariants2.check(area.width == width);
            assert Invariants2.check(area.height == height);
            assert Invariants2.check(area.scale == scale);
            // Only the first change since the last update queues a task; later changes are picked
            // up by that same run.
            if (!this.captionAreasDirty) {
                this.captionAreasDirty = true;
                this.runOnWindow(this::updateCaptionAreas);
            }
        }
    }
    
    @Override
    public void removeCaptionArea(final int n) {
        assert Invariants2.check(this.isOnEventDispatchThread());
        synchronized (this.captionAreas) {
            final WindowBounds area = this.captionAreas.stream().filter(candidate -> candidate.x == n).findFirst().orElse(null);
            assert Invariants2.check(area != null);
            if (area != null) {
                assert Invariants2.check(!area.maximized);
                // An entry already marked for removal is left as it is and queues nothing.
                if (area.maximized) {
                    return;
                }
                // The maximized field marks a pending removal; the entry stays in the list until
                // the display thread removes it natively.
                area.maximized = true;
                if (!this.captionAreasDirty) {
                    this.captionAreasDirty = true;
                    this.runOnWindow(this::updateCaptionAreas);
                }
            }
        }
    }
    
    private void updateCaptionAreas() {
        assert Invariants2.check(this.isOnDisplayThread());
        synchronized (this.captionAreas) {
            assert Invariants2.check(this.captionAreasDirty);
            this.captionAreasDirty = false;
            final Iterator<WindowBounds> iterator = this.captionAreas.iterator();
            while (iterator.hasNext()) {
                final WindowBounds area = iterator.next();
                // Marked entries are removed natively with zeroed bounds and then dropped from the
                // list.
                if (area.maximized) {
                    addOrRemoveCaptionArea(this.handle, true, area.x, 0, 0, 0, 0);
                    iterator.remove();
                }
                else {
                    // Entries already sent to the native window are skipped, so only new or reset
                    // entries are sent.
                    if (area.visible) {
                        continue;
                    }
                    addOrRemoveCaptionArea(this.handle, false, area.x, area.y, area.width, area.height, area.scale);
                    area.visible = true;
                }
            }
        }
    }
    
    private static native void addOrRemoveCaptionArea(final long p0, final boolean p1, final int p2, final int p3, final int p4, final int p5, final int p6);
    
    @Override
    public void renderGesture(final int n, final InputSource inputSource, final int n2, final int n3) {
        this.runOnWindow(() -> renderPointerGesture(this.getNativeRenderHandle(), n, inputSource.getNativeCode(), n2, n3));
    }
    
    private static native void renderPointerGesture(final long p0, final int p1, final int p2, final int p3, final int p4);
    
    @Override
    public void showPointerTether(final int n, final boolean b, final int n2, final int n3) {
        this.runOnWindow(() -> renderPointerTether(this.getNativeRenderHandle(), n, b, n2, n3));
    }
    
    private static native void renderPointerTether(final long p0, final int p1, final boolean p2, final int p3, final int p4);
    
    @Override
    protected void handleWindowMovedEvent(final int n, final int n2) {
        assert Invariants2.check(this.isOnDisplayThread());
        // position reported while the window is minimized
        if (n == -32000 && n2 == -32000) {
            return;
        }
        // A move is posted only when the position differs from the last one posted.
        if (n != this.xPos || n2 != this.yPos) {
            this.xPos = n;
            this.yPos = n2;
            this.postEvent(new WindowMovedEvent(this, n, n2));
        }
    }
    
    @Override
    protected void handleWindowResizedEvent(final int n, final int n2) {
        assert Invariants2.check(this.isOnDisplayThread());
        assert Invariants2.verify(this.state != null);
        // Resizes while minimized are ignored and the last size is kept, so restoring to the same
        // size posts no event.
        if (this.state == WindowState.MINIMIZED) {
            return;
        }
        if (n != this.lastWidth || n2 != this.lastHeight) {
            // For example, with 800x600 stored, a report of 800x600 posts nothing, while 1024x600
            // stores the new size and posts it.
            this.postEvent(new WindowResizedEvent(this, this.lastWidth = n, this.lastHeight = n2));
        }
    }
    
    @Override
    protected boolean isCaptionAreaEnabled() {
        assert Invariants2.check(this.isOnEventDispatchThread());
        return this.captionAreaEnabled;
    }
    
    @Override
    public void setCaptionAreaEnabled(final boolean captionAreaEnabled) {
        assert Invariants2.check(this.isOnEventDispatchThread());
        // The flag may only change while the window is not visible.
        assert Invariants2.check(!this.isVisible());
        this.captionAreaEnabled = captionAreaEnabled;
    }
}
