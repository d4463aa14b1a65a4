package com.drarovan.windowing_system;

import com.drarovan.base.geom.Bounds;
import com.drarovan.base.geom.IntRectangle;

/**
 * Interface <code>WindowPeer</code> describes a native window.
 */

public interface WindowPeer {

    /**
     * Disposes of the window and releases the native window resources.
     */
    void dispose2();

    /**
     * @return The display in which the window has been created.
     */

    Display getDisplay();

    /**
     * @return <code>true</code> if this window is visible on the screen, <code>false</code> otherwise
     */

    boolean isVisible();

    /**
     * Set the visibility of the window.
     *
     * @param v true if the window should be visible
     */

    void setVisible(boolean v);

    /**
     * Synonym for {@link #isVisible()}.
     */
    default boolean isShown() {
        return isVisible();
    }

    /**
     * @return the width of the window in pixels
     */

    int getWidth();

    /**
     * @return the height of the window in pixels
     */

    int getHeight();

    /**
     * @return the X coordinate of the window
     */

    int getX();

    /**
     * @return the Y coordinate of the window
     */

    int getY();

    /**
     * @return <code>false</code> if this window can never take the focus, <code>true</code> otherwise
     */

    default boolean isFocusable() {
        return false;
    }
    

    default Bounds adjustBounds(Bounds bounds) {
      return bounds;
    }
    

    default IntRectangle createRect(long x, long y, long w, long h) {
      return new IntRectangle(x, y, w, h);
    }
    
    

    long getNativeHandle();

    void setOffset(double x, double y);

    void setPosition(CursorKind preferredHotspot, int x, int y);
    
    default WindowMenu getMenu() {
      return null;
    }
}
