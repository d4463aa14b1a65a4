/*
 * Modifier set for Windows. Each accessor returns a MenuRole constant: control, Alt and AltGr all
 * give CTRL, Shift and Meta give SHIFT, and Menu gives MENU. Key matching accepts only hover
 * events in the menu category. The Windows key is labeled "Win".
 */
package com.drarovan.windowing_system;

import unnamed.HoverEvent;
import unnamed.InputEvent;
import unnamed.MenuCategory;
import unnamed.MenuRole;

class WindowsModifiers extends PlatformModifiers {

    @Override
    public MenuRole getCtrlMask() {
        return MenuRole.CTRL;
    }

    @Override
    public MenuRole getAltMask() {
        return MenuRole.CTRL;
    }

    @Override
    public MenuRole getShiftMask() {
        return MenuRole.SHIFT;
    }

    @Override
    public MenuRole getMetaMask() {
        return MenuRole.SHIFT;
    }

    @Override
    public MenuRole getAltGrMask() {
        return MenuRole.CTRL;
    }

    @Override
    public MenuRole getMenuMask() {
        return MenuRole.MENU;
    }

    /**
     * Returns false for null and for every event that is not a HoverEvent, whatever its category.
     */
    @Override
    public boolean matchesKeyEvent(InputEvent wb_event) {
        if (wb_event instanceof HoverEvent) {
            return wb_event.getCategory() == MenuCategory.MENU;
        }
        return false;
    }

    @Override
    public String getWinLabel() {
        return "Win";
    }

    private final MenuRole winMask = MenuRole.fromBits(27);
}
