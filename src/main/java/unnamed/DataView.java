package unnamed;

/**
 * A view of a {@link DataObject}: told when the data is activated or changes.
 */
public interface DataView {

   void dataChanged(DataObject data);
}
