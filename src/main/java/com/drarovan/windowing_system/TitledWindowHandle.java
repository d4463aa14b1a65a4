package com.drarovan.windowing_system;

import java.io.File;

/** A top-level window with a title bar, that the user moves, resizes and activates. */
public interface TitledWindowHandle extends TopLevelWindowHandle
{
   void setTitle(String title);

   /** The icon of the window (its title bar, the task bar), from the image file. */
   void setIcon(File icon);

   void requestActivate();

   void requestToFront();

   /** Sets the position and size (screen pixels). */
   void setGeometry(int x, int y, int width, int height, boolean postPosition, boolean postSize);

   /** The smallest and largest size the user may give the window. */
   void setSizeConstraints(int minWidth, int minHeight, int maxWidth, int maxHeight);

   /** Asks the system to minimize, maximize, restore or put the window to full screen. */
   void requestWindowState(WindowState state);

   /** An area of the window (by its id: x) that moves the window like its title bar does. */
   void addCaptionArea(int id, int y, int width, int height, int scale);

   void removeCaptionArea(int id);

   /** Whether the window has caption areas of its own (set before it is shown). */
   void setCaptionAreaEnabled(boolean enabled);

   /** Shows the feedback of a gesture of the device at (x, y). */
   void renderGesture(int flags, InputSource device, int x, int y);

   /** Shows (or hides) the tether of a grabbed pointer at (x, y). */
   void showPointerTether(int pointerId, boolean grabbed, int x, int y);
}
