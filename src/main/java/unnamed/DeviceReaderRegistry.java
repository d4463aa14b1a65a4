package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The readers that make device data from files (presets, samples), in the order they registered: a reader factory
 * registers itself when it is made.
 */
public class DeviceReaderRegistry
{
   private final List<StreamReaderFactory> factories = new ArrayList<>();

   public void register(final StreamReaderFactory factory)
   {
      assert Checks.check(factory != null);
      assert Checks.check(!factories.contains(factory));
      factories.add(factory);
   }
}
