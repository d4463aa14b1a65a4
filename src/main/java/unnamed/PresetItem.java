package unnamed;

/**
 * One entry of a preset filter list (a category or a creator), by name, with the number of presets it holds.
 */
public class PresetItem {
   private final String name;
   private final int presetCount;

   public PresetItem(final String name, final int presetCount) {
      assert Checks.check(name != null);
      this.name = name;
      this.presetCount = presetCount;
   }

   public String getName() {
      return name;
   }

   @Override
   public String toString() {
      return name;
   }
}
