/*
 * An abstract section holds automation events for one parameter and, when its owner is an EventMap
 * of time ranges (clips), keeps those events lined up with each range's start and end.
 * writeSpansWithRange walks clip segments in list order. It hands each overlap to the segment's
 * lane and writes each uncovered gap from the section itself. insertClipPoint, placeBoundaryPoint
 * and placeOutputEvent insert, split, move or remove events so that a range has an input event
 * before it and an output event at its end. The holder and parameter are found through ancestors:
 * a ClipOwner first, then an AutomationLane, then a TrackContext. Adding events throws while the
 * owning EventMap is active.
 */
package unnamed;

import com.drarovan.flt.document.core.master.ParameterHolder;
import com.drarovan.ramona.core.ModelObject;
import java.util.Iterator;
import java.util.List;

public abstract class AutomationSectionBase extends ProcessorBase implements Automatable2 {
   protected AutomationSectionBase() {
   }

   /**
    * Restores state from the factory before calling refreshState, so the refresh works on the
    * restored data.
    */
   protected final void attachTo(EventFactory factory, AbstractAutomatableParameter parameter) {
      assert Assertions6.verify(parameter != null);

      super.restoreState(factory);
      this.refreshState();
   }

   /**
    * Passes NaN for both range bounds, and writeSpansWithRange forwards NaN unchanged instead of
    * shifting it into lane-local time.
    */
   public static void writeSpans(AutomationSectionBase section, TrackContext2 context, List<ClipSegment> segments, double start, double length, double offset, int mode, boolean includeClips, boolean includeGaps, WriteSink sink) {
      writeSpansWithRange(section, context, segments, start, length, offset, Double.NaN, Double.NaN, mode, includeClips, includeGaps, sink);
   }

   /**
    * Position marks the end of what has been written so far. For example, with start 0, length 10
    * and segments [2,4] and [6,8], the output is gap 0–2, clip 2–4 (lane-local 0–2), gap 4–6, clip
    * 6–8, and then the tail gap 8–10. A gap is only written when a segment starts after position,
    * so an overlapping or earlier segment adds no gap.
    */
   public static void writeSpansWithRange(AutomationSectionBase section, TrackContext2 context, List<ClipSegment> segments, double start, double length, double offset, double rangeStart, double rangeEnd, int mode, boolean includeClips, boolean includeGaps, WriteSink sink) {
      double end = start + length;
      double position = start;
      if (includeClips) {
         Iterator<ClipSegment> iterator = segments.iterator();

         while(iterator.hasNext()) {
            ClipSegment segment = iterator.next();
            double segmentStart = segment.getStart();
            double segmentEnd = segment.getEnd();
            // A segment that merely touches start (segmentEnd == start) still passes this test.
            // For example, segment [0,2] with start 2 yields overlapStart 2 and overlapEnd 2,
            // which is a zero-length write.
            if (segmentStart < end && segmentEnd >= start) {
               AutomationLane2 lane = segment.getLane();
               double overlapStart = Math.max(segmentStart, start);
               double overlapEnd = Math.min(segmentEnd, end);
               double localStart = overlapStart - segmentStart;
               // the gap before this clip is written from the section itself
               if (includeGaps && segmentStart > position) {
                  section.writeSpan(position, segmentStart - position, offset + (position - start), rangeStart, rangeEnd, mode, context, false, sink);
               }

               // The range bounds are shifted into segment-local time by subtracting segmentStart.
               // The true flag marks clip output, while gaps pass false.
               lane.writeSegment(localStart, overlapEnd - overlapStart, offset + (overlapStart - start), !Double.isNaN(rangeStart) ? rangeStart - segmentStart : rangeStart, !Double.isNaN(rangeEnd) ? rangeEnd - segmentStart : rangeEnd, mode, context, true, sink);
               position = overlapEnd;
            }
         }
      }

      // Writes the tail after the last segment. When includeClips is false, position is still
      // start, so the whole span is written as one gap.
      if (includeGaps && end > position) {
         section.writeSpan(position, end - position, offset + (position - start), rangeStart, rangeEnd, mode, context, false, sink);
      }

   }

   @Override
   public void refresh() {
      super.refresh();
      this.applySentinel(Sentinel.DEFAULT);
   }

   public AutomationLane findLane() {
      return (AutomationLane)this.findAncestor(AutomationLane.class);
   }

