package unnamed;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * What devices are made from: a kind of device (instrument, effect, mixer, timer) and, when devices are made from
 * dropped sample files, those files.
 */
public final class DeviceKinds implements DocumentTarget {
   public static final DeviceKinds INSTRUMENT = new DeviceKinds("instrument", List.of());
   public static final DeviceKinds EFFECT = new DeviceKinds("effect", List.of());
   public static final DeviceKinds MIXER = new DeviceKinds("mixer", List.of());
   private static final DeviceKinds TIMER = new DeviceKinds("timer", List.of());

   private final String name;
   private final List<File> files;

   private DeviceKinds(final String name, final List<File> files) {
      this.name = Objects.requireNonNull(name);
      this.files = List.copyOf(files);
   }

   /** Devices that produce events in time (clocks, timers). */
   public static DeviceKinds timer() {
      return TIMER;
   }

   /** The kind of the name (see {@link #getName()}); an instrument for a name of no kind. */
   public static DeviceKinds named(final String name) {
      return List.of(EFFECT, MIXER, TIMER).stream().filter(kind -> kind.name.equals(name)).findFirst()
         .orElse(INSTRUMENT);
   }

   public String getName() {
      return name;
   }

   public List<File> getFiles() {
      return files;
   }

   /** The files that the devices are made from, in the order of the chain they go in. */
   public List<File> getDeviceChain() {
      return files;
   }

   /** The dropped items: one for each file. */
   public List<Item> getItems() {
      return files.stream().map(Item::new).toList();
   }

   /** A dropped file, and what it is (a plug-in, or the file itself). */
   public record Item(File file) {
      /** The plug-in the file is, else the file. */
      public Object getTarget() {
         final PluginTarget plugin = PluginTarget.forFile(file);
         return plugin != null ? plugin : file;
      }

      /** What the item is: a plug-in (a {@link ContainerItem}), or the sample file. */
      public Object getKind() {
         return getTarget();
      }
   }

   @Override
   public String toString() {
      return files.isEmpty() ? name : name + " from " + files;
   }
}
