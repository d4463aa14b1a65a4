package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * An item of a container: a model object that knows the container holding it and the
 * list member of the container that does. The container sets itself when it takes or releases the item.
 */
public interface Item extends ItemKey {

   MetadataHolder getParent();

   void setOwner(Owner2 relation, MetadataHolder newParent);
}
