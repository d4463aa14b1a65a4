package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import com.drarovan.ramona.core.ActionOption;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ModelObject;

/**
 * The base of automation lanes and curves: their points in time order, the lane's length and plain value, and the
 * edits that keep the points sorted (insert at an index, remove, find by time). Points at the same time keep the
 * order they were inserted in.
 */
public abstract class TimedLane extends ModelObject
{
   /** The member id under which a lane reports changes of its points. */
   public static final int EVENTS_MEMBER = -1;

   private final List<AutomationEvent> events = new ArrayList<>();
   /** The points put in for the time of an edit. */
   private final java.util.Set<AutomationEvent> temporaryEvents =
      java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
   /** The maker of the lane's points (and of the empty curves that renders start from). */
   protected EventFactory defaultRange = EventFactory.BEATS;
   private double length;
   private String actionName;
   /** The plain value of the lane where it has no automation. */
   protected double value;

   protected TimedLane()
   {
   }

   /** Sets the maker of the lane's points. */
   protected void load(final EventFactory factory)
   {
      assert Checks.check(factory != null);
      this.defaultRange = factory;
   }

   /** Drops the name of an edit that was begun and has not reported changes yet. */
   protected void resetPending()
   {
      actionName = null;
   }

   // ---- what subclasses say

   public abstract boolean isEditable();

   public abstract void insertPoint(double time, EventSink sink);

   protected abstract void splitEvent(double time, EventSink sink, EventContext context);

   public abstract void fillBetween(double time, double offset, EventSink sink, Set visited);

   public abstract boolean canRemove(NewEvent event, TimelineTag tag);

   public abstract void updateRange(double start, double end, Segment segment, Flags2 flags, boolean first,
      boolean second);

   public abstract void playAutomation(double start, double length, double offset, double clipStart, double clipEnd,
      int loopIndex, Clip clip, boolean force, PlaybackHandler handler);

   /** Plays the range without clip bounds (and only when it has a length, or the handler loops). */
   public void playAutomation(final double start, final double length, final double offset, final int loopIndex,
      final Clip clip, final PlaybackHandler handler)
   {
      playAutomation(start, length, offset, Double.NaN, Double.NaN, loopIndex, clip, false, handler);
   }

   public abstract NewEvent createEventFor(double time, double value, CurveType curve, double shape, TimelineTag tag);

   public abstract TimelineTag getTimeBase();

   /** Whether points may lie at the same time. */
   public boolean allowsOverlap()
   {
      return true;
   }

   /** Whether the curves between points may bend. */
   public boolean supportsCurves()
   {
      return false;
   }

   // ---- the points

   public int size()
   {
      return events.size();
   }

   public boolean hasEvents()
   {
      return !events.isEmpty();
   }

   public AutomationEvent eventAt(final int index)
   {
      return events.get(index);
   }

   public AutomationEvent getEvent(final int index)
   {
      return events.get(index);
   }

   /** The points in time order (read only). */
   public List listEvents()
   {
      return Collections.unmodifiableList(events);
   }

   public List getEvents()
   {
      return listEvents();
   }

   public List getChildren()
   {
      return listEvents();
   }

   public InsertEvent firstEvent()
   {
      return events.isEmpty() ? null : (InsertEvent) events.getFirst();
   }

   public InsertEvent lastEvent()
   {
      return events.isEmpty() ? null : (InsertEvent) events.getLast();
   }

   /** A new point of the lane's parameter (not yet in the lane). */
   public AutomationEvent createEvent(final double time, final double value, final CurveType curve, final double shape)
   {
      return (AutomationEvent) createEventFor(time, value, curve, shape, getContext());
   }

   /** Whether the object is a point of this lane, for the parameter (null: any). */
   public boolean isApplicable(final Object point, final AbstractAutomatableParameter parameter)
   {
      return point instanceof final AutomationEvent event && indexOf(event) >= 0
         && (parameter == null || parameter == getContext());
   }

   /** Marks the point as put in for the time of an edit (or not any more). */
   public void setTemporary(final AutomationEvent event, final boolean temporary)
   {
      if (temporary)
         temporaryEvents.add(event);
      else
         temporaryEvents.remove(event);
   }

   /** Whether the lane's points are in time order. */
   public boolean isConsistent()
   {
      return isSorted();
   }

   /** The target that the lane automates: its parameter. */
   public AbstractAutomatableParameter getTarget()
   {
      return getContext();
   }

   /** The point at the index (another name of {@link #getEvent}). */
   public AutomationEvent get(final int index)
   {
      return events.get(index);
   }

