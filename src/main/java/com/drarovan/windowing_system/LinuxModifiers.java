package com.drarovan.windowing_system;

import unnamed.HoverEvent;
import unnamed.InputEvent;
import unnamed.MenuCategory;
import unnamed.MenuRole;

/** The modifier keys on Linux: control for shortcuts, alt, shift, alt-graph, and the super key. */
class LinuxModifiers extends PlatformModifiers
{
   @Override
   public MenuRole getCtrlMask()
   {
      return MenuRole.CTRL;
   }

   @Override
   public MenuRole getAltMask()
   {
      return MenuRole.MENU;
   }

   @Override
   public MenuRole getShiftMask()
   {
      return MenuRole.SHIFT;
   }

   /** The mask that alt-graph matching uses. */
   @Override
   public MenuRole getMetaMask()
   {
      return MenuRole.ALT_GR;
   }

   /** The mask that control matching uses. */
   @Override
   public MenuRole getAltGrMask()
   {
      return MenuRole.CTRL;
   }

   /** The mask that alt matching uses. */
   @Override
   public MenuRole getMenuMask()
   {
      return MenuRole.MENU;
   }

   /** The secondary (right) button opens the context menu. */
   @Override
   public boolean matchesKeyEvent(final InputEvent event)
   {
      return event instanceof HoverEvent && event.getCategory() == MenuCategory.MENU;
   }

   @Override
   public String getWinLabel()
   {
      return "Super";
   }
}
