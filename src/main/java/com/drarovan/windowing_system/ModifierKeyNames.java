package com.drarovan.windowing_system;

import unnamed.HoverEvent;
import unnamed.InputEvent;
import unnamed.MenuCategory;
import unnamed.MenuRole;

/** The modifier keys on a Mac: command (the win bit) for shortcuts, option, shift, control. */
class ModifierKeyNames extends PlatformModifiers
{
   @Override
   public MenuRole getCtrlMask()
   {
      return MenuRole.WIN;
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

   @Override
   public MenuRole getMetaMask()
   {
      return MenuRole.ALT_GR;
   }

   /** Shortcuts use command. */
   @Override
   public MenuRole getAltGrMask()
   {
      return MenuRole.WIN;
   }

   @Override
   public MenuRole getMenuMask()
   {
      return MenuRole.MENU;
   }

   /** The secondary button, or a control-click, opens the context menu. */
   @Override
   public boolean matchesKeyEvent(final InputEvent event)
   {
      return event instanceof HoverEvent && (event.getCategory() == MenuCategory.MENU
         || event.getCategory() == MenuCategory.SELECTION && event.isCtrl());
   }

   @Override
   public String getWinLabel()
   {
      return "Cmd";
   }

   @Override
   public String getAltLabel()
   {
      return "Option";
   }

   @Override
   public String getAltGrLabel()
   {
      return "Control";
   }
}