   /** A copy of the points in time order. */
   public List<AutomationEvent> snapshot()
   {
      return new ArrayList<>(events);
   }

   /**
    * Where a point at the time goes: {@code exact}, before the points at that time (the first index whose point is
    * at or after the time); else after them (the first index whose point is after the time).
    */
   public int findIndex(final double time, final boolean exact)
   {
      return indexAt(time, !exact);
   }

   /** Inserts the point at the index (the points stay in time order) and tells the lane's listeners. */
   public void insert(final AutomationEvent event, final int index)
   {
      insertAt(event, index);
      notifyChanged();
   }

   /**
    * The index of the last of the points (in time order) at or before the time ({@code strict}: before it), or -1
    * when there is none.
    */
   public int indexOfTime(final List<AutomationEvent> points, final double time, final boolean strict)
   {
      int found = -1;
      for (int i = 0; i < points.size(); i++)
      {
         final double t = points.get(i).time();
         if (strict ? t < time : t <= time)
            found = i;
         else
            break;
      }
      return found;
   }

   /**
    * The index of the first of the points (in time order) after the time ({@code inclusive}: at or after it),
    * searching from the index {@code from} on ({@code backwards}: from there down to the first point, the last such
    * point found), or -1 when there is none.
    */
   public int indexOfTimeAfter(final List<AutomationEvent> points, final double time, final int from,
      final boolean inclusive, final boolean backwards)
   {
      final int start = Math.max(from, 0);
      if (backwards)
      {
         int found = -1;
         for (int i = Math.min(start, points.size() - 1); i >= 0; i--)
         {
            final double t = points.get(i).time();
            if (inclusive ? t >= time : t > time)
               found = i;
            else
               break;
         }
         return found;
      }
      for (int i = start; i < points.size(); i++)
      {
         final double t = points.get(i).time();
         if (inclusive ? t >= time : t > time)
            return i;
      }
      return -1;
   }

   /** The index of the point (the same object), or -1. */
   public int indexOf(final Object event)
   {
      for (int i = 0; i < events.size(); i++)
         if (events.get(i) == event)
            return i;
      return -1;
   }

   /** Where a point at the time goes: after the points at that time, or before them. */
   public int indexAt(final double time, final boolean after)
   {
      return EventIndex.indexFor(events, time, after);
   }

   /** Inserts the point at the index; the points must stay in time order. */
   public void insertAt(final AutomationEvent event, final int index)
   {
      assert Checks.check(event != null && indexOf(event) < 0);
      assert Checks.check(index == 0 || events.get(index - 1).time() <= event.time());
      assert Checks.check(index == events.size() || events.get(index).time() >= event.time());
      events.add(index, event);
      if (event instanceof final MetadataHolder holder)
         holder.setParent(this, null);
   }

   public void insertAt(final InsertEvent event, final int index)
   {
      assert Checks.check(event instanceof AutomationEvent);
      insertAt((AutomationEvent) event, index);
   }

   /** (A decimal point is both an {@link InsertEvent} and an {@link AutomationEvent}.) */
   public void insertAt(final ValueEvent event, final int index)
   {
      insertAt((AutomationEvent) event, index);
   }

   /** Makes a point (for the tag's parameter) and inserts it after the points at its time; returns it. */
   public AutomationEvent insertEvent(final double time, final double value, final CurveType curve,
      final double shape, final TimelineTag tag)
   {
      final AutomationEvent event = (AutomationEvent) createEventFor(time, value, curve, shape, tag);
      addEvent(event);
      notifyChanged();
      return event;
   }

   /**
    * Gives the point the time and puts it where that time belongs in the lane: a point of the lane after the points
    * at the time; a point not in the lane yet is put in before them (it leads into them).
    */
   public void moveEvent(final AutomationEvent event, final double time)
   {
      final int index = indexOf(event);
      if (index >= 0)
         events.remove(index);
      event.setTime(time);
      if (index >= 0)
         events.add(indexAt(time, true), event);
      else
         insertAt(event, indexAt(time, false));
      notifyChanged();
   }

   /** The time within the lane's extent nearest to the time, on the grid of point times when quantized. */
   public double snapTime(final double time, final boolean quantize)
   {
      final double clamped = ClampUtil.clamp(time, initialValue(), getMaxTime());
      return quantize ? FixedPoint20.quantize(clamped) : clamped;
   }

