package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.drarovan.flt.library.metadata.master.AudioloopMetadataBase;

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
      // The new results replace the old ones; they are not merged. Presets keep the order of the
      // list passed in.
      presets.clear();
      for (final Object preset : foundPresets) {
         presets.add(preset);
      }
      categories.setItems(foundCategories);
      creators.setItems(foundCreators);
   }

   /**
    * Finds the presets of a sampler in the library (its files with their metadata): the files that make a sampler
    * (see {@link DeviceReader#makesSampler}), in order, with the categories and creators that their metadata names.
    * Other devices have none here.
    */
   public void search(final Device device, final Map<File, Object> library) {
      final List<FileSelection> found = new ArrayList<>();
      // The TreeMaps keep names sorted, and each value counts the presets that carry that name.
      final Map<String, Integer> foundCategories = new TreeMap<>();
      final Map<String, Integer> foundCreators = new TreeMap<>();
      // Copying into a TreeMap makes the presets follow File order, whatever order the library map
      // has.
      for (final Map.Entry<File, Object> entry : new TreeMap<>(library).entrySet()) {
         // For a device that is not a SampleInstrumentDevice, nothing matches, and search leaves
         // the results empty.
         if (device instanceof SampleInstrumentDevice && DeviceReader.makesSampler(entry.getKey())) {
            found.add(new FileSelection(entry.getKey()));
            // A file whose metadata is of another kind, or null, is still found; it just adds to
            // no category or creator.
            if (entry.getValue() instanceof final AudioloopMetadataBase loop) {
               if (loop.getCategory() != null) {
                  // Counts add up: two presets in the category "Drums" give the item ("Drums", 2).
                  foundCategories.merge(loop.getCategory(), 1, Integer::sum);
               }
               if (loop.getCreator() != null) {
                  foundCreators.merge(loop.getCreator(), 1, Integer::sum);
               }
            }
         }
      }
      // The previous results are always replaced, even when nothing is found.
      setResults(found, items(foundCategories), items(foundCreators));
   }

   private static List<PresetItem> items(final Map<String, Integer> counts) {
      final List<PresetItem> items = new ArrayList<>();
      counts.forEach((name, count) -> {
         // Empty names are left out, so no item has a blank label.
         if (name != null && !name.isEmpty()) {
            items.add(new PresetItem(name, count));
         }
      });
      return items;
   }

   /** Forgets the results (no device). */
   public void clear() {
      presets.clear();
      categories.setItems(List.of());
      creators.setItems(List.of());
   }
}
