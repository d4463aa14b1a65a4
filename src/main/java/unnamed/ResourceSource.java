package unnamed;

import java.util.function.Consumer;

/** A resource that refers to further resources (by id) that must be available for it to be used. */
public interface ResourceSource extends Resource {
   void collectResources(Consumer consumer);
}
