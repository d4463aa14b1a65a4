package unnamed;

/**
 * The base of automation curves that belong to something else (a clip's section, a device's envelope): an
 * automation lane whose points are the curve's.
 */
public abstract class ProcessorBase extends AutomationLane2
{
   protected ProcessorBase()
   {
   }

   /** Recomputes what the curve derives from its points after its state was restored: it refreshes. */
   protected void refreshState()
   {
      refresh();
   }

   /** Sets how the curve reads outside its points, and refreshes its listeners when that changes. */
   protected void applySentinel(final Sentinel sentinel)
   {
      assert Checks.check(sentinel != null);
      if (sentinel == this.sentinel)
         return;
      this.sentinel = sentinel;
      notifyChanged();
   }

   /**
    * Visits the curve's part from start to end within the clip: the context is told of each point in the part, in
    * time order.
    */
   public void visit(final double start, final double end, final Clip clip, final VisitContext context)
   {
      assert Checks.check(end >= start);
      for (final Object event : eventsBetween(start, end).toList())
         context.visitEvent((AutomationEvent) event, clip);
   }

   /** The timeline that the curve lies in, or null while it is in none. */
   public Timeline getTimeline()
   {
      return findAncestor(Timeline.class);
   }

   // ---- the curve's points as the value editors list them (Listable): each listed point stands for one point

   @Override
   public int indexOf(final double time)
   {
      return indexAt(time, true);
   }

   /** The curve's value at the time; an automation curve has no value steps, so snapping leaves it as it is. */
   @Override
   public double valueAt(final double time, final boolean before, final boolean snap)
   {
      return valueIn(time, !before, getContext());
   }

   @Override
   public java.util.List<ListedValueEvent> getValueEvents()
   {
      listed.keySet().removeIf(event -> indexOf(event) < 0);
      final TimelineTag tag = getContext();
      final java.util.List<ListedValueEvent> result = new java.util.ArrayList<>(size());
      for (int i = 0; i < size(); i++)
      {
         final AutomationEvent event = eventAt(i);
         ListedValueEvent entry = listed.get(event);
         if (entry == null)
         {
            entry = new ListedValueEvent(event.time(), event.valueFor(tag), event.getCurveType() == CurveType.HOLD);
            listed.put(event, entry);
         }
         else
         {
            entry.setTime(event.time());
            entry.setValue(event.valueFor(tag));
            entry.setHold(event.getCurveType() == CurveType.HOLD);
         }
         result.add(entry);
      }
      return java.util.Collections.unmodifiableList(result);
   }

   @Override
   public ListedValueEvent insertValueEvent(final double time, final double value, final boolean hold)
   {
      final AutomationEvent event = (AutomationEvent) createEventFor(time, value,
         hold ? CurveType.HOLD : CurveType.LINEAR, 0.0, getContext());
      edit("Insert Point", () -> {
         addEvent(event);
         notifyChanged();
      }, () -> removeEvent(event, true));
      final ListedValueEvent entry = new ListedValueEvent(time, value, hold);
      listed.put(event, entry);
      return entry;
   }

   @Override
   public void moveValueEvent(final ListedValueEvent entry, final double time, final double value)
   {
      final AutomationEvent event = eventOf(entry);
      final double oldTime = event.time();
      final double oldValue = event.getValue();
      edit("Move Point", () -> place(event, time, value), () -> place(event, oldTime, oldValue));
      entry.setTime(time);
      entry.setValue(value);
   }

   private void place(final AutomationEvent event, final double time, final double value)
   {
      removeEvent(event, false);
      event.setTime(time);
      event.setValue(value);
      addEvent(event);
      notifyChanged();
   }

   /**
    * Makes the change of the curve's points, as one undoable step of the document the curve lies in (within the
    * step that is open, if one is).
    */
   private void edit(final String label, final Runnable change, final Runnable undo)
   {
      final com.drarovan.ramona.core.Engine engine = getRoot().getEngine();
      EventSink.performUndoable(engine != null && engine.getDocument() instanceof final EventSink document ? document
         : null, label, change, undo);
   }

   @Override
   public void removeValueEvent(final ListedValueEvent entry)
   {
      final AutomationEvent event = eventOf(entry);
      listed.remove(event);
      edit("Remove Point", () -> removeEvent(event, true), () -> {
         addEvent(event);
         notifyChanged();
      });
   }

   /** The point of the curve that the listed point stands for. */
   private AutomationEvent eventOf(final ListedValueEvent entry)
   {
      for (final java.util.Map.Entry<AutomationEvent, ListedValueEvent> each : listed.entrySet())
         if (each.getValue() == entry && indexOf(each.getKey()) >= 0)
            return each.getKey();
      throw new IllegalArgumentException("not a point of this curve: " + entry);
   }

   private Sentinel sentinel = Sentinel.NONE;
   /** The listed points handed out, by the point of the curve they stand for. */
   private final java.util.Map<AutomationEvent, ListedValueEvent> listed = new java.util.IdentityHashMap<>();
}
