package com.drarovan.windowing_system;

/** A window without decoration that pops up over others (menus, tool tips). */
public interface PopupWindowHandle extends TopLevelWindowHandle
{
   void setWindowPosition(int x, int y);

   /** Sets the size (screen pixels). */
   void applySize(int width, int height);

   void setBounds(int x, int y, int width, int height);
}