   @Override
   public double valueIn(double time, boolean inclusive, AbstractAutomatableParameter parameter) {
      if (!(this.getOwner() instanceof EventMap map)) {
         return super.valueIn(time, inclusive, parameter);
      } else {
         TimeRange before = (TimeRange)map.findBefore(time);
         TimeRange after = (TimeRange)map.findAfter(time);
         List events = null;
         if (before != null && after != null) {
            events = this.eventsBetween(before.getEnd(), after.getStart()).toList();
         } else if (before != null) {
            events = this.eventsAt(before.getEnd());
         } else if (after != null) {
            events = this.eventsBetween(EventIndex.MIN_TIME, after.getStart()).toList();
         }

         if (events == null || events.isEmpty()) {
            events = this.getEvents();
         }

         return !events.isEmpty() ? Interpolator.interpolate(events, time, parameter, inclusive) : map.getParameter().getDefaultValue();
      }
   }

   @Override
   public boolean isRedundant(AutomationEvent event, AutomationEvent previous, AutomationEvent next, TimelineTag tag) {
      EventMap map = this.getClipData();
      if (map != null) {
         int index = map.indexOfTime(event.getTime());
         if (index > -1) {
            TimeRange range = map.get(index);
            if (map != null && next == null && range.getStart() == event.getTime() && previous != null && (!previous.isFixed() || previous.getValue() == event.getValue() || previous.getTime() == event.getTime())) {
               return true;
            }

            if (map != null && previous == null && range.getEnd() == event.getTime() && next != null && next.getTime() == event.getTime()) {
               return true;
            }
         }
      }

      return super.isRedundant(event, previous, next, tag);
   }

   @Override
   public double defaultValue(AbstractAutomatableParameter parameter) {
      assert Assertions6.verify(parameter != null);

      ParameterHolder holder = this.getHolder();
      if (holder != null) {
         ObjectContext context = holder.getContext();
         if (context instanceof RangeValue value) {
            return value.getValue();
         }
      }

      return parameter != null ? parameter.getDefaultValue() : Double.NaN;
   }

   @Override
   public AbstractAutomatableParameter getAutomationParameter() {
      ParameterHolder holder = this.getHolder();
      if (holder != null) {
         return holder.getAutomatableParameter();
      } else {
         TrackContext trackContext = (TrackContext)this.findAncestor(TrackContext.class);
         return trackContext != null ? (AbstractAutomatableParameter)trackContext.getParameter() : null;
      }
   }

   public ParameterHolder getHolder() {
      // Checks the nearest ClipOwner before the lane, so a clip's holder overrides the lane's.
      ClipOwner owner = (ClipOwner)this.findAncestor(ClipOwner.class);
      if (owner != null) {
         ParameterHolder holder = owner.getHolder();
         return holder;
      } else {
         AutomationLane lane = this.findLane();
         if (lane != null) {
            ParameterHolder holder = lane.getHolder();
            return holder;
         } else {
            return null;
         }
      }
   }

   public void onPrepare() {
   }