   /** The last point before the time (not at it), or null. */
   public AutomationEvent eventBefore(final double time)
   {
      final int index = indexAt(time, false) - 1;
      return index >= 0 ? events.get(index) : null;
   }

   /** The parameter whose values the points of the lane hold (what points are made and compared for). */
   public TimelineTag getTimeContext()
   {
      return getTimeBase();
   }

   /** Whether the point can go without changing the curve (it repeats its neighbours). */
   public boolean isRedundant(final AutomationEvent event, final TimelineTag tag)
   {
      return canRemove(event, tag);
   }

   public int getEventCount()
   {
      return events.size();
   }

   /** Whether the points are in time order (another name of {@link #isSorted()}). */
   public boolean isOrdered()
   {
      return isSorted();
   }

   /** The latest time a point may have: the lane's length; a lane without a length (a track's) has no end. */
   public double getMaxTime()
   {
      return length > 0.0 ? length : Double.MAX_VALUE;
   }

   /** Inserts the point after the points at its time. */
   public void addEvent(final AutomationEvent event)
   {
      insertAt(event, indexAt(event.time(), true));
   }

   public void addEventAt(final InsertEvent event, final int index)
   {
      addEventChecked(event, index, true);
   }

   public void addEventChecked(final InsertEvent event, final int index, final boolean notify)
   {
      assert Checks.check(event instanceof AutomationEvent);
      insertAt((AutomationEvent) event, index);
      if (notify)
         notifyChanged();
   }

   /** Takes the point out of the lane. */
   public void removeEvent(final AutomationEvent event, final boolean notify)
   {
      final int index = indexOf(event);
      assert Checks.check(index >= 0);
      events.remove(index);
      release(event);
      if (notify)
         notifyChanged();
   }

   /** Removes the point, which lies at the given index (the caller found it there). */
   public void removeEvent(final AutomationEvent event, final int index, final boolean notify)
   {
      assert Checks.check(index >= 0 && index < events.size() && events.get(index) == event);
      events.remove(index);
      release(event);
      if (notify)
         notifyChanged();
   }

   public void removeEvent(final InsertEvent event, final boolean notify)
   {
      assert Checks.check(event instanceof AutomationEvent);
      removeEvent((AutomationEvent) event, notify);
   }

   public void removeEvent(final ValueEvent event, final boolean notify)
   {
      removeEvent((AutomationEvent) event, notify);
   }

   /** Removes the points from the first index to the last one (both included). */
   public void removeRange(final int first, final int last)
   {
      assert Checks.check(first >= 0 && last < events.size() && first <= last);
      final List<AutomationEvent> removed = events.subList(first, last + 1);
      removed.forEach(this::release);
      removed.clear();
      notifyChanged();
   }

   protected void clearEvents()
   {
      events.forEach(this::release);
      events.clear();
      notifyChanged();
   }

   /** Removes all points, adding them to the collection. */
   protected void clearAll(final Collection removed)
   {
      removed.addAll(events);
      clearEvents();
   }

   private void release(final AutomationEvent event)
   {
      temporaryEvents.remove(event);
      if (event instanceof final MetadataHolder holder)
         holder.setParent(null, null);
   }

   /** Whether the points are in time order. */
   public boolean isSorted()
   {
      for (int i = 1; i < events.size(); i++)
         if (events.get(i - 1).time() > events.get(i).time())
            return false;
      return true;
   }

   // ---- finding points by time

   /** The points from start to end, both included. */
   public Stream eventsBetween(final double start, final double end)
   {
      return EventIndex.eventsInRange(events, start, end, true).stream();
   }

   public List eventsAt(final double time)
   {
      return eventsBetween(time, time).toList();
   }

   public List eventsInRange(final double start, final double end)
   {
      return EventIndex.eventsInRange(events, start, end, true);
   }

   /** The points at and after the time. */
   public List eventsAfter(final double time)
   {
      return new ArrayList<>(events.subList(indexAt(time, false), events.size()));
   }

   /** The points at and after the time (the ones an insertion there moves). */
   public List childrenAt(final double time)
   {
      return eventsAfter(time);
   }

   /** The last point at the time, or null. */
   public AutomationEvent eventAtTime(final double time)
   {
      final int found = EventIndex.search(events, time, false);
      return found >= 0 ? events.get(found) : null;
   }

   /** A point at the time, or null. */
   public AutomationEvent findEventAt(final double time)
   {
      return eventAtTime(time);
   }

   /** The last point at or before the time, or null. */
   public AutomationEvent eventAtOrBefore(final double time)
   {
      final int index = indexAt(time, true) - 1;
      return index >= 0 ? events.get(index) : null;
   }

