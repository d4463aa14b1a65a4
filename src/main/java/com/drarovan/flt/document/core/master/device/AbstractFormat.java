package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.List;

/** A group of a device chain's body: the references to device values that the group uses. */
public class AbstractFormat {
   private final List<ChainReference> references = new ArrayList<>();
   private final List<Runnable> listeners = new ArrayList<>();

   public AbstractFormat() {
   }

   /** The references (a copy). */
   public List<ChainReference> getReferences() {
      return new ArrayList<>(references);
   }

   public void addReference(final ChainReference reference) {
      assert unnamed.Checks.check(reference != null && !references.contains(reference));
      references.add(reference);
      notifyListeners();
   }

   /** Removes the reference; {@code notify} tells the group's listeners. */
   public void removeReference(final ChainReference reference, final boolean notify) {
      if (references.remove(reference) && notify) {
         notifyListeners();
      }
   }

   private void notifyListeners() {
      for (final Runnable listener : List.copyOf(listeners)) {
         listener.run();
      }
   }
}