   /**
    * Preconditions: the range is not yet owned, and index is its insertion slot in map, with
    * neighbours that end before it and start after it. The method makes sure events exist at the
    * range boundaries and removes the events strictly between them. It returns early when the
    * range lies past every event.
    */
   final void insertClipPoint(TimeRange range, EventMap map, int index, ParameterHolder holder) {
      assert Assertions6.check(range != null);

      assert Assertions6.check(map == this.getOwner());

      assert Assertions6.check(range.getOwner() == null);

      assert Assertions6.check(index >= 0);

      assert Assertions6.check(index <= map.size());

      AbstractAutomatableParameter parameter = holder.getAutomatableParameter();
      double start = range.getStart();
      double end = range.getEnd();
      TimeRange previousRange = index > 0 ? map.get(index - 1) : null;
      TimeRange nextRange = index < map.size() ? map.get(index) : null;

      assert Assertions6.check(previousRange != null ? previousRange.getEnd() <= range.getStart() : true);

      assert Assertions6.check(nextRange != null ? range.getEnd() <= nextRange.getStart() : true);

      boolean adjacentBefore = previousRange != null && previousRange.getEnd() == range.getStart();
      boolean adjacentAfter = nextRange != null && range.getEnd() == nextRange.getStart();
      // an input event is only needed when the clip neither starts at zero nor touches the previous clip
      boolean startsAtBoundary = start == 0.0 || adjacentBefore;
      // An empty section is seeded with one HOLD event at the holder default. That event sits at
      // time 0, or at the range end when the range starts at a boundary.
      if (this.size() == 0) {
         double initialTime = 0.0;
         if (startsAtBoundary) {
            initialTime = end;
         }

         this.addEvent(parameter.createNormalizedEvent(initialTime, holder.getDefaultValue(), CurveType.HOLD, 0.0));
      }

      assert Assertions6.check(this.size() > 0);

      // A negative result encodes the insertion point as -(point)-1. For example, -3 means
      // insertIndex 2.
      int startIndex = EventIndex.search(this.getEvents(), start, true);
      AutomationEvent splitEvent = null;
      int removeFrom;
      if (startIndex < 0) {
         int insertIndex = -startIndex - 1;

         assert Assertions6.check(insertIndex >= 0);

         assert Assertions6.check(insertIndex <= this.size());

         // The range starts after every event. When not at a boundary, a HOLD event carrying the
         // last value is added at end. Otherwise, end is passed to the last event's setValue.
         // Nothing is removed in either case.
         if (insertIndex >= this.size()) {
            assert Assertions6.check(nextRange == null);

            AutomationEvent last = this.getEvent(this.size() - 1);

            assert Assertions6.check(last.getTime() < start);

            if (!startsAtBoundary) {
               this.addEvent(parameter.createNormalizedEvent(end, last.valueFor((TimelineTag)parameter), CurveType.HOLD, 0.0));
            } else {
               last.setValue(end);
            }

            return;
         }

         assert Assertions6.check(insertIndex < this.size());

         // Off a boundary, an event exactly at start is needed to hold the incoming value. Before
         // the first event, a copy of the first event's value is inserted at start. Between two
         // events, they are split at start, and the split event is kept only if its value differs
         // from the earlier event's. Removal then begins after that kept event.
         if (!startsAtBoundary) {
            if (insertIndex == 0) {
               AutomationEvent first = this.getEvent(0);

               assert Assertions6.check(first.getTime() > start);

               this.insertAt(parameter.createNormalizedEvent(start, first.valueFor((TimelineTag)parameter), CurveType.HOLD, 0.0), 0);
               removeFrom = 1;
            } else {
               AutomationEvent before = this.getEvent(insertIndex - 1);
               AutomationEvent after = this.getEvent(insertIndex);

               assert Assertions6.check(before.getTime() < start);

               assert Assertions6.check(after.getTime() > start);

               AutomationEvent split = before.splitWith(after, start, parameter);
               if (split.valueFor((TimelineTag)parameter) != before.valueFor((TimelineTag)parameter)) {
                  splitEvent = split;
                  this.insertAt(split, insertIndex);
                  removeFrom = insertIndex + 1;
               } else {
                  removeFrom = insertIndex;
               }
            }
         } else {
            removeFrom = insertIndex;
         }
      } else {
         assert Assertions6.check(startIndex >= 0);

         assert Assertions6.check(startIndex < this.size());

         assert Assertions6.check(this.getEvent(startIndex).getTime() == start);

         // An existing event exactly at start survives unless the range starts at a boundary.
         removeFrom = !startsAtBoundary ? startIndex + 1 : startIndex;
      }

      int removeTo = -1;
      int endIndex = EventIndex.search(this.getEvents(), end, false);
      // When the next clip touches this one, events up to the end are removed, including an exact
      // match at end, and no end event is added.
      if (adjacentAfter) {
         if (endIndex < 0) {
            int endInsertIndex = -endIndex - 1;

            assert Assertions6.check(endInsertIndex > 0);

            assert Assertions6.check(endInsertIndex <= this.size());

            if (endInsertIndex > this.size()) {
               throw new IllegalStateException("Invalid end insert index");
            }

            removeTo = endInsertIndex - 1;
         } else {
            assert Assertions6.check(endIndex < this.size());

            removeTo = endIndex;
         }
      } else if (endIndex < 0) {
         int endInsertIndex = -endIndex - 1;

         assert Assertions6.check(endInsertIndex >= 0);

         assert Assertions6.check(endInsertIndex <= this.size());

         if (endInsertIndex > this.size()) {
            throw new IllegalStateException("Invalid end insert index");
         }

         if (endInsertIndex == this.size()) {
            AutomationEvent last = this.getEvent(this.size() - 1);

            assert Assertions6.check(last.getTime() < end);

            this.insertAt(parameter.createNormalizedEvent(end, last.valueFor((TimelineTag)parameter), CurveType.HOLD, 0.0), endInsertIndex);
            removeTo = endInsertIndex - 1;
         } else if (endInsertIndex > 0) {
            assert Assertions6.check(endInsertIndex >= 1);

            AutomationEvent before = this.getEvent(endInsertIndex - 1);
            // Skips the split event just inserted at start, so the end split is taken from the
            // original surrounding event.
            if (before == splitEvent) {
               assert Assertions6.check(endInsertIndex >= 2);

               before = this.getEvent(endInsertIndex - 2);
            }

            assert Assertions6.check(before.getTime() < end);

            AutomationEvent after = this.getEvent(endInsertIndex);

            assert Assertions6.check(after.getTime() > end);

            this.insertAt(before.splitWith(after, end, parameter), endInsertIndex);
            removeTo = endInsertIndex - 1;
         }
      } else {
         assert Assertions6.check(endIndex < this.size());

         removeTo = endIndex - 1;
      }

      assert Assertions6.check(removeFrom != -1);

      // Empty spans are skipped. For example, removeFrom 2 with removeTo 1, or removeTo left at -1
      // when end precedes every event, removes nothing.
      if (removeFrom >= 0 && removeFrom <= removeTo) {
         this.removeRange(removeFrom, removeTo);
      }

   }

