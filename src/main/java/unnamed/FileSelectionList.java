package unnamed;

/**
 * The files (presets) found by a search, as an observable list of {@link FileSelection}s.
 */
public class FileSelectionList extends ObservableList {

   public long getSize() {
      return size();
   }
}
