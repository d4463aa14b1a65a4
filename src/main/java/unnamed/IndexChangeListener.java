/*
 * Keeps an IndexParameter's stored index in step with slot events: each event's source is resolved
 * to an index, and the owner fires a change with the new and old values only when the index
 * differs.
 */
package unnamed;

import java.util.Objects;

class IndexChangeListener implements ValueListener {
   final IndexParameter owner;

   IndexChangeListener(final IndexParameter owner) {
      Objects.requireNonNull(owner);
      this.owner = owner;
   }

   public void handleIndexEvent(ValueContext nevent) {
      final int i = this.owner.resolver.resolveIndex((SlotRef)nevent.getSource());
      final int ki = this.owner.index;
      if (i != ki) {
         this.owner.index = i;
         this.owner.fireValueChanged(this.owner, i, ki);
      }

   }

   @Override
   public void eventOccurred(final Object event) {
      this.handleIndexEvent((ValueContext)event);
   }
}