   /** The first point after the time, or null. */
   public InsertEvent eventAfter(final double time)
   {
      final int index = indexAt(time, true);
      return index < events.size() ? (InsertEvent) events.get(index) : null;
   }

   /** The first point after the time, or null (another name of {@link #eventAfter}). */
   public InsertEvent lookup(final double time)
   {
      return eventAfter(time);
   }

   // ---- values

   /** The normalized value of the lane at the time, for the parameter. */
   public double valueIn(final double time, final boolean inclusive, final AbstractAutomatableParameter parameter)
   {
      return events.isEmpty() ? parameter.getDefaultValue()
         : Interpolator.valueOf(events, time, parameter, inclusive);
   }

   /** The parameter the lane automates. */
   public abstract AbstractAutomatableParameter getContext();

   /** The normalized value of the lane at the time, for the parameter it automates. */
   public double valueAt(final double time, final boolean inclusive)
   {
      return valueIn(time, inclusive, getContext());
   }

   public double valueIn(final double time, final boolean inclusive, final TimelineTag tag)
   {
      return valueIn(time, inclusive, (AbstractAutomatableParameter) tag);
   }

   /** The plain value of the lane where it has no automation. */
   public double getValue()
   {
      return value;
   }

   protected void restoreValue(final double newValue)
   {
      value = newValue;
   }

   // ---- extent

   /** The earliest time a point may have. */
   public double initialValue()
   {
      return 0.0;
   }

   /** The latest time a point may have: the lane's length. */
   public double finalValue()
   {
      return length;
   }

   public void setLength(final double length)
   {
      assert Checks.check(length >= 0.0);
      this.length = length;
   }

   // ---- ownership and notification

   /** What holds the lane (a track, a clip, a section map). */
   public MetadataHolder getOwner()
   {
      return getParent();
   }

   /** What holds the lane's sections, when it is split into them: its owner. */
   public Object map()
   {
      return getOwner();
   }

   /** The nearest enclosing object (or this lane) of the type. */
   public MetadataHolder find(final Class<?> type)
   {
      return findParent(type);
   }

   /** Names the edit that the next changes belong to (reported with them). */
   public void beginAction(final String name, final ActionOption[] options)
   {
      this.actionName = name;
   }

   /** Tells the lane's listeners that its points changed (with the name of the edit, if one was begun). */
   public void notifyChanged()
   {
      final String name = actionName;
      actionName = null;
      fireMemberChanged(EVENTS_MEMBER, name != null ? name : this);
   }

   // ---- writing into the engine's stream

   /**
    * Writes the lane's curve from start for the length into the sink, placed at offset: the value at the start of
    * the written range, then each point inside it. A range (rangeStart..rangeEnd, lane time, NaN for none) narrows
    * what is written; the mode and whether the curve lies in a clip go with every value.
    */
   public void writeSegment(final double start, final double length, final double offset, final double rangeStart,
      final double rangeEnd, final int mode, final TrackContext2 context, final boolean inClip, final WriteSink sink)
   {
      assert Checks.check(length >= 0.0);
      assert Checks.check(sink != null);
      final double end = start + length;
      final double first = Double.isNaN(rangeStart) ? start : Math.max(start, rangeStart);
      final double last = Double.isNaN(rangeEnd) ? end : Math.min(end, rangeEnd);
      if (last < first)
         return;
      final TimelineTag tag = context != null && context.getTag() != null ? context.getTag() : getContext();
      final AbstractAutomatableParameter parameter = (AbstractAutomatableParameter) tag;
      final AutomationEvent before = eventAtOrBefore(first);
      sink.writeValue(offset + (first - start), valueIn(first, true, parameter),
         before != null ? before.getCurveType() : CurveType.HOLD, before != null ? before.delta() : 0.0, mode,
         inClip);
      for (final AutomationEvent event : events)
      {
         final double time = event.time();
         if (time > first && time < last)
            sink.writeValue(offset + (time - start), event.valueFor(tag), event.getCurveType(), event.delta(), mode,
               inClip);
      }
   }

   /** Writes the lane's own curve for a span (another name of {@link #writeSegment}). */
   public void writeSpan(final double start, final double length, final double offset, final double rangeStart,
      final double rangeEnd, final int mode, final TrackContext2 context, final boolean inClip, final WriteSink sink)
   {
      writeSegment(start, length, offset, rangeStart, rangeEnd, mode, context, inClip, sink);
   }
}
