package unnamed;

import com.drarovan.windowing_system.Display;

/** A device was plugged into or unplugged from the computer (the display noticed): lists of devices are read again. */
public class DeviceChangeEvent extends CurrentEvent
{
   private final Display display;

   public DeviceChangeEvent(final Display display)
   {
      super(null);
      this.display = display;
   }
}
