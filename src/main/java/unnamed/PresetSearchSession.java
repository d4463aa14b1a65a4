package unnamed;

import java.util.List;

/**
 * The presets that a device's preset browser finds (for a controller, the device's presets), with the categories
 * and creators among them.
 */
public class PresetSearchSession {
   private final FileSelectionList presets = new FileSelectionList();
   private final PresetCategoryList categories = new PresetCategoryList();
   private final PresetCreatorList creators = new PresetCreatorList();

   public FileSelectionList getPresets() {
      return presets;
   }

   public PresetCategoryList getCategories() {
      return categories;
   }

   public PresetCreatorList getCreators() {
      return creators;
   }

   /** Replaces what the search found: the presets (in order) and the categories and creators among them. */
   public void setResults(final List<?> foundPresets, final List<PresetItem> foundCategories,
                          final List<PresetItem> foundCreators) {
      presets.clear();
      for (final Object preset : foundPresets) {
         presets.add(preset);
      }
      categories.setItems(foundCategories);
      creators.setItems(foundCreators);
   }

   /** Forgets the results (no device). */
   public void clear() {
      presets.clear();
      categories.setItems(List.of());
      creators.setItems(List.of());
   }
}
