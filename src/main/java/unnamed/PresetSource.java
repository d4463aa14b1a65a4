package unnamed;

/** Where a preset being parsed comes from (shown in errors and used to name its entries). */
public interface PresetSource {
   /**
    * This is the name that errors and entry names show for this source.
    */
   String getSourceName();
}
