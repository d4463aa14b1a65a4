/*
 * A device widget over WidgetBase whose only addition is reporting view type 12.
 */
package unnamed;

import com.drarovan.flt.widget.core.device.DeviceState;
import com.drarovan.flt.widget.core.device.WidgetBase;

class DeviceWidget
extends WidgetBase
{
   public DeviceWidget(final DeviceState in)
   {
      super(in);
   }

   @Override
   public int getViewType()
   {
      return 12;
   }
}