   /**
    * Works on a range already in map. It first settles the event that carries the range's input
    * value, then the event at the range end.
    */
   final void placeBoundaryPoint(TimeRange range, EventMap map, ParameterHolder holder) {
      assert Assertions6.check(map != null);

      assert Assertions6.check(this.getOwner() == map);

      assert Assertions6.check(range.getOwner() == map);

      AbstractAutomatableParameter parameter = holder.getAutomatableParameter();
      int rangeIndex = map.indexOf(range);

      assert Assertions6.check(rangeIndex >= 0);

      assert Assertions6.check(map.get(rangeIndex) == range);

      TimeRange previousRange = rangeIndex > 0 ? map.get(rangeIndex - 1) : null;
      TimeRange nextRange = rangeIndex + 1 < map.size() ? map.get(rangeIndex + 1) : null;
      boolean adjacentBefore = previousRange != null && range.getStart() == previousRange.getEnd();
      boolean adjacentAfter = nextRange != null && range.getEnd() == nextRange.getStart();
      double inputValue = -1.0D;
      // A touching previous range supplies the input value through its valueAt. A range at time 0
      // uses its own valueFor. Otherwise the event just before start is refreshed and its value is
      // taken.
      if (adjacentBefore) {
         inputValue = previousRange.valueAt(parameter);
         this.addEvent(parameter.createNormalizedEvent(range.getStart(), inputValue, CurveType.HOLD, 0.0));
      } else if (range.getStart() == 0.0) {
         assert Assertions6.check(previousRange == null);

         double startValue = range.valueFor(parameter);
         this.insertAt(parameter.createNormalizedEvent(range.getStart(), startValue, CurveType.HOLD, 0.0), 0);
         inputValue = startValue;
      } else {
         int inputIndex = this.indexAt(range.getStart(), false);

         assert Assertions6.check(inputIndex >= 0);

         assert Assertions6.check(inputIndex <= this.size());

         if (inputIndex == 0) {
            // Besides the report, an input event is built from the range's own value, so the later
            // steps still have an input value.
            assert Assertions6.report("Automation clip does not have an input event");

            double startValue = range.valueFor(parameter);
            this.insertAt(parameter.createNormalizedEvent(range.getStart(), startValue, CurveType.HOLD, 0.0), 0);
            inputValue = startValue;
         } else {
            AutomationEvent inputEvent = this.getEvent(inputIndex - 1);

            assert Assertions6.check(inputEvent.getTime() <= range.getStart());

            inputValue = inputEvent.valueFor((TimelineTag)parameter);
            inputEvent.refresh();
         }
      }

      // inputValue starts at -1, so this check also catches a branch that left it unset. Values
      // must be normalized to 0..1.
      assert Assertions6.check(inputValue >= 0.0 && inputValue <= 1.0);

      // A touching next clip gets no output event from this range.
      if (adjacentAfter) {
         return;
      }

      int outputIndex = this.indexAt(range.getEnd(), true);

      assert Assertions6.check(outputIndex > 0);

      assert Assertions6.check(outputIndex <= this.size());

      // Without any event at or after end, an output event is added only when the range's end
      // value differs from the input value.
      if (outputIndex >= this.size()) {
         assert Assertions6.report("No output event found before next clip");

         double endValue = range.valueAt(parameter);
         if (endValue != inputValue) {
            this.addEvent(parameter.createNormalizedEvent(range.getEnd(), endValue, CurveType.HOLD, 0.0));
         }

         return;
      }

      assert Assertions6.check(outputIndex < this.size());

      AutomationEvent outputEvent = this.getEvent(outputIndex);

      assert Assertions6.check(outputEvent.getTime() >= range.getEnd());

      assert Assertions6.check(nextRange != null ? outputEvent.getTime() <= nextRange.getStart() : true);

      double outputValue = outputEvent.valueFor((TimelineTag)parameter);
      // When input and output values are equal, the output event is removed if it is HOLD, is the
      // last event, or is followed by an equal-valued event that comes no later than the next
      // clip's start.
      if (inputValue == outputValue) {
         boolean removable = outputEvent.getCurveType() == CurveType.HOLD;
         if (!removable) {
            removable = outputIndex == this.size() - 1;
         }

         if (!removable && outputIndex + 1 < this.size()) {
            AutomationEvent following = this.getEvent(outputIndex + 1);
            if (nextRange == null || following.getTime() <= nextRange.getStart()) {
               removable = following.valueFor((TimelineTag)parameter) == inputValue;
            }
         }

         if (removable) {
            this.removeEvent(outputEvent, outputIndex, true);
         }

         return;
      }

      assert Assertions6.check(outputEvent.getTime() >= range.getEnd());

      // An output event exactly at end is already in place.
      if (outputEvent.getTime() == range.getEnd()) {
         return;
      }

      assert Assertions6.check(outputEvent.getTime() > range.getEnd());

      // The same test as above decides whether the existing event takes end through setValue. If
      // it fails, a HOLD copy of its value is inserted at end ahead of it.
      boolean movable = outputEvent.getCurveType() == CurveType.HOLD;
      if (!movable) {
         movable = outputIndex == this.size() - 1;
      }

      if (!movable && outputIndex + 1 < this.size()) {
         AutomationEvent following = this.getEvent(outputIndex + 1);
         if (nextRange == null || following.getTime() <= nextRange.getStart()) {
            movable = following.valueFor((TimelineTag)parameter) == outputValue;
         }
      }

      if (movable) {
         outputEvent.setValue(range.getEnd());
         return;
      }

      this.insertAt(parameter.createNormalizedEvent(range.getEnd(), outputValue, CurveType.HOLD, 0.0), outputIndex);
   }

