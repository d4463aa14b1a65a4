package com.drarovan.flt.widget.core.device;

import unnamed.PanelBase;

/**
 * A widget that shows the state of a device widget ({@link DeviceState}): the base of the device widget classes.
 * Unlike {@link unnamed.WidgetBase} (whose view type is a class descriptor), a device widget names its kind of
 * view by a number, so that the device panel can choose the view that draws it.
 */
public abstract class WidgetBase extends PanelBase
{
   private final DeviceState state;

   protected WidgetBase(final DeviceState state)
   {
      assert state != null;
      this.state = state;
   }

   /** The number of the kind of view that draws this widget. */
   public abstract int getViewType();
}
