package unnamed;

/**
 * A container node ({@code container_node}); the class that {@link Context2} creates. Its data store is a plain
 * {@link DataStore}.
 */
public class Host extends ContainerNode {

   protected Host() {
      initialize();
   }

   public static Host create() {
      return (Host) Context2.INSTANCE.create();
   }

   @Override
   protected DataStore createDataStore() {
      return new DataStore();
   }
}
