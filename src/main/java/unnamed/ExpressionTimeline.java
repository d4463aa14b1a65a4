package unnamed;

import java.util.List;

/**
 * A timeline of a note expression (timbre, pressure, ...): the value events of one expression of the notes of a
 * clip, held in time order; it is the {@link Listable} that the expression editors insert and drag points on.
 */
public abstract class ExpressionTimeline extends ModelObject implements Listable {

   private final ValueEventList events;

   /** @param defaultValue the value (normalized) of the expression where it has no points */
   protected ExpressionTimeline(final double defaultValue) {
      this.events = new ValueEventList(defaultValue);
   }

   @Override
   public int indexOf(final double time) {
      return events.indexOf(time);
   }

   @Override
   public double valueAt(final double time, final boolean before, final boolean snap) {
      return events.valueAt(time, before, snap);
   }

   @Override
   public List<ListedValueEvent> getValueEvents() {
      return events.getValueEvents();
   }

   @Override
   public ListedValueEvent insertValueEvent(final double time, final double value, final boolean hold) {
      return events.insertValueEvent(time, value, hold);
   }

   @Override
   public void moveValueEvent(final ListedValueEvent event, final double time, final double value) {
      events.moveValueEvent(event, time, value);
   }

   @Override
   public void removeValueEvent(final ListedValueEvent event) {
      events.removeValueEvent(event);
   }
}
