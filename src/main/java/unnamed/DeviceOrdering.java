package unnamed;

import com.drarovan.flt.document.core.master.device.DeviceChain;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The signal order of devices: by their places in their chains, from the outermost chain in. */
public final class DeviceOrdering
{
   /** Orders devices as they sit in their chains (a device before the devices nested in it). */
   public static final Comparator<Device> COMPARATOR = DeviceOrdering::compare;

   private DeviceOrdering()
   {
   }

   public static int compare(final Device a, final Device b)
   {
      final List<Integer> pathA = pathOf(a);
      final List<Integer> pathB = pathOf(b);
      final int common = Math.min(pathA.size(), pathB.size());
      for (int i = 0; i < common; i++)
      {
         final int c = Integer.compare(pathA.get(i), pathB.get(i));
         if (c != 0)
            return c;
      }
      return Integer.compare(pathA.size(), pathB.size());
   }

   /** The indices of the device and of the devices holding it in their chains, outermost first. */
   private static List<Integer> pathOf(final Device device)
   {
      final List<Integer> path = new ArrayList<>();
      if (!(device instanceof com.drarovan.flt.document.core.master.device.Device))
         return path;
      for (com.drarovan.flt.document.core.master.device.Device d =
              (com.drarovan.flt.document.core.master.device.Device)device; d != null; d = d.parent())
      {
         final DeviceChain chain = d.chain();
         path.addFirst(chain != null ? chain.indexOf(d) : -1);
      }
      return path;
   }
}
