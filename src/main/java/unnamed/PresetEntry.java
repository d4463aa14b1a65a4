package unnamed;

import java.util.Objects;

/** One preset in a preset file: its id within the file and its name. */
public abstract class PresetEntry {
   private final PresetLoadContext context;
   private final String id;
   private final String name;

   protected PresetEntry(final PresetLoadContext context, final String id, final String name) {
      this.context = context;
      this.id = Objects.requireNonNull(id);
      this.name = Objects.requireNonNull(name);
   }

   public final String getId() {
      return id;
   }

   public final String getName() {
      return name;
   }

   /** The plug-in format the preset is for. */
   public abstract PluginFormat getPluginFormat();

   @Override
   public String toString() {
      return name + " [" + id + "]";
   }
}
