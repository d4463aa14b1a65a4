package unnamed;

/**
 * The preset categories found by a preset search, with "Any Category" first.
 */
public class PresetCategoryList extends PresetFilterList {

   public PresetCategoryList() {
      super("Any Category");
   }
}
