/*
 * Carries an object through the change stream as its class name and id. Writing builds it from a
 * live object and the id the mapper gives that object. Reading restores the two strings with
 * readBody, and readObject then creates a new instance of the class and maps it under that id.
 */
package unnamed;

import java.io.IOException;

import com.drarovan.base.io.BinaryInput;
import com.drarovan.base.io.BinaryOutput;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.MetadataHolder;

/**
 * An object written into the change stream for the first time: its class name and the id it is mapped under.
 * Reading creates a new object of that class and maps it under the id.
 */
class EmbeddedObjectValue extends ObjectValue {

   EmbeddedObjectValue(final CoreObject object, final ObjectMapper mapper) {
      assert Checks.check(object != null);
      this.object = object;
      this.className = object.getObjectClass().getName();
      this.id = mapper.map(object);
   }

   private EmbeddedObjectValue(final String className, final String id) {
      this.object = null;
      this.className = className;
      this.id = id;
   }

   /**
    * Reads the two strings in the order writeBody writes them; the result holds no object, so
    * readObject has to create one.
    */
   static EmbeddedObjectValue readBody(final BinaryInput input) throws IOException {
      final String className = input.readString();
      final String id = input.readString();
      return new EmbeddedObjectValue(className, id);
   }

   @Override
   public CoreObject readObject(final ObjectMapper mapper) throws ObjectResolveException {
      // When built from a live object, it returns that object without touching the mapper.
      if (object != null) {
         return object;
      }
      final ContextAccess type = ContextAccess.forName(className);
      if (type == null) {
         throw new ObjectResolveException("unknown class " + className);
      }
      final MetadataHolder created = type.create();
      if (!(created instanceof CoreObject result)) {
         throw new ObjectResolveException("class " + className + " has no document objects");
      }
      // Maps the new object under the id read from the stream, as the writing constructor mapped
      // the original.
      mapper.map(id, result);
      return result;
   }

   @Override
   protected void writeBody(final BinaryOutput output, final ObjectMapper mapper) throws IOException {
      output.write(className);
      output.write(id);
   }

   @Override
   public ObjectValueType getType() {
      return ObjectValueType.EMBEDDED_OBJECT;
   }

   private final CoreObject object;
   private final String className;
   private final String id;
}
