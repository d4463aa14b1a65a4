package unnamed;

import java.util.Objects;

/** The identifier of a device that a query looks for presets of: the plug-in format and the id in that format. */
public final class DeviceIdentifier {
   private final PluginFormat format;
   private final String id;

   public DeviceIdentifier(final PluginFormat format, final String id) {
      this.format = Objects.requireNonNull(format);
      this.id = Objects.requireNonNull(id);
   }

   public String getId() {
      return id;
   }

   @Override
   public boolean equals(final Object o) {
      return o instanceof final DeviceIdentifier other && format == other.format && id.equals(other.id);
   }

   @Override
   public int hashCode() {
      return 31 * format.hashCode() + id.hashCode();
   }

   @Override
   public String toString() {
      return format.getDisplayName() + ":" + id;
   }
}
