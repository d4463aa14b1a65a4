/*
 * Inserts a new automation event at the cursor and lets it be dragged while keeping neighbouring
 * events in order. insertAtCursor creates the event, stores the original times of every lane event
 * before and after it, may add a marked overlap copy, and selects the result. applyChange then
 * clamps those neighbours against the drag time and updates their obscured flags. detach undoes
 * the insertion by removing the new and overlap events. release keeps the events and removes
 * redundant ones after the inserted one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class AbstractInsertPoint extends AbstractInsertBase implements InsertPointOwner {
   /**
    * The event just before the insertion time; its curve may be reshaped, and it is marked when
    * smoothing.
    */
   private AutomationEvent startPoint;
   /**
    * The event just after the insertion time; only used to decide whether an overlap copy is
    * needed.
    */
   private AutomationEvent endPoint;
   /**
    * The time given to initialize; it is passed as originalTime to the neighbour clamps.
    */
   private double pointTime;
   /**
    * Pairs of (event, original time) for the events that precede the inserted one in lane order,
    * earliest first.
    */
   private final List startInsertions = new ArrayList();
   /**
    * Pairs of (event, original time) for the events that follow the inserted one, in lane order.
    */
   private final List endInsertions = new ArrayList();
   /**
    * Set only when insertAtCursor creates a copy; null otherwise, and every user checks for null.
    */
   private AutomationEvent overlapPoint;

   protected AbstractInsertPoint() {
   }

   protected final void initialize(double time, double value, AutomationLane2 lane, EventSink sink, EditTarget target) {
      // attach runs first so the sink and target exist before setBounds.
      super.attach(sink, target);
      this.setBounds(time, value, lane);
      this.pointTime = time;
   }

   protected abstract com.drarovan.ramona.core.MetadataTarget createPoint(AutomationEvent event, EventSink sink);

   @Override
   protected void onTransportChanged(com.drarovan.ramona.core.Transport transport) {
   }

   @Override
   protected String getDisplayName() {
      return "Insert Point";
   }

   @Override
   protected boolean insertAtCursor(Runnable onDone) {
      // Nothing is inserted or recorded unless the base class accepts the insertion.
      if (super.insertAtCursor(onDone)) {
         // Despite the method name, this is a curve shape toward the following event; it is reset
         // to 0.0 unless the previous event is a curved ValueEvent.
         double curve = this.getValueAt(this.useAnalyzedRootF0, this.analyzedBpm);
         this.startPoint = (AutomationEvent)this.useAnalyzedRootF0.eventBefore(this.analyzedBpm);
         if (this.startPoint instanceof ValueEvent startEvent && startEvent.isCurved()) {
            // The previous curved event is reshaped so its segment still passes through the value
            // at the midpoint; e.g. a start at 2.0 and analyzedBpm 4.0 give midTime 3.0.
            double midTime = 0.5 * (this.analyzedBpm + startEvent.getTime());
            double startValue = startEvent.getValue();
            double midValue = this.useAnalyzedRootF0.valueAt(midTime, false);
            double newCurve = Interpolator.curveBetween(startValue, this.useAnalyzedBpm, midValue);
            startEvent.setCurve(newCurve);
         } else {
            curve = 0.0;
         }

         this.getInterpolation(this.startPoint);
         // The time is quantized before insertion, and the event is then snapped and moved to the
         // lane's snapped time.
         double insertTime = FixedPoint20.quantize(this.analyzedBpm);
         CurveType curveType = this.isHoldMode() ? CurveType.HOLD : CurveType.LINEAR;
         AutomationEvent inserted = this.useAnalyzedRootF0.insertEvent(insertTime, this.useAnalyzedBpm, curveType, curve, this.useAnalyzedRootF0.getTimeContext());
         double snappedTime = this.useAnalyzedRootF0.snapTime(inserted.getTime(), true);
         this.useAnalyzedRootF0.moveEvent(inserted, snappedTime);
         this.setInsertedEvent((NewEvent)inserted);
         // This index splits the lane into the events recorded in startInsertions and those
         // recorded in endInsertions.
         int index = this.useAnalyzedRootF0.indexOf((EventKey)this.isAnalyzedBpmAvailable);

         int i;
         AutomationEvent event;
         for(i = 0; i < index; ++i) {
            event = this.useAnalyzedRootF0.getEvent(i);
            // The current time is kept with each event so that later drags can clamp against it
            // and restore it.
            this.startInsertions.add(new TimedEvent(event, event.getTime()));
         }

         this.endPoint = (AutomationEvent)this.useAnalyzedRootF0.eventAfter(this.analyzedBpm);

         for(i = index + 1; i < this.useAnalyzedRootF0.getEventCount(); ++i) {
            event = this.useAnalyzedRootF0.getEvent(i);
            // Because endInsertions is still empty only on the first pass, the copy is considered
            // only for the first event after the index; if that event fails the test, no copy is
            // made.
            if (this.endInsertions.isEmpty() && event.getTime() > inserted.getTime() && this.useAnalyzedRootF0.supportsCurves() && !this.isHoldMode() && this.startPoint != null && !this.startPoint.isCurved() && this.endPoint != null && this.endPoint.getValue() != this.useAnalyzedBpm) {
               // copy of the inserted event placed at the time of the first later event
               AutomationEvent overlap = inserted.copy();
               overlap.setTime(event.getTime());
               overlap.setMarked(true);
               this.overlapPoint = overlap;
               double overlapTime = this.useAnalyzedRootF0.snapTime(overlap.getTime(), true);
               this.useAnalyzedRootF0.moveEvent(overlap, overlapTime);
            }

            this.endInsertions.add(new TimedEvent(event, event.getTime()));
         }

         // In hold mode shouldSmooth is false, so the previous event is left unmarked.
         if (this.startPoint != null && this.shouldSmooth()) {
            this.startPoint.setMarked(true);
         }

         EventSink sink = this.getEventSink();
         sink.getSelection().select(this.createPoint(inserted, sink));
         return true;
      } else {
         return false;
      }
   }

   /**
    * Returns null when there is no event.
    */
   protected CurveType getInterpolation(AutomationEvent event) {
      return event != null ? event.getCurveType() : null;
   }

   protected boolean shouldSmooth() {
      return !this.isHoldMode();
   }

   @Override
   protected void applyChange(com.drarovan.flt.document.core.master.ChangeSet changes) {
      assert Checks.check(this.isAnalyzedBpmAvailable != null);

      assert Checks.check(this.useAnalyzedRootF0.getEvents().contains(this.isAnalyzedBpmAvailable));

      // The events before the new one move to min(original, time) and those after move to
      // max(original, time). Dragging from 2.0 to 1.5 moves an earlier event at 2.0 to 1.5, and
      // dragging back restores it from its recorded time.
      double value = this.getDragValue();
      double time = this.quantize(this.getDragTime());
      Iterator iterator = this.startInsertions.iterator();

      while(iterator.hasNext()) {
         TimedEvent entry = (TimedEvent)iterator.next();
         entry.event.setTime(Math.min(entry.time, time));
      }

      this.isAnalyzedBpmAvailable.setTime(time);
      this.isAnalyzedBpmAvailable.setValue(value);
      if (this.overlapPoint != null) {
         // endInsertions is non-empty here because the overlap copy is only created inside the
         // loop that fills it; the copy never moves earlier than the first later event's original
         // time.
         this.overlapPoint.setTime(Math.max(((TimedEvent)this.endInsertions.getFirst()).time, time));
      }

      iterator = this.endInsertions.iterator();

      while(iterator.hasNext()) {
         TimedEvent entry = (TimedEvent)iterator.next();
         entry.event.setTime(Math.max(entry.time, time));
      }

      // Flags depend on the positions just set, so they must be updated after the moves.
      this.updateFlags(time);
      assert Checks.checkOrdered(this.useAnalyzedRootF0.isOrdered());

   }

   // events beyond the first one that lands exactly on the new time get obscured
   private void updateFlags(double time) {
      // Walking forward, the first start event that lands on the drag time stays visible and every
      // one after it is obscured.
      boolean reached = false;
      Iterator iterator = this.startInsertions.iterator();

      double eventTime;
      while(iterator.hasNext()) {
         TimedEvent entry = (TimedEvent)iterator.next();
         eventTime = entry.event.getTime();
         if (reached) {
            entry.event.setObscured(true);
         } else {
            entry.event.setObscured(false);
            reached = eventTime == time;
         }
      }

      boolean reachedFromEnd = false;
      // Walking backward, the latest end event that lands on the drag time stays visible. For
      // originals 3.0, 4.0, 5.0 dragged to 4.5, the events sit at 4.5, 4.5, 5.0, and the first is
      // obscured.
      iterator = this.endInsertions.reversed().iterator();

      TimedEvent entry;
      while(iterator.hasNext()) {
         entry = (TimedEvent)iterator.next();
         eventTime = entry.event.getTime();
         if (reachedFromEnd) {
            entry.event.setObscured(true);
         } else {
            entry.event.setObscured(false);
            reachedFromEnd = eventTime == time;
         }
      }

      // When the inserted event is not curved and the first two following events share an original
      // time, the first of them is also hidden.
      if (!this.isAnalyzedBpmAvailable.isCurved() && this.endInsertions.size() >= 2 && ((TimedEvent)this.endInsertions.get(0)).time == ((TimedEvent)this.endInsertions.get(1)).time) {
         entry = (TimedEvent)this.endInsertions.get(0);
         entry.event.setObscured(true);
      }

      if (this.overlapPoint != null) {
         // The overlap copy is hidden whenever some following event was collapsed onto the drag
         // time.
         this.overlapPoint.setObscured(reachedFromEnd);
      }

   }

   /**
    * Makes every recorded event and the overlap copy visible again.
    */
   private void clearFlags() {
      Iterator iterator = this.startInsertions.iterator();

      TimedEvent entry;
      while(iterator.hasNext()) {
         entry = (TimedEvent)iterator.next();
         entry.event.setObscured(false);
      }

      iterator = this.endInsertions.iterator();

      while(iterator.hasNext()) {
         entry = (TimedEvent)iterator.next();
         entry.event.setObscured(false);
      }

      if (this.overlapPoint != null) {
         this.overlapPoint.setObscured(false);
      }

   }

   @Override
   protected void detach() {
      if (this.isAnalyzedBpmAvailable != null) {
         // Both added events are removed and then the flags are cleared, leaving the lane with
         // only its earlier events.
         this.useAnalyzedRootF0.removeEvent(this.isAnalyzedBpmAvailable, true);
         this.setInsertedEvent((NewEvent)null);
      }

      if (this.overlapPoint != null) {
         this.useAnalyzedRootF0.removeEvent(this.overlapPoint, true);
         this.overlapPoint = null;
      }

      this.clearFlags();
   }

   @Override
   protected void release() {
      // Flags are cleared before redundant events are removed, so that no event is left obscured.
      this.clearFlags();
      this.removeOverlaps();
      super.release();
   }

   private void removeOverlaps() {
      double endTime;
      // The range runs from the inserted event to its next event, or collapses to its own time
      // when it is last.
      if (this.isAnalyzedBpmAvailable.next() != null) {
         endTime = this.isAnalyzedBpmAvailable.next().getTime();
      } else {
         endTime = this.isAnalyzedBpmAvailable.getTime();
      }

      // The stream is collected first, so removing events does not happen while the lane is being
      // iterated.
      List events = (List)this.useAnalyzedRootF0.eventsBetween(this.isAnalyzedBpmAvailable.getTime(), endTime).collect(Collectors.toUnmodifiableList());
      Iterator iterator = events.iterator();

      while(iterator.hasNext()) {
         AutomationEvent event = (AutomationEvent)iterator.next();
         if (event != this.isAnalyzedBpmAvailable && this.useAnalyzedRootF0.isRedundant(event, this.useAnalyzedRootF0.getTimeContext())) {
            this.useAnalyzedRootF0.removeEvent(event, true);
         }
      }

   }

   protected double quantize(double time) {
      // The time is first bounded by initialValue and getMaxTime and then quantized; the neighbour
      // branch would further confine it between the previous and next events.
      double clamped = ClampUtil.clamp(time, this.useAnalyzedRootF0.initialValue(), this.useAnalyzedRootF0.getMaxTime());
      if (this.clampsToNeighbours()) {
         double afterPrevious = this.findMaxBefore(this.isAnalyzedBpmAvailable, this.useAnalyzedRootF0, clamped, this.pointTime, Collections.EMPTY_SET);
         clamped = this.findMinAfter(this.isAnalyzedBpmAvailable, this.useAnalyzedRootF0, afterPrevious, this.pointTime, Collections.EMPTY_SET);
      }

      return FixedPoint20.quantize(clamped);
   }

   private boolean clampsToNeighbours() {
      return false;
   }

   /**
    * Raises time to the previous non-excluded event's time; e.g. time 1.0 with a previous event at
    * 2.0 gives 2.0.
    */
   protected double findMaxBefore(AutomationEvent event, AutomationLane2 lane, double time, double originalTime, Set excluded) {
      assert Checks.check(event != null);

      assert Checks.check(excluded != null);

      assert Checks.check(lane != null);

      AutomationEvent previous = this.findPrevious(event, excluded, lane);
      return previous != null ? Math.max(time, previous.getTime()) : time;
   }

   /**
    * Lowers time to the next non-excluded event's time, or returns time unchanged when there is
    * none.
    */
   protected double findMinAfter(AutomationEvent event, AutomationLane2 lane, double time, double originalTime, Set excluded) {
      assert Checks.check(event != null);

      assert Checks.check(excluded != null);

      assert Checks.check(lane != null);

      AutomationEvent next = this.findNext(event, excluded, lane);
      return next != null ? Math.min(time, next.getTime()) : time;
   }

   /**
    * Follows previous links past excluded events and returns null once the start of the lane is
    * reached.
    */
   protected AutomationEvent findPrevious(AutomationEvent event, Collection excluded, AutomationLane2 lane) {
      assert Checks.check(event != null);

      assert Checks.check(excluded != null);

      assert Checks.check(lane != null);

      AutomationEvent previous;

      // skip over excluded events
      for(previous = (AutomationEvent)event.previous(); previous != null && excluded.contains(previous); previous = (AutomationEvent)previous.previous()) {
         ;
      }

      return previous;
   }

   protected AutomationEvent findNext(AutomationEvent event, Collection excluded, AutomationLane2 lane) {
      assert Checks.check(event != null);

      assert Checks.check(excluded != null);

      assert Checks.check(lane != null);

      AutomationEvent next;

      // skip over excluded events
      for(next = (AutomationEvent)event.next(); next != null && excluded.contains(next); next = (AutomationEvent)next.next()) {
         ;
      }

      return next;
   }

   private double getValueAt(AutomationLane2 lane, double time) {
      // Returns the curve shape computed from the value at time, the following event's value and
      // the value halfway between; when no ValueEvent follows, it returns 0.0.
      InsertEvent following = lane.eventAfter(time);
      if (following instanceof ValueEvent) {
         ValueEvent valueEvent = (ValueEvent)following;
         double midTime = 0.5 * (time + following.getTime());
         double startValue = lane.valueAt(time, false);
         double endValue = valueEvent.getValue();
         double midValue = lane.valueAt(midTime, false);
         return Interpolator.curveBetween(startValue, endValue, midValue);
      } else {
         return 0.0;
      }
   }

   public AutomationTarget getLane() {
      return (AutomationTarget)super.getTarget();
   }

   /**
    * The selection container and the edit target are both the lane.
    */
   @Override
   public DocumentSelectionKind getContainer() {
      return this.getLane();
   }

   @Override
   public EditTarget getTarget() {
      return this.getLane();
   }
}
