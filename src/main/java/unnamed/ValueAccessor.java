package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/** Reads and writes one value (a member) of model objects of one kind. */
public interface ValueAccessor {

   Object get(MetadataHolder object);

   void set(MetadataHolder object, Object value);
}
