package unnamed;

/**
 * The description of a port of a component (or of a named slot): its name, and whether a connection to it is
 * ignored, optional, or replaced by a default when missing.
 */
public interface NamedItem {

   String getName();

   /** Whether connections to the port are not made by the network. */
   default boolean isIgnored() {
      return false;
   }

   /** Whether the port may stay unconnected. */
   default boolean isOptional() {
      return false;
   }

   /** Whether the port has a default signal when unconnected. */
   default boolean hasDefault() {
      return false;
   }
}
