/*
 * Keeps a time-sorted list of automation events for one parameter and turns it into values, edits
 * and playback reports. Edits go through the inherited index lookups and insertAt/removeEvent.
 * placeEvent is the shared step that writes one point; the range clearing and cleanup paths lean
 * on isRedundant, so points that do not change the curve are dropped. Value queries go through
 * computeValue. It returns the parameter default on an empty lane and otherwise asks Interpolator.
 * playAutomation walks the events covering a time range and reports each segment to a
 * PlaybackHandler, and the render methods replay that walk into a recording transaction to build a
 * new section. The parameter in use comes from the enclosing TrackContext.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class AutomationLane2 extends TimedLane implements EventSource, Listable {
    /**
     * Cleared to null by clearAll; while non-null, restoreValue passes it each restored value.
     */
    private ChangeTracker changeTracker;

    protected AutomationLane2() {
    }

    /**
     * resetPending runs only after super.load, so whatever is pending once loading finishes is
     * cleared.
     */
    protected final void restoreState(EventFactory eventFactory) {
        super.load(eventFactory);
        resetPending();
    }

    @Override
    public final boolean isEditable() {
        return true;
    }

    /**
     * The tag decides which concrete event is built; the cast fails with a ClassCastException if
     * the tag returns anything that is not an AutomationEvent.
     */
    public AutomationEvent createEvent(double time, double value, CurveType curve, double shape, TimelineTag tag) {
        return (AutomationEvent) tag.create(time, value, curve, shape);
    }

    /**
     * The segment starts at start and has length end - start, e.g. 2 and 6 give a segment at 2 of
     * length 4. It holds a fresh timeline from the parameter, not this lane's events.
     */
    public ClipSegment rangeAt(double start, double end, AbstractAutomatableParameter parameter) {
        return ClipSegment.of(start, end - start, parameter.createAutomationTimeline());
    }

    @Override
    public void insertPoint(double time, EventSink sink) {
        AbstractAutomatableParameter parameter = this.getContext();
        // The value is read from the existing curve, inclusive of an event exactly at time, so the
        // new point lies on the current curve and the sound does not change.
        double value = this.valueIn(time, true, parameter);
        this.beginAction("Insert Automation Event", new com.drarovan.ramona.core.ActionOption[0]);
        // Index -1 makes placeEvent work out the position itself; adjustNeighbours is false and
        // the locked value is kept.
        this.placeEvent(time, value, 0.0, false, CurveType.LINEAR, -1, parameter, null, true);
        this.notifyChanged();
    }

    /**
     * The times array and the values array run in parallel, and shapes, when given, must be at
     * least as long. Several points are inserted at consecutive indices from the position of
     * times[0], so times must be ascending for the lane to stay sorted. The callback receives a
     * List of the events actually created.
     */
    public void insertPoints(double[] times, double[] values, CurveType curve, double[] shapes, boolean adjustNeighbours, boolean prune, TimelineTag tag, Consumer callback) {
        assert Assertions6.require(times != null);

        assert Assertions6.require(values != null);

        assert Assertions6.require(times.length == values.length);

        if (times.length == 0) {
            return;
        }

        // A single point goes through placeEvent. A missing or empty shapes array passes a null
        // shape, which placeEvent turns into 0.0, and the callback is wrapped so it still receives
        // a list.
        if (times.length == 1) {
            this.placeEvent(
                    times[0], values[0], shapes != null && shapes.length > 0 ? shapes[0] : null, adjustNeighbours, curve, -1, (AbstractAutomatableParameter) tag, callback != null ? event -> {
                        callback.accept(Collections.singletonList(event));
                    } : null, true
            );
        } else {
            double start = times[0];
            double end = times[times.length - 1];
            // Equal first two times mark a duplicated start, e.g. {1, 1, 3}; the first entry is
            // then skipped in the loop below.
            boolean duplicateStart = times[1] == start;
            boolean duplicateEnd = times[times.length - 2] == end;
            // Read before the span is cleared, so this is the old curve's value at the end time.
            double endValue = this.valueIn(end, true, tag);
            boolean hadEvents = this.hasEvents();
            // Only a lane that already had events can have an old end value to differ from; on an
            // empty lane this stays false and the last point is always placed.
            boolean endValueChanges = hadEvents && endValue != values[values.length - 1];
            if (hadEvents) {
                // Clears the whole span between the first and last time, keeping both boundary
                // points, before the new points go in.
                this.clearRangeWithMode(start, end, true, true, this.getContext(), false);
            }

            int index = this.indexAt(start, false);
            // The set exists only when a callback is given; it later filters eventsBetween so the
            // callback sees only events created here, not older points in the span.
            Set inserted = callback != null ? new HashSet<>() : null;
            AutomationEvent previous = null;

            // With duplicateStart, e.g. times {2, 2, 5}, index 0 is skipped and only the second
            // point at 2 is placed.
            for (int i = 0; i < times.length; i++) {
                // the end point is skipped when it repeats the previous time and the old end value differs
                if ((i != 0 || !duplicateStart) && (i != times.length - 1 || !endValueChanges || !duplicateEnd)) {
                    double time = times[i];
                    double value = values[i];
                    // A null shapes array gives every point a shape of 0.0.
                    double shape = shapes != null ? shapes[i] : 0.0;
                    // With a HOLD curve a point equal to the last one created adds nothing, so it
                    // is dropped. For values {3, 3, 5} only 3 and 5 are inserted; previous tracks
                    // the last created event, not the last array entry.
                    if (curve != CurveType.HOLD || previous == null || value != previous.valueFor(tag)) {
                        AutomationEvent event = this.createEvent(time, value, curve, shape, tag);
                        // Incrementing the index keeps the new events next to each other in array
                        // order.
                        this.insertAt(event, index++);
                        if (inserted != null) {
                            inserted.add(event);
                        }

                        previous = event;
                    }
                }
            }

            if (prune) {
                this.pruneRange(start, end, (AbstractAutomatableParameter) tag);
            }

            if (callback != null) {
                // toList gives an unmodifiable list, in lane order.
                callback.accept(this.eventsBetween(start, end).filter(inserted::contains).toList());
            }
        }
    }

    public void insertRange(ClipSegment segment, Clip holder) {
        this.insertRangeAt(segment, holder.getParameter(), holder.getDefaultValue());
    }

    /**
     * The segment's length is passed as the time offset that insertChainAt adds to every copied
     * event.
     */
    public final void insertRangeAt(ClipSegment segment, AbstractAutomatableParameter parameter, double defaultValue) {
        this.insertChainAt(segment.sequence(), segment.length(), parameter, defaultValue);
    }

    public final void insertChain(EventSequence sequence, double offset, Clip clip) {
        this.insertChainAt(sequence, offset, (AbstractAutomatableParameter) clip.getParameter(), clip.getDefaultValue());
    }

    /**
     * All events are gathered into one EventRecorder transaction and only reach the lane when
     * apply runs. Unless the lane is frozen, extra LINEAR anchors hold the first value from offset
     * and the last value up to offset plus the sequence length. Example: length 4, events at 1 and
     * 3, offset 10 gives points at 10 (first value), 11, 13 and 14 (last value).
     */
    public final void insertChainAt(EventSequence sequence, double offset, AbstractAutomatableParameter parameter, double defaultValue) {
        assert Assertions6.requireValid(sequence.isValid());

        List events = sequence.items();
        if (!events.isEmpty()) {
            Transaction transaction = new EventRecorder(this, parameter, defaultValue, false);
            AutomationEvent first = (AutomationEvent) events.getFirst();
            // An anchor is needed only when the first event starts after 0; an event at 0 already
            // covers the start.
            if (!this.isFrozen() && first.time() > 0.0) {
                transaction.addEvent(parameter.createNormalizedEvent(offset, first.valueFor((TimelineTag) parameter), CurveType.LINEAR, 0.0));
            }

            for (AutomationEvent event : (List<AutomationEvent>) events) {
                // setTime acts on the result of copy() rather than on the sequence's own event,
                // and the shifted time is quantized with FixedPoint20.
                AutomationEvent copy = event.copy();
                copy.setTime(FixedPoint20.quantize(offset + copy.time()));
                transaction.addEvent(copy);
            }

            AutomationEvent last = (AutomationEvent) events.getLast();
            // The mirror of the start anchor, added only when the last event ends before the
            // sequence length.
            if (!this.isFrozen() && last.time() < sequence.length()) {
                transaction.addEvent(parameter.createNormalizedEvent(FixedPoint20.quantize(offset + sequence.length()), last.valueFor((TimelineTag) parameter), CurveType.LINEAR, 0.0));
            }

            transaction.apply();
        }
    }

    /**
     * Writes one point at time and returns it. Any event already at that time is adjusted first:
     * it is reshaped toward the next event, turned from HOLD to LINEAR with a bridge, or preceded
     * by a copy of its current value when it is locked. The new event is then inserted at index,
     * which may have moved forward by one. An index of -1 makes the method compute the position.
     * The callback, when given, receives the created event.
     */
    public AutomationEvent placeEvent(double time, double value, Double shape, boolean adjustNeighbours, CurveType curve, int index, AbstractAutomatableParameter parameter, Consumer callback, boolean keepLockedValue) {
        AutomationEvent existing = (AutomationEvent) this.eventAtTime(time);
        if (index == -1) {
            // The flag passed to indexAt is false only when a locked event already sits at this
            // time, which picks the other side of the events sharing that time.
            index = this.indexAt(time, existing == null || !existing.isLocked());
        }

        InsertEvent next = this.lookup(time);
        // Without a shape argument the new event gets 0.0 unless it is recomputed from the
        // neighbour below.
        double shapeValue = shape != null ? shape : 0.0;
        if (existing instanceof CurvedEvent) {
            CurvedEvent curved = (CurvedEvent) existing;
            if (adjustNeighbours && next instanceof CurvedEvent) {
                CurvedEvent nextCurved = (CurvedEvent) next;
                // The old curve is sampled, exclusively, halfway to the next event; e.g. time 2
                // and next at 6 sample at 4. That value, the new value and the next value go to
                // Interpolator.interpolate to produce the shape.
                double midValue = this.valueIn((nextCurved.time() + time) * 0.5, false, parameter);
                shapeValue = Interpolator.interpolate(value, nextCurved.value(), midValue);
            }

            // Writing a LINEAR point over a HOLD event turns that event LINEAR. A bridge carrying
            // the new value is then added at the next event's time, when that event is later and
            // has a different value, so the stretch up to it stays at the new value instead of
            // ramping.
            if (curve == CurveType.LINEAR) {
                if (curved.getCurve() == CurveType.HOLD) {
                    curved.setCurve(CurveType.LINEAR);
                    if (next instanceof CurvedEvent) {
                        CurvedEvent nextPoint = (CurvedEvent) next;
                        if (nextPoint.time() > time && nextPoint.value() != value) {
                            AutomationEvent bridge = this.createEvent(nextPoint.time(), value, CurveType.LINEAR, 0.0, parameter);
                            this.insertAt(bridge, this.indexAt(nextPoint.time(), true));
                        }
                    }
                }
            } else if (curved.isLocked() && keepLockedValue) {
                double currentValue = this.valueIn(time, true, parameter);
                if (currentValue != value) {
                    this.insertAt(this.createEvent(time, currentValue, CurveType.LINEAR, 0.0, parameter), index);
                    index++;
                }
            }
        }

        if (adjustNeighbours && existing instanceof CurvedEvent) {
            CurvedEvent curved = (CurvedEvent) existing;
            // Samples the old curve halfway between the existing event's time and the new time,
            // and sets the existing event's value from Interpolator.interpolate.
            double midValue = this.valueIn((curved.time() + time) * 0.5, false, parameter);
            curved.setValue(Interpolator.interpolate(curved.value(), value, midValue));
        }

        AutomationEvent created = this.createEvent(time, value, curve, shapeValue, parameter);
        this.insertAt(created, index);
        if (callback != null) {
            callback.accept(created);
        }

        return created;
    }

    @Override
    public void fillBetween(double time, double offset, EventSink sink, Set visited) {
        if (visited == null || !visited.contains(this)) {
            // Read before any event moves, so this is the curve value at time before the shift.
            double value = this.valueAtDefault(time, true);
            List children = this.childrenAt(time);
            if (!children.isEmpty()) {
                for (int i = children.size() - 1; i >= 0; i--) {
                    EventKey key = (EventKey) children.get(i);
                    key.setTime(key.time() + offset);
                }

                if (this.supportsCurves()) {
                    this.placeEvent(time, value, null, true, CurveType.LINEAR, this.indexAt(time, false), this.getContext(), null, true);
                    // The first child's time has already been shifted here, so the comparison sees
                    // its new time.
                    if (((InsertEvent) children.getFirst()).time() != time) {
                        double shifted = time + offset;
                        this.placeEvent(shifted, value, null, true, CurveType.LINEAR, this.indexAt(shifted, true), this.getContext(), null, true);
                    }
                }
            }

            // Recorded only after the work, so a later visit in the same pass is skipped.
            if (visited != null) {
                visited.add(this);
            }
        }
    }

    @Override
    public void addEventAt(InsertEvent event, int index) {
        super.addEventAt(event, index);
        // refresh runs after every successful add; it does nothing in this class but is a hook for
        // overrides.
        this.refresh();
    }

    @Override
    public void addEventChecked(InsertEvent event, int index, boolean notify) {
        super.addEventChecked(event, index, notify);
        this.refresh();
    }

    @Override
    protected void clearEvents() {
        // Skipping an empty lane means refresh is not called when nothing was removed.
        if (this.size() != 0) {
            super.clearEvents();
            this.refresh();
        }
    }

    @Override
    public boolean allowsOverlap() {
        return false;
    }

    /**
     * The parameter comes from the nearest TrackContext found through find. With assertions off
     * and no context, this returns null and callers that assert on the parameter will not catch
     * it.
     */
    public AbstractAutomatableParameter getContext() {
        TrackContext context = (TrackContext) this.find(TrackContext.class);
        assert Assertions6.require(context != null);

        return context != null ? (AbstractAutomatableParameter) context.getParameter() : null;
    }

    @Override
    public boolean supportsCurves() {
        return true;
    }

    /**
     * Always false here. An override returning true makes insertChainAt skip its anchor points and
     * makes splitEvent do nothing.
     */
    public boolean isFrozen() {
        return false;
    }

    public void refresh() {
    }

    @Override
    public final void updateRange(double start, double end, Segment segment, Flags2 flags, boolean first, boolean second) {
        // Only start and end are used; neither boundary point is kept.
        this.clearRange(start, end, false, false, this.getContext());
    }

    @Override
    public Stream eventsBetween(double start, double end) {
        return super.eventsBetween(start, end);
    }

    @Override
    public List eventsAt(double time) {
        // A zero-width range collects just the events at exactly this time, into an unmodifiable
        // list.
        return (List) this.eventsBetween(time, time).collect(Collectors.toUnmodifiableList());
    }

    public final void clearRange(double start, double end, boolean keepStart, boolean keepEnd, AbstractAutomatableParameter parameter) {
        this.clearRangeWithMode(start, end, keepStart, keepEnd, parameter, false);
    }

    public final void clearRangeWithMode(double start, double end, boolean keepStart, boolean keepEnd, Clip clip, boolean holdEndValue) {
        AbstractAutomatableParameter parameter = (AbstractAutomatableParameter) clip.getParameter();
        // Without holdEndValue, holdValue equals the start value computed next, so
        // clearRangeDetailed adds no hold event. With it, holdValue is the old value at end,
        // inclusive.
        double holdValue = holdEndValue ? this.computeValue(end, true, parameter) : this.valueAt(start, parameter);
        this.clearRangeDetailed(start, end, keepStart, keepEnd, parameter, holdValue, this.valueAt(start, parameter), this.computeValue(end, true, parameter));
    }

    /**
     * Clears the events between start and end. A zero-width range removes only the event at start,
     * and only if it is redundant. Otherwise boundary points carrying startValue and endValue are
     * planted, everything strictly between them is removed, and a HOLD point with holdValue may
     * follow the start. Boundary and hold points that end up redundant are then removed unless
     * kept. An empty lane is left as is.
     */
    public final void clearRangeDetailed(double start, double end, boolean keepStart, boolean keepEnd, Clip clip, double holdValue, double startValue, double endValue) {
        if (this.size() != 0) {
            AbstractAutomatableParameter parameter = (AbstractAutomatableParameter) clip.getParameter();
            if (start == end) {
                AutomationEvent event = (AutomationEvent) this.findEventAt(start);
                if (event != null && this.canRemove(event, parameter)) {
                    this.removeEvent(event, true);
                }
            } else {
                // With first false, curveAt reports the curve of the last event at or before each
                // boundary, so the planted points continue the existing curve types.
                CurveType startCurve = this.curveAt(start, false);
                boolean startLinear = startCurve == CurveType.LINEAR;
                CurveType endCurve = this.curveAt(end, false);
                // keepLockedValue is false for both boundaries, so no extra point is written for a
                // locked event. The start uses indexAt(start, true) and the end uses indexAt(end,
                // false), which place the two points on opposite sides of events sharing those
                // times.
                AutomationEvent startEvent = this.placeEvent(start, startValue, null, startLinear, startCurve, this.indexAt(start, true), this.getContext(), null, false);
                AutomationEvent endEvent = this.placeEvent(end, endValue, null, true, endCurve, this.indexAt(end, false), parameter, null, false);
                startEvent.refresh();
                int startIndex = this.indexOf((EventKey) startEvent);
                // Removal runs from just below endEvent down to just above startEvent, so
                // startIndex stays valid. E.g. start at index 3 and end at 7 remove indices 6, 5
                // and 4.
                int index = this.indexOf((EventKey) endEvent) - 1;

                while (index > startIndex) {
                    this.removeEvent(this.eventAt(index), true);
                    index--;
                }

                // The hold point sits right after startEvent at the same time and, with a HOLD
                // curve, carries holdValue until the end point.
                AutomationEvent holdEvent = startValue == holdValue ? null : this.placeEvent(start, holdValue, null, false, CurveType.HOLD, startIndex + 1, parameter, null, false);
                if (this.canRemove(endEvent, parameter) && !keepEnd) {
                    this.removeEvent(endEvent, true);
                }

                // A start point that stays because it is not redundant, or because keepStart is
                // set, is still removed when the event before it has the same value; that event is
                // refreshed first.
                if (!this.canRemove(startEvent, parameter) || keepStart) {
                    if (startEvent.previous() instanceof AutomationEvent && ((AutomationEvent) startEvent.previous()).value() == startEvent.value()) {
                        ((AutomationEvent) startEvent.previous()).refresh();
                        this.removeEvent(startEvent, true);
                    }
                } else {
                    this.removeEvent(startEvent, true);
                }

                // The hold point goes only if it is redundant and at least one end was not asked
                // to be kept.
                if (holdEvent != null && this.canRemove(holdEvent, parameter) && (!keepStart || !keepEnd)) {
                    this.removeEvent(holdEvent, true);
                }
            }
        }
    }

    public final void clearRangeAt(double start, double end, double holdValue, double startValue, double endValue, Clip clip) {
        int mode = 0;
        this.clearRangeDetailed(start, end, true, true, clip, holdValue, startValue, endValue);
    }

    @Override
    protected void splitEvent(double time, EventSink sink, EventContext context) {
        if (!this.isFrozen()) {
            // A non-negative result means an event already sits exactly at time, and nothing is
            // split.
            int found = EventIndex.find(this.listEvents(), time, true);
            if (found < 0) {
                this.beginAction("Split Events", new com.drarovan.ramona.core.ActionOption[0]);
                int index = EventIndex.normalize(found);
                int count = this.size();
                // The value is read exclusive of time; it is used only when the split falls before
                // the first or after the last event.
                double value = this.valueAtDefault(time, false);
                AbstractAutomatableParameter parameter = this.getContext();
                if (index != 0 && index != count) {
                    AutomationEvent before = (AutomationEvent) this.eventAt(index - 1);
                    AutomationEvent after = (AutomationEvent) this.eventAt(index);
                    double firstMid = 0.0;
                    double secondMid = 0.0;
                    if (this.supportsCurves()) {
                        // Both midpoints are sampled before the split so they come from the
                        // unsplit curve. E.g. before at 2, time 6 and after at 10 sample at 4 and
                        // 8.
                        firstMid = this.valueAtDefault(before.time() + 0.5 * (time - before.time()), false);
                        secondMid = this.valueAtDefault(time + 0.5 * (after.time() - time), false);
                    }

                    AutomationEvent split = before.splitWith(after, time, parameter);
                    this.insertAt(split, index);
                    if (this.supportsCurves()
                            && before instanceof ValueEvent
                            && after instanceof ValueEvent
                            && split instanceof ValueEvent) {
                        ValueEvent beforeValue = (ValueEvent) before;
                        ValueEvent afterValue = (ValueEvent) after;
                        ValueEvent splitValue = (ValueEvent) split;
                        // Each half gets a value from Interpolator.interpolate of its two endpoint
                        // values and the old midpoint, so the split segments follow the old shape.
                        beforeValue.setValue(Interpolator.interpolate(beforeValue.value(), splitValue.value(), firstMid));
                        splitValue.setValue(Interpolator.interpolate(splitValue.value(), afterValue.value(), secondMid));
                    }
                } else {
                    // At index 0 or at the end there is no neighbour on one side, so a HOLD point
                    // with the current value is added.
                    this.insertAt(this.createEvent(time, value, CurveType.HOLD, 0.0, parameter), index);
                }

                this.notifyChanged();
            }
        }
    }

    /**
     * Maps each event in the range to origin + (time - origin) * factor, with factor = (newEnd -
     * origin) / (oldEnd - origin); oldEnd must differ from origin. E.g. origin 0, oldEnd 4, newEnd
     * 8 give factor 2, so 3 becomes 6. newEnd -4 gives factor -1, so 3 becomes -3 and the order
     * reverses. The events are removed first and reinserted one by one at indexAt, which keeps the
     * list sorted.
     */
    protected void scaleEvents(double start, double end, double origin, double oldEnd, double newEnd, EventSink sink) {
        List events = this.eventsInRange(start, end);
        double factor = (newEnd - origin) / (oldEnd - origin);
        boolean reversed = factor < 0.0;

        for (InsertEvent event : (List<InsertEvent>) events) {
            this.removeEvent(event, false);
        }

        int count = events.size();
        if (reversed && count > 1) {
            // a reversed range shifts every delta onto the neighbouring event
            double lastDelta = ((CurvedEvent) events.get(count - 1)).delta();

            for (int i = count - 1; i > 0; i--) {
                ((CurvedEvent) events.get(i)).setCurve(-((CurvedEvent) events.get(i - 1)).delta());
            }

            ((CurvedEvent) events.get(0)).setCurve(lastDelta);
        }

        for (InsertEvent event : (List<InsertEvent>) events) {
            double time = origin + (event.time() - origin) * factor;
            event.setTime(time);
            // The indexAt flag follows the reversal, so reinserted events land on the other side
            // of equal times when the range is flipped.
            this.insertAt(event, this.indexAt(time, factor < 0.0));
        }

        assert Assertions6.requireConsistent(this.isSorted());
    }

    public final double valueAt(double time, TimelineTag tag) {
        AutomationEvent event = (AutomationEvent) this.eventAtTime(time);
        // An unlocked event exactly at time supplies its own value. A locked one is ignored, and
        // the value comes from the curve exclusive of time.
        return event != null && !event.isLocked() ? event.valueFor(tag) : this.computeValue(time, false, (AbstractAutomatableParameter) tag);
    }

    public final double valueFrom(double time, TimelineTag tag) {
        return this.valueIn(time, true, tag);
    }

    @Deprecated
    public final double valueAtDefault(double time, boolean inclusive) {
        return this.valueIn(time, inclusive, this.getContext());
    }

    @Override
    public double valueIn(double time, boolean inclusive, AbstractAutomatableParameter parameter) {
        // Subclasses may override this, while computeValue itself is final.
        return this.computeValue(time, inclusive, parameter);
    }

    final double computeValue(double time, boolean inclusive, AbstractAutomatableParameter parameter) {
        assert Assertions6.require(parameter != null);

        // An empty lane answers with the parameter default; otherwise Interpolator.valueOf decides
        // from all events, with inclusive choosing whether an event exactly at time counts.
        return this.size() == 0 ? this.defaultValue(parameter) : Interpolator.valueOf(this.listEvents(), time, parameter, inclusive);
    }

    public double defaultValue(AbstractAutomatableParameter parameter) {
        assert Assertions6.require(parameter != null);

        // With assertions off, a null parameter yields NaN instead of failing.
        return parameter != null ? parameter.getDefaultValue() : Double.NaN;
    }

    /**
     * With first set and an event exactly at time, the earliest event sharing that time decides;
     * e.g. three events at 5 report the first one's curve. With no event at or before time, the
     * next event's curve is used, and LINEAR when there is none.
     */
    public final CurveType curveAt(double time, boolean first) {
        AutomationEvent event = (AutomationEvent) this.eventAtOrBefore(time);
        if (event != null) {
            if (first && event.time() == time) {
                int index = this.indexOf((EventKey) event);

                while (index > 0 && this.eventAt(index - 1).time() == time) {
                    index--;
                }

                assert Assertions6.require(index >= 0);

                return this.eventAt(index).getCurve();
            } else {
                return event.getCurve();
            }
        } else {
            InsertEvent after = this.eventAfter(time);
            return after != null ? ((AutomationEvent) after).getCurve() : CurveType.LINEAR;
        }
    }

    public final void removeEventsAt(double time, boolean includeFirst, boolean includeLast) {
        if (this.size() != 0) {
            // A non-negative result is an exact match; the asserts below require it to be the
            // first of the events at this time.
            int first = EventIndex.find(this.listEvents(), time, true);
            if (first >= 0) {
                assert Assertions6.requireValid(first >= 0);

                assert Assertions6.requireValid(first < this.size());

                int last = first + 1;

                // Extends last over every event sharing the time; e.g. matches at indices 3, 4 and
                // 5 end with last = 5.
                while (last < this.size() && this.eventAt(last).time() == time) {
                    last++;
                }

                last--;
                if (last < first) {
                    return;
                }

                assert Assertions6.requireValid(last >= first);

                assert Assertions6.requireValid(last < this.size());

                assert Assertions6.requireValid(this.listEvents().subList(first, last + 1).stream().allMatch(event -> ((AutomationEvent) event).time() == time));

                assert Assertions6.requireValid(first > 0 ? this.eventAt(first - 1).time() < time : true);

                assert Assertions6.requireValid(last + 1 < this.size() ? this.eventAt(last + 1).time() > time : true);

                // Dropping the outer matches narrows the run. With indices 3 to 5 and both flags
                // false, only index 4 is removed; with a single match and either flag false,
                // nothing is removed.
                if (!includeFirst) {
                    first++;
                    if (first >= this.size()) {
                        return;
                    }
                }

                if (!includeLast) {
                    last--;
                }

                if (last < first) {
                    return;
                }

                // The range includes both ends, as the assert after it requires no event at time
                // to remain when both flags are set.
                this.removeRange(first, last);
                assert Assertions6.requireValid(includeFirst && includeLast ? this.listEvents().stream().noneMatch(event -> ((AutomationEvent) event).time() == time) : true);
            }
        }
    }

    public void moveEvents(List events, double from, double to) {
        // Interpolator.shift moves the events, and the callback removes an event only while it is
        // still in this lane.
        Interpolator.shift(this, events, from, to, event -> {
            if (this.indexOf((EventKey) event) != -1) {
                this.removeEvent((InsertEvent) event, true);
            }
        }, this.getContext());
    }

    /**
     * Walks backward from the last event at or before end down to start, removing each event that
     * isRedundant reports as removable against its neighbours.
     */
    public void pruneRange(double start, double end, AbstractAutomatableParameter parameter) {
        int index = this.indexAt(end, false);
        if (index != -1) {
            // indexAt may return the size of the list, so it is clamped to the last valid index.
            index = Math.min(index, this.size() - 1);

            for (int i = index; i >= 0; i--) {
                int count = this.size();
                AutomationEvent event = (AutomationEvent) this.eventAt(i);
                if (event.time() < start) {
                    break;
                }

                if (event.time() <= end) {
                    AutomationEvent previous = i > 0 ? (AutomationEvent) this.eventAt(i - 1) : null;
                    AutomationEvent next = i < count - 1 ? (AutomationEvent) this.eventAt(i + 1) : null;
                    // Neighbours hidden behind events of an EventMap are treated as absent before
                    // the redundancy check.
                    previous = this.checkPrevious(event, previous);
                    next = this.checkNext(event, next);
                    if (this.isRedundant(event, previous, next, parameter)) {
                        this.removeEvent(event, true);
                        i--;
                    }
                }
            }
        }
    }

    @Override
    public boolean canRemove(NewEvent event, TimelineTag tag) {
        // only events already in the lane can be checked against their neighbours
        if (this.indexOf(event) == -1) {
            throw new com.drarovan.ramona.core.ProgrammingError("We could add a check for redundancy before inserting the event");
        } else {
            // Neighbours are taken from the lane's links, filtered the same way pruneRange filters
            // them.
            return this.isRedundant(
                    (AutomationEvent) event, this.previousIfRedundant((AutomationEvent) event), this.nextIfRedundant((AutomationEvent) event), tag
            );
        }
    }

    public AutomationEvent previousIfRedundant(AutomationEvent event) {
        return this.checkPrevious(event, (AutomationEvent) event.previous());
    }

    public AutomationEvent nextIfRedundant(AutomationEvent event) {
        return this.checkNext(event, (AutomationEvent) event.next());
    }

    /**
     * When the lane's map is an EventMap and the map event covering this event's time ends after
     * previous, the previous point is treated as absent. E.g. a covering event ending at 8 hides a
     * previous point at 6.
     */
    private AutomationEvent checkPrevious(AutomationEvent event, AutomationEvent previous) {
        if (previous != null && this.map() instanceof EventMap) {
            EventMap map = (EventMap) this.map();
            InsertEvent covering = map.eventAtTime(event.time());
            if (covering != null && covering.endTime() > previous.time()) {
                return null;
            }
        }

        return previous;
    }

    /**
     * When the lane's map is an EventMap and its next event after this one starts at or before
     * next, the next point is treated as absent.
     */
    private AutomationEvent checkNext(AutomationEvent event, AutomationEvent next) {
        if (next != null && this.map() instanceof EventMap) {
            EventMap map = (EventMap) this.map();
            InsertEvent following = map.lookup(event.time());
            if (following != null && following.time() <= next.time()) {
                return null;
            }
        }

        return next;
    }

    /**
     * Decides whether event adds nothing to the curve, testing the rules in order. Missing
     * neighbours get sentinel times and values from EventIndex. A sloped event is kept unless an
     * earlier rule already matched. Example: unlocked flat points valued 2 then 2 make the second
     * removable, while a flat 5 between two points of 2 is kept.
     */
    public boolean isRedundant(AutomationEvent event, AutomationEvent previous, AutomationEvent next, TimelineTag tag) {
        double time = event.time();
        double previousTime = previous != null ? previous.time() : EventIndex.MIN_VALUE;
        double nextTime = next != null ? next.time() : EventIndex.MAX_VALUE;
        double value = event.valueFor(tag);
        double previousValue = previous != null ? previous.valueFor(tag) : EventIndex.MIN_VALUE;
        double nextValue = next != null ? next.valueFor(tag) : EventIndex.MIN_VALUE;
        boolean sloped = event.slopeFor(tag) != 0.0;
        boolean previousSloped = previous != null && previous.slopeFor(tag) != 0.0;
        boolean nextSloped = next != null && next.slopeFor(tag) != 0.0;
        if (previousTime == nextTime) {
            return true;
        } else if (previousTime == time && previousValue == value && event.isLocked() == previous.isLocked() && event.delta() == previous.delta()) {
            return true;
        } else if (time == nextTime && next != null && time == this.initialValue()) {
            return true;
        } else if (time == nextTime && previous != null && !previous.isLocked()) {
            return true;
        } else if (sloped) {
            return false;
        } else if (!event.isLocked() && previous != null && !previous.isLocked() && value == previousValue && !previousSloped) {
            return true;
        } else if (previousValue == value && nextValue == value && !nextSloped && !previousSloped) {
            return true;
        } else if (previousValue == value && next == null && !previousSloped) {
            return true;
        } else {
            return previous == null && value == nextValue && !nextSloped;
        }
    }

    @Override
    public double initialValue() {
        // A lane backed by an EventMap starts at 0.0 instead of the inherited initial value.
        return this.isMapBacked() ? 0.0 : super.initialValue();
    }

    private boolean isMapBacked() {
        return this.map() instanceof EventMap;
    }

    @Override
    protected void restoreValue(double newValue) {
        // When ObjectUtil.wrap reports the owner empty, the restored value is forced to 0.0.
        if (ObjectUtil.wrap((com.drarovan.ramona.core.ModelObject) this.getOwner()).isEmpty()) {
            newValue = 0.0;
        }

        super.restoreValue(newValue);
        if (this.changeTracker != null) {
            // The tracker receives the value field after the base class stores it.
            this.changeTracker.update(this.value);
        }
    }

    @Override
    protected void clearAll(Collection removed) {
        super.clearAll(removed);
        this.changeTracker = null;
        // After the base clears, the tracker is dropped and the lane length returns to 0.
        this.setLength(0.0);
    }

    /**
     * Reports to the handler the segments covering start to start + length, laid out from position
     * offset, always wrapped in startClip and endClip. A NaN clipStart or clipEnd means no clip
     * boundary. Otherwise the event lookup returns for clipStart, and the event at or before
     * clipEnd, are reported as before-start or after-end points instead of ordinary segments. The
     * Lazy wrappers look those events up only when a comparison needs them.
     */
    @Override
    public void playAutomation(double start, double length, double offset, double clipStart, double clipEnd, int loopIndex, Clip clip, boolean force, PlaybackHandler handler) {
        assert Assertions6.require(length >= 0.0);

        assert Assertions6.require(Double.isNaN(clipStart) || clipStart <= start);

        assert Assertions6.require(Double.isNaN(clipEnd) || clipEnd >= start + length);

        handler.startClip(clip, start, length, offset, loopIndex);
        // The handler may decline the clip in startClip; then only endClip follows.
        if (!handler.isActive()) {
            handler.endClip(clip, start, length, offset, loopIndex);
        } else {
            int count = this.size();
            if (count == 0) {
                // An empty lane plays the clip's default value for the whole length.
                handler.playConstant(start, length, offset, clip.getDefaultValue(), clip);
                handler.endClip(clip, start, length, offset, loopIndex);
            } else if (force || handler.isLooping() || length != 0.0) {
                double end = start + length;
                double endOffset = offset + length;
                AutomationEvent first = (AutomationEvent) this.eventAt(0);
                Lazy startBoundary = !Double.isNaN(clipStart) ? Lazy.of(() -> (AutomationEvent) this.lookup(clipStart)) : null;
                Lazy endBoundary = !Double.isNaN(clipEnd) ? Lazy.of(() -> (AutomationEvent) this.eventAtOrBefore(clipEnd)) : null;
                AutomationEvent current = null;
                int found = EventIndex.find(this.listEvents(), start, true);
                int nextIndex = -1;
                double position = offset;
                if (found >= 0) {
                    assert Assertions6.requireValid(((AutomationEvent) this.eventAt(found)).time() == start);

                    // Steps past the events sharing the start time, so current is the last of them
                    // and nextIndex the first later event. E.g. events at 2, 2 and 5 with start 2
                    // give current at index 1 and next at index 2.
                    for (int i = found + 1; i < count; i++) {
                        if (((AutomationEvent) this.eventAt(i)).time() > start) {
                            current = (AutomationEvent) this.eventAt(i - 1);
                            nextIndex = i;
                            break;
                        }
                    }

                    if (current == null) {
                        current = (AutomationEvent) this.eventAt(found);
                        nextIndex = found + 1;
                    }

                    // No event after start means the rest plays after the end point from current.
                    if (nextIndex >= count) {
                        handler.automationAfterEndPointWillBePlayedBack(current, current.time(), position, endOffset);
                        handler.endClip(clip, start, length, offset, loopIndex);
                        return;
                    }

                    AutomationEvent next = (AutomationEvent) this.eventAt(nextIndex);
                    // The next event lies beyond end, so the whole range falls inside one segment.
                    if (next.time() > end) {
                        if (endBoundary != null && current == endBoundary.get()) {
                            handler.automationAfterEndPointWillBePlayedBack(current, start, position, endOffset);
                        } else {
                            handler.automationSegmentWillBePlayedBack(current, next, start, end, position);
                        }

                        handler.endClip(clip, start, length, offset, loopIndex);
                        return;
                    }

                    handler.automationWillBePlayedBack(current, next, position);
                    // Position advances by the distance to the next event; e.g. offset 0, start 2
                    // and next at 5 give position 3.
                    position += next.time() - start;
                    if (!handler.isActive()) {
                        handler.endClip(clip, start, length, offset, loopIndex);
                        return;
                    }

                    if (next.time() == end) {
                        handler.endClip(clip, start, length, offset, loopIndex);
                        return;
                    }
                } else {
                    // No exact match, so the result encodes the insertion point; e.g. -3 gives
                    // nextIndex 2.
                    nextIndex = -found - 1;
                    if (nextIndex == count) {
                        AutomationEvent last = (AutomationEvent) this.eventAt(count - 1);
                        handler.automationAfterEndPointWillBePlayedBack(last, start + (position - offset), position, endOffset);
                        handler.endClip(clip, start, length, offset, loopIndex);
                        return;
                    }

                    if (nextIndex == 0) {
                        AutomationEvent next = first;
                        // The first event is past end, or exactly at end without looping, so the
                        // whole range lies before the start point.
                        if (first.time() > end || first.time() >= end && !handler.isLooping()) {
                            handler.automationBeforeStartPointWillBePlayedBack(first, start, position, endOffset);
                            handler.endClip(clip, start, length, offset, loopIndex);
                            return;
                        }

                        double gap = first.time() - start;
                        // first.time() - gap equals start, so the lead-in runs from start to the
                        // first event. E.g. start 1, first at 4 and offset 0 report positions 0 to
                        // 3 and leave position at 3.
                        handler.automationBeforeStartPointWillBePlayedBack(first, first.time() - gap, position, position + gap);
                        position += gap;
                    } else {
                        assert Assertions6.requireValid(nextIndex < count);

                        AutomationEvent next = (AutomationEvent) this.eventAt(nextIndex);
                        AutomationEvent previous = (AutomationEvent) this.eventAt(nextIndex - 1);
                        assert Assertions6.requireValid(next.time() > start);

                        assert Assertions6.requireValid(previous.time() < start);

                        // The next event is at or past end, so the whole range sits between
                        // previous and next; the boundary checks pick the call.
                        if (next.time() >= end) {
                            if (startBoundary != null && next == startBoundary.get()) {
                                handler.automationBeforeStartPointWillBePlayedBack(next, start, offset, offset + (end - start));
                            } else if (endBoundary != null && previous == endBoundary.get()) {
                                handler.automationAfterEndPointWillBePlayedBack(previous, start, offset, offset + (end - start));
                            } else {
                                handler.automationSegmentWillBePlayedBack(previous, next, start, end, offset);
                            }

                            handler.endClip(clip, start, length, offset, loopIndex);
                            return;
                        }

                        // Output position of the next event; e.g. start 3, next at 7 and offset 10
                        // give 14.
                        double nextPosition = next.time() - start + offset;
                        if (startBoundary != null && next == startBoundary.get()) {
                            handler.automationBeforeStartPointWillBePlayedBack(next, start, offset, nextPosition);
                        } else if (endBoundary != null && previous == endBoundary.get()) {
                            handler.automationAfterEndPointWillBePlayedBack(previous, start, offset, nextPosition);
                        } else {
                            handler.automationSegmentWillBePlayedBack(previous, next, start, next.time(), offset);
                        }

                        position = nextPosition;
                    }
                }

                assert Assertions6.requireValid(nextIndex != -1);

                assert Assertions6.requireValid(nextIndex < count);

                assert Assertions6.requireValid(((AutomationEvent) this.eventAt(nextIndex)).time() <= end);

                assert Assertions6.requireValid(position <= endOffset);

                // Walks from each visible event to the next visible one, skipping hidden events,
                // until a target reaches end. The last index is left to the tail call after the
                // loop.
                for (int i = nextIndex; i < count - 1; i++) {
                    if (!handler.isActive()) {
                        handler.endClip(clip, start, length, offset, loopIndex);
                        return;
                    }

                    AutomationEvent event = (AutomationEvent) this.eventAt(i);
                    if (!event.isHidden()) {
                        // find the next visible event
                        int j;
                        for (j = i + 1; j < count; j++) {
                            if (!((AutomationEvent) this.eventAt(j)).isHidden()) {
                                break;
                            }
                        }

                        // No visible event follows, so the walk ends and the tail call below
                        // covers the rest.
                        if (j == count) {
                            break;
                        }

                        AutomationEvent target = (AutomationEvent) this.eventAt(j);
                        // A target exactly at end with nothing else at that time closes the range
                        // as a full segment.
                        if (target.time() == end && (target.next() == null || target.next().time() > end)) {
                            if (startBoundary != null && target == startBoundary.get()) {
                                handler.automationBeforeStartPointWillBePlayedBack(target, event.time(), position, endOffset);
                            } else if (endBoundary != null && event == endBoundary.get()) {
                                handler.automationAfterEndPointWillBePlayedBack(event, event.time(), position, endOffset);
                            } else {
                                handler.automationWillBePlayedBack(event, target, position);
                            }

                            handler.endClip(clip, start, length, offset, loopIndex);
                            return;
                        }

                        // A target beyond end makes a segment cut at end.
                        if (target.time() > end) {
                            if (startBoundary != null && target == startBoundary.get()) {
                                handler.automationBeforeStartPointWillBePlayedBack(target, event.time(), position, endOffset);
                            } else if (endBoundary != null && event == endBoundary.get()) {
                                handler.automationAfterEndPointWillBePlayedBack(event, event.time(), position, endOffset);
                            } else {
                                handler.automationSegmentWillBePlayedBack(event, target, event.time(), end, position);
                            }

                            handler.endClip(clip, start, length, offset, loopIndex);
                            return;
                        }

                        double targetPosition = target.time() - start + offset;
                        if (startBoundary != null && target == startBoundary.get()) {
                            handler.automationBeforeStartPointWillBePlayedBack(target, event.time(), position, targetPosition);
                        } else if (endBoundary != null && event == endBoundary.get()) {
                            handler.automationAfterEndPointWillBePlayedBack(event, event.time(), position, targetPosition);
                        } else {
                            handler.automationWillBePlayedBack(event, target, position);
                        }

                        position = targetPosition;
                    }
                }

                // The range ran past the last event, so the remainder plays after the final point.
                if (handler.isActive() && position <= endOffset) {
                    AutomationEvent last = (AutomationEvent) this.eventAt(count - 1);
                    handler.automationAfterEndPointWillBePlayedBack(last, start + (position - offset), position, endOffset);
                }

                handler.endClip(clip, start, length, offset, loopIndex);
            } else {
                handler.endClip(clip, start, length, offset, loopIndex);
            }
        }
    }

    /**
     * Plays the first stretch up to loopStart, or up to loopEnd when start is already inside the
     * loop, then repeats loopStart to loopEnd until length is covered, raising the loop index on
     * each pass. Example: start 2, length 10, loop 4 to 8, offset 0 play 2 to 4, then 4 to 8 at
     * positions 2 and 6, then 4 to 6 at position 10.
     */
    public void playAutomationLoop(double start, double length, double offset, double loopStart, double loopEnd, int loopIndex, Clip clip, double fallbackValue, PlaybackHandler handler) {
        assert Assertions6.requireValid(length >= 0.0);

        assert Assertions6.requireValid(loopEnd > loopStart);

        assert Assertions6.requireValid(start < loopEnd);

        double firstEnd = start < loopStart ? loopStart : loopEnd;
        double firstStop = Math.min(start + length, firstEnd);
        int index = loopIndex;
        this.playAutomation(start, firstStop - start, offset, index, clip, handler);
        double totalOffset = length + offset;
        double loopLength = loopEnd - loopStart;

        // repeat the loop range until the requested length is covered
        for (double position = firstStop - start + offset; handler.isActive() && position < totalOffset; position += loopLength) {
            index++;
            // The last pass is cut short; with the example above, position 10 and total 12 give
            // stop = 4 + 2 = 6.
            double stop = position + loopLength > totalOffset ? loopStart + (totalOffset - position) : loopEnd;

            assert Assertions6.requireValid(stop <= loopEnd);

            this.playAutomation(loopStart, stop - loopStart, position, index, clip, handler);
        }
    }

    /**
     * An empty lane gives an empty timeline over defaultRange. Otherwise the span from the first
     * to the last event is rendered with offset equal to its start, so events keep their times.
     */
    public AutomationSectionBase renderToTarget(Clip clip, AbstractAutomatableParameter parameter) {
        if (!this.hasEvents()) {
            return parameter.createEmptyAutomationTimeline(this.defaultRange);
        } else {
            InsertEvent first = this.firstEvent();
            InsertEvent last = this.lastEvent();
            double start = first.time();
            double length = last.time() - start;
            return this.renderRangeDefault(start, length, start, clip, parameter);
        }
    }

    /**
     * Plays the range into an AutomationPlayer whose transaction, built by RenderFactory around an
     * EventRecorder on the new section, is applied once at the end. An empty lane returns the
     * empty section without playing.
     */
    public AutomationSectionBase renderRange(double start, double length, double offset, Clip clip, AbstractAutomatableParameter parameter, double defaultValue) {
        assert Assertions6.requireValid(length >= 0.0);

        assert Assertions6.requireValid(clip != null);

        assert Assertions6.requireValid(parameter != null);

        AutomationSectionBase section = parameter.createEmptyAutomationTimeline(EventFactory.BEATS);
        if (this.size() > 0) {
            Transaction transaction = RenderFactory.create(
                    (AbstractAutomatableParameter) clip.getParameter(), new EventRecorder(section, parameter, defaultValue, false)
            );
            PlaybackHandler player = new AutomationPlayer(transaction);
            this.playAutomation(start, length, offset, 0, clip, player);
            transaction.apply();
        }

        return section;
    }

    public final AutomationSectionBase renderRangeDefault(double start, double length, double offset, Clip clip, AbstractAutomatableParameter parameter) {
        return this.renderRange(start, length, offset, clip, parameter, -1.0);
    }

    /**
     * Same as renderRange but through the loop player; fallbackValue becomes the recorder's
     * default value.
     */
    public AutomationSectionBase renderAutomation(double start, double length, double offset, double loopStart, double loopEnd, int loopIndex, Clip clip, AbstractAutomatableParameter parameter, double fallbackValue) {
        assert Assertions6.requireValid(clip != null);

        assert Assertions6.requireValid(parameter != null);

        AutomationSectionBase section = parameter.createEmptyAutomationTimeline(EventFactory.BEATS);
        if (this.size() > 0) {
            Transaction transaction = RenderFactory.create(
                    (AbstractAutomatableParameter) clip.getParameter(), new EventRecorder(section, parameter, fallbackValue, false)
            );
            PlaybackHandler player = new AutomationPlayer(transaction);
            this.playAutomationLoop(start, length, offset, loopStart, loopEnd, loopIndex, clip, fallbackValue, player);
            transaction.apply();
        }

        return section;
    }

    public ClipSegment renderSpan(double position, double sourceStart, double length, Clip clip, AbstractAutomatableParameter parameter) {
        return this.renderSpanWith(position, sourceStart, length, clip, parameter, -1.0);
    }

    /**
     * Renders the source range at offset 0 and places it at position. E.g. position 16,
     * sourceStart 4 and length 8 give a segment at 16 whose events start at 0.
     */
    public ClipSegment renderSpanWith(double position, double sourceStart, double length, Clip clip, AbstractAutomatableParameter parameter, double defaultValue) {
        assert Assertions6.requireValid(clip != null);

        assert Assertions6.requireValid(parameter != null);

        AutomationSectionBase section = this.renderRange(sourceStart, length, 0.0, clip, parameter, defaultValue);
        return ClipSegment.of(position, length, section);
    }

    public ClipSegment renderSpanAt(
            double position, double sourceStart, double length, double loopStart, double loopEnd, Clip clip, AbstractAutomatableParameter parameter, double fallbackValue
    ) {
        assert Assertions6.requireValid(clip != null);

        assert Assertions6.requireValid(parameter != null);

        // The looped variant always starts at loop index 0.
        AutomationSectionBase section = this.renderAutomation(sourceStart, length, 0.0, loopStart, loopEnd, 0, clip, parameter, fallbackValue);
        return ClipSegment.of(position, length, section);
    }

    public LaneModel getModel() {
        return null;
    }

    @Override
    public final List getEvents() {
        return this.listEvents();
    }

    @Override
    public final List getChildren() {
        return List.of();
    }

    /**
     * Compares each event's value with the one before it; an empty or single-event lane counts as
     * constant. E.g. values 1, 1, 2 return false at the third event. A NaN value resets the
     * comparison, so the value after it is not checked.
     */
    public boolean isConstant(AbstractAutomatableParameter parameter) {
        double previous = Double.NaN;

        for (AutomationEvent event : (List<AutomationEvent>) this.listEvents()) {
            double value = event.valueFor((TimelineTag) parameter);
            if (!Double.isNaN(previous) && value != previous) {
                return false;
            }

            previous = value;
        }

        return true;
    }

    @Override
    public NewEvent createEventFor(double time, double value, CurveType curve, double shape, TimelineTag tag) {
        return this.createEvent(time, value, curve, shape, tag);
    }

    @Override
    public TimelineTag getTimeBase() {
        // The time base is the same parameter that getContext finds.
        return this.getContext();
    }
}
