package unnamed;

/**
 * The preset creators found by a preset search, with "Any Creator" first.
 */
public class PresetCreatorList extends PresetFilterList {

   public PresetCreatorList() {
      // This is the label of the entry that matches every creator.
      super("Any Creator");
   }
}
