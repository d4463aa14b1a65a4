/*
 * A horizontal, scrollable device view, built through create. That method sets it up on a slot,
 * creates its children, then initializes it and asserts that its layout state is consistent. Cells
 * come from DeviceCellFactory, and elements are ParameterElements at scale 1.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.flt.widget.core.device.DeviceCell;
import com.drarovan.flt.widget.core.device.DeviceElement;
import com.drarovan.flt.widget.core.device.DeviceType;
import com.drarovan.flt.widget.core.device.ParameterElement;

public class DeviceWidgetView extends DeviceViewBase implements Layoutable
{
   /**
    * The order matters: init runs setup and createChildren before initialize. The protected
    * constructor leaves this as the entry point for callers outside the package and subclasses.
    */
   public static DeviceWidgetView create(final DeviceSlot slot)
   {
      final DeviceWidgetView view = new DeviceWidgetView();
      view.init(slot);
      view.initialize();
      assert ViewChecks.isConsistent(view.getLayoutState());
      return view;
   }

   protected DeviceWidgetView()
   {
   }

   protected final void init(final DeviceSlot slot)
   {
      super.setup(slot, 0);
      createChildren();
   }

   @Override
   protected long getPosition(final DeviceType deviceType)
   {
      // NOTE sits at the scaled inset from the left, and AUDIO at the same inset from the right
      // content edge. For example, an inset of 11 and a content width of 200 put AUDIO at 189. All
      // other types get 0.
      final long left = scaled(4 * 3 - 1);

      return switch (deviceType)
      {
         case NOTE -> left;
         case AUDIO -> getContentWidth() - left;
         default -> 0;
      };
   }

   @Override
   protected int getMaxLanes()
   {
      return 0;
   }

   @Override
   protected DeviceCell createCell(final CellSource source)
   {
      return DeviceCellFactory.create(source);
   }

   @Override
   protected DeviceElement createElement(final ElementSource source, final int row)
   {
      final ParameterElement element = ParameterElement.create(source, row);
      element.setScale(1.0f);
      return element;
   }

   @Override
   protected boolean isScrollable()
   {
      return true;
   }

   @Override
   protected Orientation getOrientation()
   {
      return Orientation.HORIZONTAL;
   }
}
