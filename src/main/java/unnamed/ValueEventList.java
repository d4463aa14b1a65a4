package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A value lane's points in time order: a {@link Listable} held in memory. Between two points the value moves in a
 * line, or stays at the first one's value when that one holds; before the first point and after the last, the lane
 * keeps that point's value; an empty lane has its default value. A lane may have value steps (a discrete parameter:
 * an on/off switch has 2), to which snapped values are rounded.
 */
public class ValueEventList implements Listable
{
   private final List<ListedValueEvent> events = new ArrayList<>();
   private final double defaultValue;
   private final int steps;
   private final List<Runnable> listeners = new ArrayList<>();

   public ValueEventList(final double defaultValue)
   {
      this(defaultValue, 0);
   }

   /** @param steps the number of values a discrete lane takes (at least 2), or 0 for a continuous lane */
   public ValueEventList(final double defaultValue, final int steps)
   {
      assert Checks.check(defaultValue >= 0.0 && defaultValue <= 1.0);
      assert Checks.check(steps == 0 || steps >= 2);
      this.defaultValue = defaultValue;
      this.steps = steps;
   }

   public double getDefaultValue()
   {
      return defaultValue;
   }

   public int size()
   {
      return events.size();
   }

   public ListedValueEvent get(final int index)
   {
      return events.get(index);
   }

   @Override
   public List<ListedValueEvent> getValueEvents()
   {
      return Collections.unmodifiableList(events);
   }

   @Override
   public int indexOf(final double time)
   {
      int low = 0;
      int high = events.size();
      while (low < high)
      {
         final int mid = (low + high) >>> 1;
         if (events.get(mid).getTime() <= time)
            low = mid + 1;
         else
            high = mid;
      }
      return low;
   }

   @Override
   public double valueAt(final double time, final boolean before, final boolean snap)
   {
      final double value = snap ? snapValue(rawValueAt(time, before)) : rawValueAt(time, before);
      return ClampUtil.clamp(value, 0.0, 1.0);
   }

   private double rawValueAt(final double time, final boolean before)
   {
      if (events.isEmpty())
         return defaultValue;
      // the first point after the time (at the time too, when the value just before it is asked for)
      int next = indexOf(time);
      if (before)
         while (next > 0 && events.get(next - 1).getTime() == time)
            next--;
      if (next == 0)
         return events.get(0).getValue();
      final ListedValueEvent previous = events.get(next - 1);
      if (next == events.size() || previous.isHold())
         return previous.getValue();
      final ListedValueEvent following = events.get(next);
      final double span = following.getTime() - previous.getTime();
      if (span <= 0.0)
         return following.getValue();
      final double position = (time - previous.getTime()) / span;
      return previous.getValue() + position * (following.getValue() - previous.getValue());
   }

   /** The value rounded to the nearest step of a discrete lane (unchanged on a continuous lane). */
   public double snapValue(final double value)
   {
      if (steps == 0)
         return value;
      final int last = steps - 1;
      return Math.round(ClampUtil.clamp(value, 0.0, 1.0) * last) / (double) last;
   }

   @Override
   public ListedValueEvent insertValueEvent(final double time, final double value, final boolean hold)
   {
      final ListedValueEvent event = new ListedValueEvent(time, ClampUtil.clamp(value, 0.0, 1.0), hold);
      events.add(indexOf(time), event);
      changed();
      return event;
   }

   @Override
   public void moveValueEvent(final ListedValueEvent event, final double time, final double value)
   {
      final boolean removed = events.remove(event);
      assert Checks.check(removed, "not a point of this lane");
      event.setTime(time);
      event.setValue(ClampUtil.clamp(value, 0.0, 1.0));
      events.add(indexOf(time), event);
      changed();
   }

   @Override
   public void removeValueEvent(final ListedValueEvent event)
   {
      final boolean removed = events.remove(event);
      assert Checks.check(removed, "not a point of this lane");
      changed();
   }

   private void changed()
   {
      for (final Runnable listener : new ArrayList<>(listeners))
         listener.run();
   }
}
