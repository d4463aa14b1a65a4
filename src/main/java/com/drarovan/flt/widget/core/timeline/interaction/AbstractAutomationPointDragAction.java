/*
 * Tracks one automation point while it is dragged and decides whether to build a drag event from
 * the values that automation playback callbacks report around the point's time. Each playback
 * callback first checks that the stored time falls inside its range, then reads a value in the
 * clip's display mode and passes it to updateEvent. updateEvent normalizes that value and compares
 * it with the anchor's y through two tolerance bands. A value inside the inner snap band, or a
 * pending refresh, builds an event and finishes the action; the wider band builds one only while
 * no committed event exists. Subclasses supply the normalization and the concrete DragEvent, and
 * attachTo must run first because later calls read the context it stores.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.flt.widget.core.timeline.CurveFunction;
import com.drarovan.flt.widget.core.timeline.SnapUtil;

import unnamed.AssertUtil;
import unnamed.AutomationPointListener;
import unnamed.AutomationTrackContext;
import unnamed.Clip;
import unnamed.ClampUtil;
import unnamed.AutomationDisplayMode;
import unnamed.FixedPoint20;
import unnamed.Listable;
import unnamed.NewEvent;
import unnamed.TimelineTag;

public abstract class AbstractAutomationPointDragAction implements AutomationPointListener {
   private final boolean disabled = false;
   private DragEvent currentEvent;
   protected double time;
   /**
    * Every normalized candidate value is compared with this point's y; the point itself is also
    * handed to createDragEvent.
    */
   private final DoublePoint anchorPoint;
   /**
    * Only used to size the extended tolerance band.
    */
   private final long duration;
   private final CurveFunction curve;
   /**
    * When set, any updateEvent call builds an event whatever the tolerance, then finishes the
    * action.
    */
   private boolean needsRefresh;
   private final boolean selectable;
   private final double pixelsPerUnit;
   /**
    * Starts at six times pixelsPerUnit, e.g. 0.5 gives 3.0; changing it through setTolerance also
    * moves the extended band, which is derived from it.
    */
   private double tolerance;
   protected AutomationTrackContext context;
   /**
    * Once set, updateEvent ignores further calls and isActive reports false; nothing in this class
    * clears it.
    */
   private boolean finished;

   public AbstractAutomationPointDragAction(DoublePoint anchorPoint, double time, CurveFunction curve, long duration, boolean selectable, double pixelsPerUnit) {
      assert AssertUtil.check(anchorPoint != null);

      assert AssertUtil.check(curve != null);

      this.anchorPoint = anchorPoint;
      this.time = time;
      this.curve = curve;
      this.duration = duration;
      this.selectable = selectable;
      this.pixelsPerUnit = pixelsPerUnit;
      this.tolerance = 6.0D * pixelsPerUnit;
   }

   @Override
   public boolean acceptsEvents() {
      return true;
   }

   @Override
   public void attachTo(Clip clip, double startTime, double endTime, double offset, int iteration) {
      assert AssertUtil.check(clip != null);

      // The clip is cast, so attaching a clip that is not an AutomationTrackContext throws
      // ClassCastException.
      this.context = (AutomationTrackContext)clip;
   }

   @Override
   public void detachFrom(Clip clip, double startTime, double endTime, double offset, int iteration) {
      assert AssertUtil.check(clip == this.context);

   }

   @Override
   public void refreshFrom(double startTime, double endTime, double offset, double length, Clip clip) {
      assert AssertUtil.check(!this.finished);

      this.updateEvent(null, offset, startTime, length, true, true);
   }

   @Override
   public void automationBeforeStartPointWillBePlayedBack(NewEvent newEvent, double start, double rangeStart, double rangeEnd) {
      assert AssertUtil.check(!this.finished);

      // The range test is inclusive at both ends, so a time exactly on rangeStart or rangeEnd
      // still produces an update.
      if(this.time >= rangeStart && this.time <= rangeEnd) {
         double value = newEvent.valueAt(this.getDisplayMode());
         this.updateEvent(newEvent, this.time, start, value, true, false);
      }

   }

   @Override
   public void automationWillBePlayedBack(NewEvent start, NewEvent end, double offset) {
      assert AssertUtil.check(!this.finished);

      double localTime = this.time - offset;
      // The point must lie between offset and offset plus the event pair's span; e.g. offset 10,
      // events at 2 and 6, time 12 gives localTime 2 and a sample time of 4.
      if(this.time >= offset && this.time <= offset + (end.getTime() - start.getTime())) {
         TimelineTag mode = this.getDisplayMode();
         // The sample time is quantized with FixedPoint20 before the value is interpolated between
         // start and end.
         double quantized = FixedPoint20.quantize(start.getTime() + localTime);
         double value = start.segmentTo(end, quantized, mode).valueAt(mode);
         this.updateEvent(start, this.time, quantized, value, false, false);
      }

   }

   @Override
   public void automationSegmentWillBePlayedBack(NewEvent start, NewEvent end, double segmentStart, double segmentEnd, double offset) {
      assert AssertUtil.check(!this.finished);

      if(this.time >= offset && this.time <= offset + (segmentEnd - segmentStart)) {
         TimelineTag mode = this.getDisplayMode();
         // Samples the segment at segmentStart plus the point's distance past offset, quantized
         // the same way as above.
         this.updateEvent(start, offset, segmentStart, start.valueBetween(end, FixedPoint20.quantize(segmentStart + (this.time - offset)), mode), false, false);
      }

   }

   @Override
   public void automationAfterEndPointWillBePlayedBack(NewEvent newEvent, double start, double rangeStart, double rangeEnd) {
      assert AssertUtil.check(!this.finished);

      if(this.time >= rangeStart && this.time <= rangeEnd) {
         this.updateEvent(newEvent, rangeStart, start, newEvent.valueAt(this.getDisplayMode()), false, true);
      }

   }

   protected void updateEvent(NewEvent newEvent, double eventTime, double start, double value, boolean keepStart, boolean keepEnd) {
      assert AssertUtil.check(!this.finished);

      assert AssertUtil.check(this.context != null);

      // With assertions disabled the asserts do nothing, so this check alone keeps a finished
      // action from creating more events.
      if(!this.finished) {
         // In marker display mode both range tests return false, so there only needsRefresh can
         // trigger an event.
         boolean snapped = this.isWithinSnapRange(value);
         boolean extended = this.isWithinExtendedRange(value);
         // Within the extended range an event is only created while none has been committed yet
         if(snapped || this.getNeedsRefresh() || extended && (this.currentEvent == null || !this.currentEvent.isCommitted())) {
            TimelineTag mode = this.context.getTimelineTag();
            Listable listable = this.context.getListable();
            double normalized;
            // In marker mode the raw value is used as the normalized value; otherwise the subclass
            // derives it from the anchor's y, the curve, the context and its listable.
            if(mode.getKind() == AutomationDisplayMode.MARKERS) {
               normalized = value;
            } else {
               normalized = this.computeNormalizedValue(this.anchorPoint.getY(), this.curve, this.context, listable);
            }

            this.currentEvent = this.createDragEvent(this.context, newEvent, eventTime, start, value, keepStart, keepEnd, snapped, extended, normalized, this.anchorPoint);
            // A snap or a refresh ends the drag after this event is built; an event made only from
            // the extended band leaves the action active for later callbacks.
            if(snapped || this.needsRefresh) {
               this.finish();
            }
         }

      }
   }

   protected boolean isWithinSnapRange(double value) {
      TimelineTag mode = this.getDisplayMode();
      if(mode != null && mode.getKind() == AutomationDisplayMode.MARKERS) {
         return false;
      } else {
         // The value is normalized through the curve in the current context so it can be compared
         // with the anchor's y in the same units.
         double normalized = this.curve.normalize(value, this.getContext());
         return SnapUtil.isWithin(this.anchorPoint.getY(), normalized, this.tolerance);
      }
   }

   protected boolean isWithinExtendedRange(double value) {
      TimelineTag mode = this.getDisplayMode();
      if(mode != null && mode.getKind() == AutomationDisplayMode.MARKERS) {
         return false;
      } else {
         double normalized = this.curve.normalize(value, this.getContext());
         // The band is duration divided by 6, bounded between twice and three times the snap
         // tolerance; with tolerance 3, duration 12 gives 2.0 raised to 6.0, and duration 120
         // gives 20 lowered to 9.0.
         double extendedTolerance = ClampUtil.clamp(this.duration / 6.0D, this.tolerance * 2.0D, this.tolerance * 3.0D);
         return SnapUtil.isWithin(this.anchorPoint.getY(), normalized, extendedTolerance);
      }
   }

   /**
    * Called only outside marker mode, with the anchor's y as position.
    */
   protected abstract double computeNormalizedValue(double position, CurveFunction curve, AutomationTrackContext context, Listable listable);

   /**
    * Receives everything updateEvent computed; the result becomes currentEvent, whose committed
    * state later gates extended-band updates.
    */
   protected abstract DragEvent createDragEvent(AutomationTrackContext context, NewEvent newEvent, double eventTime, double start, double value, boolean keepStart, boolean keepEnd, boolean snapped, boolean extended, double normalizedValue, DoublePoint anchorPoint);

   public void finish() {
      this.finished = true;
   }

   @Override
   public boolean isActive() {
      return !this.finished;
   }

   @Override
   public boolean isFinished() {
      return this.finished;
   }

   @Override
   public boolean isSelectable() {
      return this.selectable;
   }

   @Override
   public boolean isMovable() {
      return false;
   }

   @Override
   public boolean isVisible() {
      return true;
   }

   @Override
   public boolean isDeletable() {
      return false;
   }

   @Override
   public boolean isCopyable() {
      return false;
   }

   @Override
   public boolean isSplittable() {
      return false;
   }

   @Override
   public boolean isMergeable() {
      return false;
   }

   @Override
   public boolean isTransformable() {
      return false;
   }

   @Override
   public boolean isSnappable() {
      return true;
   }

   @Override
   public boolean isQuantizable() {
      return true;
   }

   @Override
   public boolean isLocked() {
      return false;
   }

   /**
    * Null until updateEvent first builds an event.
    */
   public DragEvent getCurrentEvent() {
      return this.currentEvent;
   }

   public AutomationTrackContext getContext() {
      return this.context;
   }

   /**
    * Reads the context directly, so calling this before attachTo throws NullPointerException.
    */
   public TimelineTag getDisplayMode() {
      return this.context.getTimelineTag();
   }

   public DoublePoint getAnchorPoint() {
      return this.anchorPoint;
   }

   public boolean getNeedsRefresh() {
      return this.needsRefresh;
   }

   public void setNeedsRefresh(boolean needsRefresh) {
      this.needsRefresh = needsRefresh;
   }

   public CurveFunction getCurve() {
      return this.curve;
   }

   public double getTolerance() {
      return this.tolerance;
   }

   public void setTolerance(double tolerance) {
      this.tolerance = tolerance;
   }
}
