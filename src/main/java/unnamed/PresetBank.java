package unnamed;

import java.util.List;

/** A preset bank file's presets, in their order. */
public class PresetBank
{
   private final List<Preset> presets;

   public PresetBank(final List<Preset> presets)
   {
      this.presets = List.copyOf(presets);
   }

   public List<Preset> getPresets()
   {
      return presets;
   }
}