   /**
    * Returns without action for parameters that are not automatable. Otherwise the event before
    * the range is refreshed.
    */
   public final void removeEventFor(TimeRange range, AbstractAutomatableParameter parameter) {
      assert Assertions6.check(this.getOwner() instanceof EventMap);

      assert Assertions6.check(range.getOwner() == this.getOwner());

      assert Assertions6.check(parameter != null);

      if (!parameter.isAutomatable()) {
         return;
      }

      AutomationEvent inputEvent = this.findEventBefore(range);
      if (inputEvent == null) {
         assert Assertions6.report("Clip input event not known");

         return;
      }

      assert Assertions6.check(inputEvent.getTime() <= range.getStart());

      inputEvent.refresh();
   }

   /**
    * indexAt(start, false) gives the count of events usable as input. Zero means no event precedes
    * start, so null is returned.
    */
   public final AutomationEvent findEventBefore(TimeRange range) {
      assert Assertions6.check(this.getOwner() instanceof EventMap);

      assert Assertions6.check(range.getOwner() == this.getOwner());

      double start = range.getStart();
      int index = this.indexAt(start, false);
      if (index == 0) {
         return null;
      } else {
         AutomationEvent event = this.getEvent(index - 1);

         assert Assertions6.check(event.getTime() <= start);

         return event;
      }
   }

