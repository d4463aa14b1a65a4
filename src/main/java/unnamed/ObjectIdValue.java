/*
 * Carries the id of an object already mapped in the change stream. Reading takes the id string
 * from the input, writing puts it back, and resolving looks it up in the mapper, so the object
 * must have been mapped earlier in the same stream.
 */
package unnamed;

import java.io.IOException;

import com.drarovan.base.io.BinaryInput;
import com.drarovan.base.io.BinaryOutput;
import com.drarovan.ramona.core.CoreObject;

/**
 * A reference to an object written earlier in the change stream, by its mapped id.
 */
class ObjectIdValue extends ObjectValue {

   ObjectIdValue(final String id) {
      assert Checks.check(id != null);
      this.id = id;
   }

   static ObjectIdValue readBody(final BinaryInput input) throws IOException {
      return new ObjectIdValue(input.readString());
   }

   @Override
   public CoreObject readObject(final ObjectMapper mapper) throws ObjectResolveException {
      // Throws ObjectResolveException when the mapper holds no object under this id.
      return mapper.resolve(id);
   }

   @Override
   protected void writeBody(final BinaryOutput output, final ObjectMapper mapper) throws IOException {
      output.write(id);
   }

   @Override
   public ObjectValueType getType() {
      return ObjectValueType.OBJECT_ID;
   }

   private final String id;
}
