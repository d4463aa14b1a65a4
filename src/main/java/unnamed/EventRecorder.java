package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the points written into a lane (while automation is recorded, rendered or pasted) and inserts them when
 * applied. A point added with {@code override} replaces the point collected before it at the same time. The
 * lane's plain value becomes the default value given (unless it is negative: none).
 */
public class EventRecorder implements Transaction
{
   private final TimedLane target;
   private final AbstractAutomatableParameter parameter;
   private final double defaultValue;
   private final boolean replace;
   private final List<AutomationEvent> collected = new ArrayList<>();

   /**
    * @param replace whether applying first removes the target's points within the recorded range
    */
   public EventRecorder(final TimedLane target, final AbstractAutomatableParameter parameter,
      final double defaultValue, final boolean replace)
   {
      assert Checks.check(target != null && parameter != null);
      this.target = target;
      this.parameter = parameter;
      this.defaultValue = defaultValue;
      this.replace = replace;
   }

   @Override
   public AbstractAutomatableParameter getParameter()
   {
      return parameter;
   }

   @Override
   public void addEvent(final AutomationEvent event, final boolean override)
   {
      if (override && !collected.isEmpty() && collected.getLast().time() == event.time())
         collected.removeLast();
      collected.add(event);
   }

   @Override
   public void apply()
   {
      if (replace && !collected.isEmpty())
      {
         final double start = collected.getFirst().time();
         final double end = collected.getLast().time();
         for (final Object old : target.eventsInRange(start, end))
            target.removeEvent((AutomationEvent) old, false);
      }
      for (final AutomationEvent event : collected)
         target.insertAt(event, target.indexAt(event.time(), true));
      if (defaultValue >= 0.0)
         target.restoreValue(defaultValue);
      collected.clear();
      target.notifyChanged();
   }
}
