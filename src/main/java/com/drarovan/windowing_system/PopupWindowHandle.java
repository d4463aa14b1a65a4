package com.drarovan.windowing_system;

/** A window without decoration that pops up over others (menus, tool tips). */
public interface PopupWindowHandle extends TopLevelWindowHandle
{
   void setWindowPosition(int x, int y);

   void setBounds(int x, int y, int width, int height);
}
