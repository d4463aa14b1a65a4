package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The event that the state of a document item changed: what the item's state listeners hear.
 */
public class StateEvent {

   public StateEvent(final MetadataHolder source) {
      assert Checks.check(source != null);
      this.source = source;
   }

   /** The item whose state changed. */
   public MetadataHolder getSource() {
      return source;
   }

   @Override
   public String toString() {
      return "StateEvent[" + source + "]";
   }

   private final MetadataHolder source;
}
