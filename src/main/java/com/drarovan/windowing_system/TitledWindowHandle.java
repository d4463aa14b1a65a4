package com.drarovan.windowing_system;

/** A top-level window with a title bar, that the user moves, resizes and activates. */
public interface TitledWindowHandle extends TopLevelWindowHandle
{
   void setTitle(String title);

   String getTitle();

   void requestActivate();

   void requestToFront();

   /** Sets the position and size (screen pixels). */
   void setGeometry(int x, int y, int width, int height, boolean postPosition, boolean postSize);
}
