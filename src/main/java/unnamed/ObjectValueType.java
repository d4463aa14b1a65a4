package unnamed;

import java.io.IOException;

import com.drarovan.base.io.BinaryInput;

/**
 * The kinds of object values in a change stream; the ordinal is written before the value.
 */
enum ObjectValueType {
   NULL_OBJECT,
   OBJECT_ID,
   EMBEDDED_OBJECT;

   ObjectValue read(final BinaryInput input, final ObjectMapper mapper) throws IOException {
      return switch (this) {
         case NULL_OBJECT -> null;
         case OBJECT_ID -> ObjectIdValue.readBody(input);
         case EMBEDDED_OBJECT -> EmbeddedObjectValue.readBody(input);
      };
   }

   void skip(final BinaryInput input, final ObjectMapper mapper) throws IOException {
      read(input, mapper);
   }
}