   /**
    * Uses the same move-or-insert rule as placeBoundaryPoint's output step, without the next-clip
    * bound. An event is also treated as movable when the parameter is not automatable. An event
    * exactly at end is left untouched.
    */
   public final void placeOutputEvent(TimeRange range, AbstractAutomatableParameter parameter) {
      assert Assertions6.check(range != null);

      assert Assertions6.check(range.getOwner() != null);

      assert Assertions6.check(parameter != null);

      double end = range.getEnd();
      int index = this.indexAt(end, true);

      assert Assertions6.check(index >= 0);

      assert Assertions6.check(index <= this.size());

      if (index >= this.size()) {
         assert Assertions6.report("Output value for automation clip is not known");

         return;
      }

      AutomationEvent event = this.getEvent(index);
      double eventTime = event.getTime();

      assert Assertions6.check(eventTime >= end);

      if (eventTime > end) {
         boolean movable = event.getCurveType() == CurveType.HOLD || !parameter.isAutomatable();
         double value = event.valueFor((TimelineTag)parameter);
         if (!movable) {
            int nextIndex = index + 1;
            if (nextIndex < this.size()) {
               if (value == this.getEvent(nextIndex).valueFor((TimelineTag)parameter)) {
                  movable = true;
               }
            } else {
               movable = true;
            }
         }

         if (movable) {
            event.setValue(end);
         } else {
            this.insertAt(parameter.createNormalizedEvent(end, value, CurveType.HOLD, 0.0), index);
         }
      }
   }

   public EventMap getClipData() {
      AutomationLane lane = this.findLane();
      return lane != null ? lane.getOwnerMap() : null;
   }

   @Override
   public final void visit(double start, double end, Clip clip, VisitContext context) {
      if (this.getOwner() instanceof EventMap) {
         throw new IllegalStateException("Should not visit arranger automation sections directly on the outside event timeline on the arranger - use the AutomationClipEventTimeline instead");
      } else {
         super.visit(start, end, clip, context);
      }
   }

   /**
    * Runs only on an empty, attached section and adds one LINEAR event at time 0. For a lane path
    * ending in "/Abs", it searches the timeline's lanes for the holder named by the path without
    * those 4 characters. If it finds one, it remaps that holder's current value around its
    * normalized centre. For example, centre 0.25 with current 1.0 gives 0.75/0.75*0.5+0.5 = 1.0,
    * and current 0.25 gives 0.5. Without a match, the clip default is used.
    */
   public final void initFromClip(Clip clip) {
      assert Assertions6.check(!this.isOnArranger());

      if (this.size() > 0) {
         return;
      }

      assert Assertions6.check(ObjectUtil.isAttached((ModelObject)this));

      AbstractAutomatableParameter parameter = (AbstractAutomatableParameter)clip.getParameter();
      double value = clip.getDefaultValue();
      if (this.findLane() != null && this.findLane().getDescriptor().getPath().endsWith("/Abs")) {
         String path = this.findLane().getDescriptor().getPath();
         String basePath = path.substring(0, path.length() - 4);
         Iterator iterator = this.getTimeline().getLanes().getEntries().iterator();
         ParameterHolder holder;
         do {
            if (!iterator.hasNext()) {
               this.addEventAt(parameter.createNormalizedEvent(0.0, value, CurveType.LINEAR, 0.0), 0);
               return;
            }

            holder = ((LaneEntry)iterator.next()).getHolder();
         } while(!holder.getName().equals(basePath));

         // maps the absolute value of the matching lane around its normalized centre
         if (holder.getAutomatableParameter() instanceof NormalizedValue normalized && holder.getContext() instanceof RangeValue rangeValue) {
            double current = rangeValue.getValue();
            double centre = normalized.getNormalized();
            double max = 1.0D;
            double min = 0.0D;
            value = (current - centre) / Math.max(max - centre, centre - min) * 0.5D + 0.5D;
         }
      }

      this.addEventAt(parameter.createNormalizedEvent(0.0, value, CurveType.LINEAR, 0.0), 0);
   }

   @Override
   public void addEventAt(InsertEvent event, int index) {
      if (this.isOnArranger()) {
         throw new IllegalStateException("Cannot add automation events to the about to be created automation lane");
      } else {
         super.addEventAt(event, index);
      }
   }

   public final boolean isOnArranger() {
      return this.getOwner() instanceof EventMap map && map.isActive();
   }

   @Override
   public TimelineTag getParameter() {
      return this.getAutomationParameter();
   }

   @Override
   public SectionSource getSectionSource() {
      return this.getClipData();
   }

   /** The number of events of the section. */
   public int getItemCount() {
      // Counts all events, so valid getItem indices run from 0 to this value minus one.
      return size();
   }

   /** The event at the index, seen as the index of an item (for the automation of an index, like a chain's). */
   public IndexedEvent getItem(final int index) {
      return IndexedEvent.of(eventAt(index));
   }

   /** Takes the event out of the section; {@code notify} tells the listeners. */
   public void removeItem(final IndexedEvent item, final boolean notify) {
      removeEvent(item.event(), notify);
   }
}
