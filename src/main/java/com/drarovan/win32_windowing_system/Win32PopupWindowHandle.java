/*
 * Wraps a Win32 popup window: it creates the native window through a native call, parenting it to
 * the top-level window the display reports as shown, and passes position and size changes to the
 * top-level base class. Each window event handler only asserts that it runs on the display thread
 * and otherwise ignores the event.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.graphics.render_commands.RenderContext;
import com.drarovan.windowing_system.PopupWindowHandle;

import unnamed.Invariants2;

class Win32PopupWindowHandle extends Win32TopLevelWindowHandle implements PopupWindowHandle
{
    public Win32PopupWindowHandle(Win32Display display, int x, int y, int w, int h)
    {
        super(display, x, y, w, h);
    }

    @Override
    protected long createRenderHandle(RenderContext renderContext)
    {
        assert Invariants2.check(isOnDisplayThread());

        // The display may report no shown window; in that case 0L is passed in place of a parent
        // render handle.
        Win32TopLevelWindowHandle parentWindow = display.findShownWindow();
        // The render context goes to native code as its enum ordinal, so reordering that enum
        // changes the value the native side receives.
        return create(
                display.nativeHandle,
                x,
                y,
                width,
                height,
                parentWindow != null ? parentWindow.getNativeRenderHandle() : 0L,
                renderContext.ordinal());
    }

    /**
     * Returns the new native render handle, which becomes this window's render handle through
     * createRenderHandle.
     */
    private native long create(
            long display,
            int x,
            int y,
            int w,
            int h,
            long parentWindow,
            int renderContext);

    @Override
    public void setWindowPosition(int x, int y) {
        super.setPosition(x, y, true);
    }

    /**
     * These event overrides do nothing beyond the thread assertion, so a popup does not react to
     * activation, resizing, moves or close requests.
     */
    @Override
    protected void handleActivatedEvent() {
        assert Invariants2.verify(isOnDisplayThread());
    }

    @Override
    protected void handleWindowResizedEvent(int x, int y) {
        assert Invariants2.check(isOnDisplayThread());
    }

    @Override
    protected void handleWindowFullscreenEvent() {
        assert Invariants2.check(isOnDisplayThread());
    }

    @Override
    protected void handleWindowMaximizedEvent() {
        assert Invariants2.verify(isOnDisplayThread());
    }

    @Override
    protected void handleWindowMovedEvent(int x, int y) {
        assert Invariants2.check(isOnDisplayThread());
    }

    @Override
    protected void handleWindowCloseRequestEvent() {
        assert Invariants2.verify(isOnDisplayThread());
    }

    @Override
    protected void handleWindowIconifiedEvent() {
        assert Invariants2.check(isOnDisplayThread());
    }

    @Override
    protected void handleWindowRestoredEvent() {
        assert Invariants2.verify(isOnDisplayThread());
    }

    @Override
    protected void handleDeactivatedEvent() {
        assert Invariants2.verify(isOnDisplayThread());
    }

    @Override
    public void applySize(int width, int height) {
        super.setSize(width, height, true);
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        // Moves first and then resizes, as two separate base-class calls rather than one combined
        // bounds update.
        setWindowPosition(x, y);
        applySize(width, height);
    }
}
