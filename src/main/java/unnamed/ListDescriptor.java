package unnamed;

import com.drarovan.ramona.core.ManagedObject;
import com.drarovan.ramona.core.ReferenceMember;

/**
 * A member that holds a list of objects.
 */
public interface ListDescriptor {

   ReferenceMember getList(ManagedObject object);
}
