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

   @Override
   public String toString() {
      return "StateEvent[" + source + "]";
   }

   private final MetadataHolder source;
}
