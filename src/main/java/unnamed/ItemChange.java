package unnamed;

import java.io.IOException;

import com.drarovan.base.io.BinaryInput;
import com.drarovan.base.io.BinaryOutput;

/**
 * A record of a change stream: an item of the named list changed (the new item, and the id of the item it replaces or
 * moves into).
 */
public abstract class ItemChange {

   protected ItemChange(final String name, final ObjectValue newValue, final ObjectIdValue oldValue) {
      assert Checks.check(name != null);
      this.name = name;
      this.newValue = newValue;
      this.oldValue = oldValue;
   }

   protected ItemChange(final BinaryInput input, final ObjectMapper mapper) throws IOException {
      this.name = input.readString();
      this.newValue = ObjectValue.read(input, mapper);
      final ObjectValue old = ObjectValue.read(input, mapper);
      if (old != null && !(old instanceof ObjectIdValue)) {
         throw new IOException("item change " + name + ": the old item must be an object id");
      }
      this.oldValue = (ObjectIdValue) old;
   }

   public abstract ChangeType getChangeType();

   /** Whether the new item moves into the old one's place (rather than replacing it). */
   protected boolean isMoveInto() {
      return false;
   }

   public void write(final BinaryOutput output, final ObjectMapper mapper) throws IOException {
      output.write(name);
      ObjectValue.writeObject(output, newValue, mapper);
      ObjectValue.writeObject(output, oldValue, mapper);
   }

   public String getName() {
      return name;
   }

   private final String name;
   private final ObjectValue newValue;
   private final ObjectIdValue oldValue;
}
