package unnamed;

import java.util.List;

/**
 * Records events into a timeline, merging new events into the current sequence where they
 * lie on the existing curve.
 */
class EventTimelineCurve extends TimelineBase {
    private final boolean cacheEnabled;

    /**
     * May be <code>null</code> even if caching is enabled, because the cache is only created
     * once the start of a sequence is flushed into the timeline.
     */
    private PathCache pathCache;
    /**
     * An event whose curve the next event is taken from, e.g. a copy of the event before the
     * start of the sequence or the last event removed while extending the sequence.
     */
    private AutomationEvent pendingEvent;
    /**
     * The event right after {@link #lastEvent} in the timeline, at the same time as it,
     * continuing the curve towards the following events.
     */
    private AutomationEvent nextEvent;

    /**
     * How long the current event sequence is. 0 means nothing is recorded, 1 means only
     * {@link #startEvent} is waiting to be added, and 2 or more means {@link #lastEvent}
     * and {@link #nextEvent} are in the timeline.
     */
    private int eventCount;
    /**
     * The beginning of the currently recorded event sequence, held until a second event
     * arrives and it is flushed into the timeline.
     */
    private AutomationEvent startEvent;
    /**
     * The start time of the current recording.
     */
    private double startTime;
    /**
     * The end of the recorded sequence.
     */
    private AutomationEvent lastEvent;
    /**
     * The time of the last event when it was recorded, used to detect whether it was moved.
     */
    private double lastEventTime;
    /**
     * Cached index of {@link #lastEvent} in the timeline, so it doesn't have to be looked up
     * every time.
     */
    private int cachedIndex = -1;
    /**
     * Whether the last event may still be moved and merged with following events.
     */
    private boolean lastEventPending;
    /**
     * An event that may be added to the current sequence.
     */
    private AutomationEvent heldEvent;

    /**
     * Create an EventTimelineCurve object for the given container.
     */
    EventTimelineCurve(AutomationLane2 container, AbstractAutomatableParameter parameter, double defaultValue, boolean cacheEnabled) {
        super(container, parameter, defaultValue);
        assert Assertions.check(container != null);
        assert Assertions.check(parameter != null);
        assert Assertions.check(parameter.isAutomatable());
        // Caching is used only when it is requested and the parameter supports it.
        this.cacheEnabled = cacheEnabled && parameter.isCacheable();
        assert Assertions.check(this.INSTANCE != null);
        assert Assertions.check(this.checkInvariants());
    }

    @Override
    public void addEvent(AutomationEvent e, boolean immediate) {
        assert Assertions.check(e != null);
        assert Assertions.check(e.getContainer() == null);
        assert Assertions.check(FixedPoint20.isQuantized(e.getTime()));
        assert Assertions.check(this.checkInvariants());
        // An event at the same time as the last one is either a duplicate, which is dropped, or a
        // candidate for merging.
        if (this.lastEvent != null && this.lastEvent.getTime() == e.getTime()) {
            if (EventTimelineCurve.getEventValue(this.lastEvent) == EventTimelineCurve.getEventValue(e)
                    && this.normalizedValue(this.lastEvent) == this.normalizedValue(e)
                    && EventTimelineCurve.getCurveOf(this.lastEvent) == EventTimelineCurve.getCurveOf(e)) {
                //duplicate event
                if (!immediate) {
                    // A non-immediate duplicate still fixes the last event in place, so later
                    // events add new points instead of moving it.
                    this.lastEventPending = false;
                }
                return;
            } else {
                //see if it can be merged with the previous event instead, since they're at
                //the same position but don't have an equivalent value
                int lastIdx = this.getLastEventIndex();
                // The event before the last one is also at this time. Merging into the last event
                // avoids adding yet another event at that time.
                if (lastIdx > 0 && this.cache.get(lastIdx - 1).getTime() == e.getTime()) {
                    this.lastEvent.mergeWith(e);
                    lastEventPending = false;
                    return;
                }
            }
        }
        // While only the start event is waiting, every event goes straight into the sequence so
        // the start gets flushed. Holding is never tried here.
        if (this.eventCount == 1) {
            assert Assertions.check(this.heldEvent == null);
            this.addEventToSequence(e, immediate);
        } else {
            // An event that leaves the curve unchanged is only held, replacing any earlier held
            // event. It enters the timeline only when a later event can't be held.
            if (this.canHoldEvent(e)) {
                heldEvent = e;
            } else {
                if (heldEvent != null) {
                    //add the held event first, then the new one
                    AutomationEvent oldHeld = heldEvent;
                    heldEvent = null;
                    // Gap between the held event and the last recorded event's time. For example,
                    // a last event recorded at 2.0 and a held event at 3.5 give 1.5, which exceeds
                    // 1.0, so the old sequence is closed and the held event starts a new one. A
                    // held event at 2.8 gives 0.8 and stays in the current sequence.
                    double diff = oldHeld.getTime() - this.lastEventTime;
                    double MAX_DIFF = 1.0D;
                    if (diff > MAX_DIFF) {
                        //the held event is too far from the last event, start a new sequence
                        this.reset(this.cacheEnabled);
                    }
                    // The held event goes in first so the sequence stays ordered by time. It is
                    // added as non-immediate, so it updates the path cache and is not left
                    // pending.
                    this.addEventToSequence(oldHeld, false);
                    this.addEventToSequence(e, immediate);
                    assert Assertions.check(heldEvent == null);
                } else {
                    this.addEventToSequence(e, immediate);
                }
            }
        }
    }

    @Override
    public boolean needsRefresh() {
        // Any outside change reports true: the last event removed or moved, or the next event
        // removed, moved or no longer directly after the last one.
        if (this.lastEvent != null) {
            if (this.lastEvent.getContainer() != this.cache) {
                return true;
            }
            if (this.lastEvent.getTime() != this.lastEventTime) {
                return true;
            }
            assert Assertions.check(this.eventCount >= 2);
            // The condition is checked again after the assertion so the result is also correct
            // with assertions disabled.
            if (this.eventCount >= 2) {
                assert Assertions.check(this.nextEvent != null);
                if (this.nextEvent == null) {
                    return true;
                }
                if (this.nextEvent.getContainer() != this.cache) {
                    return true;
                }
                if (this.nextEvent.getTime() != this.lastEvent.getTime()) {
                    return true;
                }
                // The next event must sit directly after the last event.
                int idx = this.getLastEventIndex() + 1;
                if (idx >= this.cache.size()) {
                    return true;
                }
                if (this.cache.get(idx) != this.nextEvent) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Updates the path cache point after the last event with the given event's time and value.
     * <p>
     * This uses the cached {@link #cachedIndex} index where it can.
     */
    private void updateCacheForEvent(AutomationEvent event) {
        // There is nothing to update without a path cache, or when the last event is no longer in
        // the timeline.
        if (this.pathCache == null || this.lastEvent == null || this.lastEvent.getContainer() != this.cache) {
            return;
        }
        int idx = this.getLastEventIndex();
        if (idx <= 0) {
            return;
        }
        double normalizedValue = this.normalizedValue(event);
        //the point right after the last event
        int cachedIdx = idx + 1;
        // idx + 1 is the slot of nextEvent, which follows lastEvent directly while the sequence
        // has two or more events.
        this.pathCache.setPoint(cachedIdx, event.getTime(), normalizedValue);
    }

    /**
     * Determine whether the given event {@code e} can be held with no side effects.
     * @param e
     *            the event to be added
     */
    private boolean canHoldEvent(AutomationEvent e) {
        if (heldEvent != null) {
            // An event earlier than the held or last event can't be held, because a range must run
            // forward in time.
            if (e.getTime() < heldEvent.getTime()) {
                return false;
            }
            return this.isEquivalentRange(heldEvent, e);
        } else if (lastEvent != null) {
            if (e.getTime() < this.lastEvent.getTime()) {
                return false;
            }
            return this.isEquivalentRange(this.lastEvent, e);
        }
        // With nothing held and no last event, only an event that fits on the existing curve can
        // be held.
        return this.canAppend(e);
    }

    /**
     * Finds the index at which the given event could be inserted into the timeline without
     * changing the curve, or -1 if there is none. Events with a non-zero value are never
     * insertable. With {@code preferAfter} the index after events at the same time is
     * preferred, otherwise the one before them.
     */
    private int findInsertIndex(AutomationEvent e, boolean preferAfter) {
        int startIdx = -1;
        int endIdx = -1;
        // Only events whose value is 0 are ever insertable. Every event that isn't a ValueEvent
        // counts as 0.
        if (EventTimelineCurve.getEventValue(e) != 0.0D) {
            return startIdx;
        }
        if (e == this.lastEvent && preferAfter) {
            //the last event can always be followed directly
            startIdx = this.getLastEventIndex();
            assert Assertions.check(startIdx >= 0 && startIdx < this.cache.size());
            assert Assertions.check(this.cache.get(startIdx) == this.lastEvent);
            return startIdx + 1;
        }
        if (this.cache.size() == 0) {
            return startIdx;
        }
        // As the assertion below shows, with exactSearch an event at e's own time may sit at the
        // returned index. Without it, the event there is strictly later.
        boolean exactSearch = !preferAfter;
        endIdx = this.cache.findIndex(e.getTime(), exactSearch);
        assert Assertions.check(endIdx >= 0);
        if (endIdx == 0) {
            //before the first event: only possible if it has the same value
            AutomationEvent otherEvent = this.cache.get(0);
            assert Assertions.check(exactSearch ? otherEvent.getTime() >= e.getTime() : otherEvent.getTime() > e.getTime());
            if (this.normalizedValue(e) == this.normalizedValue(otherEvent)) {
                startIdx = 0;
            }
            return startIdx;
        }
        if (endIdx == this.cache.size()) {
            //after the last event: only possible if that one has a zero value and the same normalized value
            AutomationEvent e1 = this.cache.get(this.cache.size() - 1);
            assert Assertions.check(e1.getTime() <= e.getTime());
            if (EventTimelineCurve.getEventValue(e1) == 0.0D && this.normalizedValue(e) == this.normalizedValue(e1)) {
                startIdx = this.cache.size();
            }
            return startIdx;
        }
        //the event lies between two events: it must be on the segment between them
        AutomationEvent right = this.cache.get(endIdx - 1);
        if (preferAfter) {
            if (e.getTime() == right.getTime()) {
                //find the first of the events at the same time
                int endIdx2 = endIdx - 1;
                AutomationEvent right2 = right;
                while (endIdx2 > 0) {
                    AutomationEvent nextRight = this.cache.get(endIdx2 - 1);
                    if (nextRight.getTime() == e.getTime()) {
                        endIdx2--;
                        continue;
                    }
                    break;
                }
                assert Assertions.check(this.cache.get(endIdx2).getTime() == e.getTime());
                if (endIdx2 == endIdx - 1) {
                    //only one event at this time
                    if (this.normalizedValue(e) == this.normalizedValue(right2)) {
                        return endIdx;
                    } else {
                        return startIdx;
                    }
                }
                assert Assertions.check(endIdx2 < endIdx - 1);
                //right2 = last of the events at the same time
                //right1 = first of the events at the same time
                AutomationEvent right1 = this.cache.get(endIdx2);
                assert Assertions.check(right1.getTime() == e.getTime());
                // Several events at this time form a jump. Matching the last one lets e go after
                // all of them, while lying on the jump puts it after the first.
                if (this.normalizedValue(e) == this.normalizedValue(right2)) {
                    return endIdx;
                }
                if (e.isOnSegment(right1, right2, this.INSTANCE)) {
                    return endIdx2 + 1;
                } else {
                    return startIdx;
                }
            } else {
                AutomationEvent first = right;
                AutomationEvent last = this.cache.get(endIdx);
                // e lies strictly between two events, so it must be on their segment and then goes
                // between them.
                assert Assertions.check(last.getTime() > e.getTime());
                if (e.isOnSegment(first, last, INSTANCE)) {
                    startIdx = endIdx;
                    return startIdx;
                } else {
                    return startIdx;
                }
            }
        } else {
            // Without preferAfter, the event at endIdx is the earliest one not before e.
            AutomationEvent left = this.cache.get(endIdx);
            if (e.getTime() == left.getTime()) {
                //find the last of the events at the same time
                int startIdx2 = endIdx;
                AutomationEvent left2 = left;
                while (startIdx2 < this.cache.size() - 1) {
                    AutomationEvent nextLeft = this.cache.get(startIdx2 + 1);
                    if (nextLeft.getTime() == e.getTime()) {
                        startIdx2++;
                        continue;
                    }
                    break;
                }
                assert Assertions.check(this.cache.get(startIdx2).getTime() == e.getTime());
                if (startIdx2 == endIdx) {
                    //only one event at this time
                    if (this.normalizedValue(e) == this.normalizedValue(left2)) {
                        return endIdx;
                    } else {
                        return startIdx;
                    }
                }

                assert Assertions.check(endIdx < startIdx2);
                //left2 = first of the events at the same time
                //left1 = last of the events at the same time
                AutomationEvent left1 = this.cache.get(startIdx2);
                assert Assertions.check(left1.getTime() == e.getTime());
                // Matching the first event at this time puts e before all of them. Lying on the
                // jump puts it before the last one.
                if (this.normalizedValue(e) == this.normalizedValue(left2)) {
                    return endIdx;
                }
                if (e.isOnSegment(left2, left1, this.INSTANCE)) {
                    return startIdx2;
                } else {
                    return startIdx;
                }
            } else {
                // Here the event at endIdx - 1 is earlier than e and the one at endIdx is later,
                // so e goes between them if it is on their segment.
                AutomationEvent first = left;
                AutomationEvent last = right;
                assert Assertions.check(last.getTime() <= e.getTime());
                if (e.isOnSegment(last, first, INSTANCE)) {
                    startIdx = endIdx;
                    return startIdx;
                } else {
                    return startIdx;
                }
            }
        }
    }

    /**
     * Whether the event can be inserted into the timeline without changing the curve.
     */
    private boolean canAppend(AutomationEvent d) {
        return this.findInsertIndex(d, true) >= 0;
    }

    /**
     * Checks whether all events in the timeline between {@code firstEvent} and {@code lastEvent}
     * lie on the segment between them, so the range can be represented by these two events.
     */
    private boolean isEquivalentRange(AutomationEvent firstEvent, AutomationEvent lastEvent) {
        assert Assertions.check(firstEvent != null);
        assert Assertions.check(lastEvent != null);
        assert Assertions.check(firstEvent.getTime() <= lastEvent.getTime());
        assert Assertions.check(lastEvent.getContainer() == null);
        // lastEvent isn't in the timeline (asserted), so events found there are compared with
        // equals, not identity.
        if (firstEvent.getTime() == lastEvent.getTime()) {
            List<AutomationEvent> events = this.cache.snapshot();
            int greatestIndexBefore = this.cache.indexOfTime(events, firstEvent.getTime(), false);
            int firstIndexAfter = this.cache.indexOfTimeAfter(events, firstEvent.getTime(), greatestIndexBefore, false, false);
            //check if the two events are contiguous
            return greatestIndexBefore != -1 && firstIndexAfter != -1 && greatestIndexBefore + 1 == firstIndexAfter
                    && events.get(greatestIndexBefore).equals(firstEvent) && events.get(greatestIndexBefore).equals(lastEvent);
        } else {
            // leftIdx is the slot after firstEvent and rightIdx the slot before lastEvent. Both
            // return -1 for events with a nonzero value, so such ranges over different times are
            // never equivalent.
            int leftIdx = this.findInsertIndex(firstEvent, true);
            int rightIdx = -1;
            if (leftIdx < 0) {
                return false;
            }
            rightIdx = this.findInsertIndex(lastEvent, false);
            if (rightIdx < 0) {
                return false;
            }
            // A right slot before the left one means lastEvent would fall before firstEvent's
            // position.
            if (rightIdx < leftIdx) {
                return false;
            } else {
                assert Assertions.check(leftIdx <= rightIdx);
                assert Assertions.check(rightIdx <= this.cache.size());
                // Both events share a slot, so there are no events between them to check.
                if (leftIdx == rightIdx) {
                    return true;
                }
                // The event just before the left slot starts the segment, e.g. leftIdx 3 gives
                // cache index 2. Slot 0 is clamped to the first event.
                int leftCacheIdx = (leftIdx > 0) ? leftIdx - 1 : 0;
                AutomationEvent left = this.cache.get(leftCacheIdx);
                AutomationEvent right = null;
                int rightCacheIdx = -1;
                // A right slot past the end has no timeline event to close the segment. lastEvent
                // closes it instead, and every event up to the end of the timeline is checked.
                if (rightIdx >= this.cache.size()) {
                    //past the end of the timeline: the new event is the right edge
                    right = lastEvent;
                    rightCacheIdx = this.cache.size() - 1;
                } else {
                    right = this.cache.get(rightIdx);
                    rightCacheIdx = rightIdx - 1;
                }
                //all events in between must lie on the segment (left, right)
                for (int i = leftCacheIdx + 1; i <= rightCacheIdx; i++) {
                    AutomationEvent e = this.cache.get(i);
                    if (!e.isOnSegment(left, right, this.INSTANCE)) {
                        return false;
                    }
                }
                return true;
            }
        }

    }

    /**
     * Adds the event to the current sequence: holds it as the start event, appends it, or
     * extends the last event with it. An event too far before the last event ends the
     * sequence.
     * @see #updateCacheForEvent(AutomationEvent)
     * @param e            the event to add
     * @param immediate    whether the event is added as pending; if false, the path cache
     *                     is updated
     */
    private void addEventToSequence(AutomationEvent e, boolean immediate) {
        if (this.eventCount == 0) {
            assert Assertions.check(this.startEvent == null);
            this.startEvent = e;
        } else if (this.eventCount == 1) {
            // A start event no later than the held one replaces it. Returning here leaves
            // eventCount at 1.
            if (e.getTime() <= this.startEvent.getTime()) {
                //swap in the new start event - the old one is irrelevant now
                this.startEvent = e;
                return;
            }
            this.appendEvent(e, immediate);
            assert Assertions.check(this.nextEvent != null);
            assert Assertions.check(this.lastEvent != null);
        } else if (e.getTime() < this.lastEvent.getTime()) {
            // Example: a last event at 4.0 and e at 3.9995 give a gap of 0.0005, which is within
            // 0.001, so e is moved to 4.0 and extends the sequence. At 3.99 it ends the sequence
            // instead.
            double MIN_INSERT_TIME = 0.001;
            if (Math.abs(this.lastEvent.getTime() - e.getTime()) <= MIN_INSERT_TIME) {
                //close enough to the last event: move it to the last event's time and extend
                e.setTime(this.lastEvent.getTime());
                this.extendLastEvent(e, immediate);
            } else {
                //it's before the last event, end the sequence and handle it separately
                this.flush();
                this.handleOutOfOrder(e);
                return;
            }
        } else {
            this.extendLastEvent(e, immediate);
        }
        // The event is counted even when extendLastEvent merged it into the moved last event
        // instead of inserting it.
        this.eventCount++;
        assert Assertions.check(this.checkInvariants());
    }

    private static double getEventValue(AutomationEvent e) {
        if (e instanceof ValueEvent) {
            ValueEvent ven = (ValueEvent)e;
            return ven.getValue();
        } else {
            return 0.0D;
        }
    }

    private static CurveType getCurveOf(AutomationEvent e) {
        return e.getCurve();
    }

    private void appendEvent(AutomationEvent e, boolean immediate) {
        assert Assertions.check(this.startEvent != null);
        assert Assertions.check(e.getTime() > this.startEvent.getTime());

        // The helper is chosen only by how many events the timeline holds. Each one flushes
        // startEvent and sets lastEvent and nextEvent.
        int cacheSize = this.cache.size();
        if (cacheSize == 0) {
            this.addFirstEvent(e);
        } else if (cacheSize == 1) {
            this.addSecondEvent(e);
        } else {
            this.insertEventOrdered(e, immediate);
        }

        assert Assertions.check(startEvent == null);
        assert Assertions.check(lastEvent != null);
        assert Assertions.check(cache.get(cachedIndex) == lastEvent);
        assert Assertions.check(nextEvent != null);
    }

    /**
     * Flushes {@link #startEvent} into the timeline at the given index, creating the path
     * cache if enabled. Earlier events at the same time are removed except the first one;
     * if that one has the same value the start event is absorbed into it. If
     * {@code intValue} is not -1 and differs from the start event's value, an extra linear
     * event with that value is inserted first, or the start event takes it over if the
     * difference is tiny.
     * @param insertIdx
     *            the index at which the start event is inserted
     * @return the index after the flushed events
     */
    private int flushPending(int insertIdx, double intValue) {
        assert Assertions.check(this.startEvent != null);
        this.startTime = this.startEvent.getTime();
        assert Assertions.check(this.pathCache == null);
        // The assertion above means the path cache is created once per sequence, starting at the
        // start event's time. reset clears it.
        this.pathCache = (this.cacheEnabled) ? createPathCache(startTime) : null;
        boolean isEquivalentStart = false;
        double refValue = this.normalizedValue(this.startEvent);
        // -1 is the marker for no value. Any other intValue asks that this value be kept at the
        // start time.
        if (intValue != -1.0) {
            isEquivalentStart = true;
        }
        if (insertIdx > 0) {
            AutomationEvent matchEvent = null;
            // Walking backwards, each time another event at the start time is found, the later one
            // is removed. Only the earliest stays, and insertIdx ends right after it.
            for (int i = insertIdx - 1; i >= 0; i--) {
                //scan backwards over the events at the start time
                AutomationEvent aci = this.cache.get(i);
                assert Assertions.check(aci.getTime() <= startEvent.getTime());
                if (aci.getTime() == startEvent.getTime()) {
                    if (matchEvent != null) {
                        //only the first event at the start time is kept
                        this.removeEvent(matchEvent, i + 1);
                        insertIdx = i + 1;
                        // Once events have been removed, no extra value event is inserted.
                        isEquivalentStart = false;
                    }
                    matchEvent = aci;
                    continue;
                }
                break;
            }
            if (matchEvent != null && matchEvent.getTime() == startEvent.getTime()) {
                double matchValue = this.normalizedValue(matchEvent);
                // Values within 0.001 count as equal, e.g. 0.5 and 0.5008. The start event then
                // adds no new point, and lastEvent is left for the caller to set.
                if (Math.abs(matchValue - refValue) < 0.001) {
                    //equivalent to the start event: absorb the start event into it
                    matchEvent.absorb(this.startEvent);
                    this.startEvent = null;
                    return insertIdx;
                } else if (isEquivalentStart) {
                    // The existing event already holds intValue, so no extra event is needed.
                    if (Math.abs(matchValue - intValue) < 0.001) {
                        isEquivalentStart = false;
                    }
                }
            }
        }
        if (isEquivalentStart) {
            // Example: a start value of 0.5 and an intValue of 0.8 give an error of 0.3, so a
            // linear event at 0.8 goes in first and the curve jumps to 0.5 at the same time. An
            // intValue of 0.5004 gives an error of 0.0004 and just sets the start event to 0.5004.
            double valueError = Math.abs(refValue - intValue);
            if (valueError != 0.0D) {
                if (valueError > 0.001) {
                    //add a linear event with the given value at the start time before the start event
                    AutomationEvent newNode = this.INSTANCE.createNormalizedEvent(startEvent.getTime(), intValue, CurveType.LINEAR, 0.0);
                    // This event is briefly the last event, until the start event replaces it
                    // below.
                    setLastEvent(newNode, insertIdx, false);
                    insertIdx++;
                    assert Assertions.check(this.checkInvariants());
                } else {
                    //tiny difference: the start event takes over the value
                    this.startEvent.setValue(intValue, this.INSTANCE);
                }
            }
        }

        this.setLastEvent(startEvent, insertIdx, false);
        insertIdx++;
        this.startEvent = null;
        assert Assertions.check(insertIdx <= cache.size());
        assert Assertions.check(this.checkInvariants());
        return insertIdx;
    }

    /**
     * Adds the second event in the sequence when the timeline holds exactly one event, which
     * becomes the next event.
     */
    private void addSecondEvent(AutomationEvent e2) {

        assert Assertions.check(cache.size() == 1);
        AutomationEvent e1 = this.cache.get(0);
        // The value is read before the move, so flushPending keeps e1's original value at the
        // start time.
        double e1v = this.normalizedValue(e1);
        if (e1.getTime() < e2.getTime()) {
            // e1 moves up to e2's time to become the next event, meeting the rule that the last
            // and next events share a time.
            e1.setTime(e2.getTime());
        }
        // With index 0, no earlier events are scanned. startEvent goes first, e2 after it, and e1
        // stays directly after e2.
        this.setLastEvent(e2, this.flushPending(0, e1v), false);
        this.nextEvent = e1;
        assert Assertions.check(this.checkInvariants());
    }

    /**
     * Adds the first event to an empty timeline; the next event gets the
     * {@link #sampleReferenceHandle} value if it's set, otherwise it's a copy of the event.
     */
    private void addFirstEvent(AutomationEvent d) {

        assert Assertions.check(cache.size() == 0);

        // A sampleReferenceHandle of -1 means no value, so flushPending inserts no extra event.
        int idx = this.flushPending(0, this.sampleReferenceHandle);
        this.setLastEvent(d, idx, false);
        idx++;
        if (sampleReferenceHandle != -1.0) {
            this.nextEvent = this.INSTANCE.createNormalizedEvent(d.getTime(), this.sampleReferenceHandle, CurveType.LINEAR, 0.0D);
        } else {
            this.nextEvent = d.copy();
        }

        // The next event goes right after d, at d's time.
        this.removeNextEvent(idx);
        assert Assertions.check(this.checkInvariants());
    }

    /**
     * Requires {@code cache.size() >= 2}.
     */
    private void insertEventOrdered(AutomationEvent e, boolean immediate) {

        assert Assertions.check(cache.size() > 1);
        final int cacheSize = this.cache.size();
        // Index 0 means every existing event lies after the start. The timeline size means all of
        // them lie at or before it.
        int searchIdx = this.cache.findIndex(this.startEvent.getTime(), false);
        if (searchIdx == 0) {
            this.prependEvent(e, immediate);
        } else if (searchIdx < cacheSize) {
            //there's a node after startEvent
            this.splitAndInsert(e, searchIdx, immediate);
        } else {
            this.insertWithSplit(e, cacheSize);
        }
        assert Assertions.check(this.checkInvariants());
    }

    /**
     * Inserts the sequence between the events at {@code searchIdx - 1} and {@code searchIdx},
     * splitting the curve between them at the start time.
     */
    private void splitAndInsert(AutomationEvent e, int searchIdx, boolean immediate) {

        assert Assertions.check(searchIdx > 0);
        assert Assertions.check(searchIdx < this.cache.size());
        AutomationEvent left = this.cache.get(searchIdx - 1);
        assert Assertions.check(left.getTime() <= startEvent.getTime());
        AutomationEvent right = this.cache.get(searchIdx);
        assert Assertions.check(right.getTime() >= startEvent.getTime());

        // The existing curve's value at the start time. It keeps the curve unchanged up to the
        // start time, before the recorded values take over.
        double pendingValue = this.normalizedValue(left.splitAt(right, this.startEvent.getTime(), this.INSTANCE));
        searchIdx = flushPending(searchIdx, pendingValue);
        // This copy is taken before left's curve is reshaped below, so the next event can later
        // continue with left's original curve.
        pendingEvent = left.copy();

        if (left instanceof ValueEvent) {
            ValueEvent ven = (ValueEvent) left;
            if (ven.getValue() != 0.0D) {
                //adjust the curve so it ends at the start time
                ven.setCurve(Interpolator.curve(ven.getValue(), right.getTime() - ven.getTime(), this.startTime - ven.getTime()));
            }
        }
        this.insertAt(e, searchIdx);
        assert Assertions.check(this.checkInvariants());
    }

    /**
     * Requires {@code cache.size() >= 2}.
     */
    private void prependEvent(AutomationEvent e, boolean immediate) {

        assert Assertions.check(cache.size() > 1);
        assert Assertions.check(startEvent.getTime() <= cache.get(0).getTime());
        // insertAt then takes pendingEvent only from events it removes.
        assert Assertions.check(this.pendingEvent == null);
        // The first existing event's value is used so the curve stays at that level at the start
        // time.
        int idx = this.flushPending(0, this.normalizedValue(cache.get(0)));
        this.insertAt(e, idx);

        assert Assertions.check(this.checkInvariants());
    }

    private void insertAt(AutomationEvent e, int insertIdx) {

        assert Assertions.check(insertIdx < this.cache.size());
        assert Assertions.check(this.nextEvent == null);
        // Every event after the slot that is earlier than e is removed. pendingEvent keeps the
        // last one removed.
        while (insertIdx < this.cache.size()) {
            AutomationEvent ac = this.cache.get(insertIdx);
            if (ac.getTime() < e.getTime()) {
                //events before the new one are removed, the last removed one gives the next curve
                this.removeEvent(ac, insertIdx);
                pendingEvent = ac;
            } else {
                break;
            }
        }
        setLastEvent(e, insertIdx, false);
        insertIdx++;
        if (insertIdx < this.cache.size()) {
            AutomationEvent ac = this.cache.get(insertIdx);
            if (this.pendingEvent != null) {
                // When events were removed, the next event is their curve cut at e's time,
                // continuing towards the first remaining event. Otherwise it is a linear event at
                // that remaining event's value.
                this.nextEvent = this.pendingEvent.splitAt(ac, e.getTime(), INSTANCE);
            } else {
                double value = this.normalizedValue(ac);
                this.nextEvent = this.INSTANCE.createNormalizedEvent(e.getTime(), value, CurveType.LINEAR, 0.0D);
            }
            this.removeNextEvent(insertIdx);
        } else {
            // With nothing left after e, a pending event must exist to copy the curve from.
            assert Assertions.check(pendingEvent != null);
            assert Assertions.check(pendingEvent.getContainer() == null);
            //no more events after this: continue with a copy of the pending event
            nextEvent = this.pendingEvent.copy();
            nextEvent.setTime(e.getTime());
            this.removeNextEvent(insertIdx);

            // pendingEvent is cleared only in this branch. In the other branch it stays set for
            // later extensions.
            pendingEvent = null;
        }

        assert Assertions.check(this.nextEvent != null);
        assert Assertions.check(this.checkInvariants());
    }

    private void insertWithSplit(AutomationEvent e, int insertIdx) {
        AutomationEvent aci = this.cache.get(insertIdx - 1);
        // The latest existing event's value, e.g. 0.2. The next event is a linear event back at
        // 0.2 at e's time, so after the sequence the curve returns to the level the timeline had.
        double refValue = this.normalizedValue(aci);
        assert Assertions.check(aci.getTime() <= startEvent.getTime());
        insertIdx = this.flushPending(insertIdx, refValue);
        assert Assertions.check(this.checkInvariants());
        setLastEvent(e, insertIdx, false);
        insertIdx++;
        assert Assertions.check(checkInvariants());
        nextEvent = this.INSTANCE.createNormalizedEvent(e.getTime(), refValue, CurveType.LINEAR, 0.0D);
        this.removeNextEvent(insertIdx);
        assert Assertions.check(checkInvariants());
    }

    /**
     * Extends the sequence with an event at or after the last event's time, removing the
     * events it passes and merging their curve into the next event.
     */
    private void extendLastEvent(AutomationEvent e, boolean immediate) {

        assert Assertions.check(e != null);
        assert Assertions.check(e.getContainer() == null);
        assert Assertions.check(this.lastEvent != null);
        assert Assertions.check(this.lastEvent.getOwner() == this.cache);
        assert Assertions.check(this.nextEvent != null);
        assert Assertions.check(this.cache.isSorted());
        assert Assertions.check(this.eventCount >= 2);

        double elapsed = e.getTime();
        assert Assertions.check(elapsed >= this.lastEvent.getTime());
        if (!immediate) {
            // Only non-immediate events update the path cache.
            this.updateCacheForEvent(e);
        }

        int eventIdx = getLastEventIndex();
        assert Assertions.check(eventIdx >= 0);
        assert Assertions.check(this.lastEvent != null);
        assert Assertions.check(this.cache.get(eventIdx) == this.lastEvent);
        assert Assertions.check(this.cache.get(eventIdx + 1) == this.nextEvent);

        int removeIdx = eventIdx + 2; //skip the next event
        AutomationEvent nextRemoved = null;
        // Events after the next event, up to e's time, are removed. pendingEvent keeps the last
        // one removed, and it also stays set across calls.
        while (removeIdx < this.cache.size()) {
            AutomationEvent c = this.cache.get(removeIdx);
            if (!(c.getTime() <= elapsed)) {
                nextRemoved = c;
                break;
            }
            this.removeEvent(c, removeIdx);
            this.pendingEvent = c;
        }
        assert Assertions.check(this.cache.isSorted());
        // Moving the next event only after the removals keeps the timeline sorted, since
        // everything after it is now later than e.
        nextEvent.setTime(elapsed);
        if (this.pendingEvent != null) {
            if (nextRemoved != null) {
                assert Assertions.check(nextRemoved.getTime() > elapsed);
                //take the curve of the removed events up to the first remaining one
                AutomationEvent combinedNextEvent = pendingEvent.splitAt(nextRemoved, elapsed, INSTANCE);
                nextEvent.mergeWith(combinedNextEvent);
            } else {
                nextEvent.mergeWith(pendingEvent);
            }
        }
        assert Assertions.check(this.cache.isSorted());
        // A pending last event is always moved. Otherwise it is moved only when e lies on the line
        // through the event before it and the last event, and the next event's value differs from
        // the last event's.
        boolean collinear = this.lastEventPending;
        if (!collinear && eventIdx > 0) {
            AutomationEvent existingl = this.cache.get(eventIdx - 1);
            if (!this.lastEventPending && e.isCollinear(existingl, this.lastEvent, this.INSTANCE)
                    && (this.nextEvent != null && this.nextEvent.getNormalizedValue((ValueConverter) this.INSTANCE)
                            != this.lastEvent.getNormalizedValue((ValueConverter) this.INSTANCE))) {
                collinear = true;
            }
        }
        if (collinear) {
            //move the last event instead of adding a new one
            assert Assertions.check(elapsed >= this.lastEvent.getTime());
            assert Assertions.check(this.isRemovable(this.lastEvent, elapsed));
            this.lastEvent.setTime(elapsed);
            this.lastEvent.mergeWith(e);
            // The last event stays movable only while events keep arriving as immediate.
            this.lastEventPending = immediate;
            this.lastEventTime = this.lastEvent.getTime();
        } else {
            // e goes between the last and next events and becomes the last event, which leaves the
            // next event at eventIdx + 2.
            this.setLastEvent(e, eventIdx + 1, immediate);
        }

        assert Assertions.check(this.lastEvent.getContainer() == this.cache);
        assert Assertions.check(this.cache.get(this.cachedIndex) == this.lastEvent);
        assert Assertions.check(this.cache.get(this.cachedIndex + 1) == this.nextEvent);
        assert Assertions.check(this.checkInvariants());
    }

    /**
     * Ends the current sequence and resets the state.
     */
    @Override
    public void flush() {
        reset(cacheEnabled);
    }

    /**
     * Resets the sequence state and the path cache.
     * @param truncateEdge
     *            if true, the path cache is truncated at the time of {@link #lastEvent}
     */
    private void reset(boolean truncateEdge) {
        final double startTime = this.startTime;
        if (truncateEdge) {
            if (this.pathCache != null && this.lastEvent != null) {
                this.pathCache.truncate(lastEvent.getTime());
            }
        }
        // With two or more events, the edges at the last and start times are cleaned up. The check
        // avoids removing at the same time twice when both times match.
        if (this.eventCount >= 2) {
            final double lastEventTime = lastEvent.getTime();
            if (lastEventTime > startTime) {
                // Only events the timeline allows to be removed at now() are removed.
                removeEventsAt(lastEventTime);
            }
            removeEventsAt(startTime);
        }
        this.lastEvent = null;
        this.pendingEvent = null;
        this.nextEvent = null;
        this.eventCount = 0;
        this.cachedIndex = -1;
        this.lastEventPending = false;
        this.startEvent = null;
        this.heldEvent = null;
        // The next sequence gets a new path cache from flushPending.
        this.pathCache = null;
    }

    /**
     * Removes the events at the given time that the timeline allows to be removed.
     *
     * @param time
     *            the time of the events to remove
     */
    private void removeEventsAt(double time) {

        assert Assertions.check(FixedPoint20.isQuantized(time));
        int startIdx = this.cache.findIndex(time, true);
        if (startIdx < this.cache.size()) {
            AutomationEvent ac = this.cache.get(startIdx);
            if (ac.getTime() == time) {
                //find the last event at this time
                int endIdx = startIdx;
                while (endIdx + 1 < this.cache.size()) {
                    AutomationEvent ai = this.cache.get(endIdx + 1);
                    if (ai.getTime() == time) {
                        endIdx++;
                        continue;
                    }
                    break;
                }
                //remove backwards so the remaining indices stay valid
                for (int i = endIdx; i >= startIdx; i--) {
                    AutomationEvent ai = this.cache.get(i);
                    if (this.cache.canRemove(ai, this.now())) {
                        this.removeAt(i);
                    }
                }
            }
        }
    }

    /**
     * Checks by assertions that the given event could be moved to {@code time} without
     * passing its neighbours in the timeline.
     * @return <code>true</code>
     */
    private boolean isRemovable(AutomationEvent e, double time) {
        assert Assertions.check(time >= e.getTime());
        int scanIdx = this.cache.indexOf((TimelineItem) e);
        assert Assertions.check(scanIdx >= 0);
        assert Assertions.check(scanIdx >= this.cache.size() - 1 || this.cache.get(scanIdx + 1).getTime() >= time);
        assert Assertions.check(scanIdx == 0 || this.cache.get(scanIdx - 1).getTime() <= time);
        // Always returns true so it can be called inside an assert. The checks run only with
        // assertions on.
        return true;
    }

    /**
     * @return <code>true</code>
     */
    private boolean checkInvariants() {
        assertTimelineValid();
        // With two or more events, lastEvent and nextEvent exist and share a time. Like
        // isRemovable, this method returns true so it can sit inside an assert.
        assert Assertions.check(this.eventCount >= 2 ? this.lastEvent != null : true);
        assert Assertions.check(this.eventCount >= 2 ? this.nextEvent != null : true);
        assert Assertions.check(this.eventCount >= 2 ? lastEvent.getTime() == nextEvent.getTime() : true);
        return true;
    }

    /**
     * Obtain the index of the last event in the timeline, using the cached index if it's still valid.
     * @return the index
     */
    private int getLastEventIndex() {
        assert Assertions.check(this.lastEvent != null);
        // Throws rather than returning a stale index when lastEvent has left the timeline.
        if (this.lastEvent.getContainer() != this.cache) {
            throw new IllegalStateException("Last recorded event is no longer in the timeline");
        }
        assert Assertions.check(this.lastEvent.getContainer() == this.cache);
        // The cached index is used only while it is in range and still points at lastEvent.
        // Otherwise the index is looked up and stored again.
        int idx = (this.cachedIndex < this.cache.size() && this.cache.get(this.cachedIndex) == this.lastEvent) ? this.cachedIndex : this.cache.indexOf((TimelineItem) this.lastEvent);
        if (idx < 0) {
            throw new IllegalStateException("Last recorded event is in the timeline but it's index can't be found - the events are likely not sorted by time. Found index "
                    + idx);
        }
        if (this.cache.get(idx) != this.lastEvent) {
            throw new IllegalStateException("The looked up index for the event is not for the correct event");
        }
        this.cachedIndex = idx;
        assert Assertions.check(this.cache.get(idx) == this.lastEvent);
        return idx;
    }

    /**
     * Insert the event into the timeline at {@code insertIdx} and make it the last event,
     * marking it as pending or not.
     */
    private void setLastEvent(AutomationEvent e, int insertIdx, boolean pending) {
        assert Assertions.check(e != null);
        assert Assertions.check(e.getContainer() == null);
        assert Assertions.check(e != this.nextEvent);
        assert Assertions.check(insertIdx >= 0 && insertIdx <= this.cache.size());
        // These two assertions require that the insert keeps the timeline sorted.
        assert Assertions.check(insertIdx > 0 ? e.getTime() >= cache.get(insertIdx - 1).getTime() : true);
        assert Assertions.check(insertIdx < this.cache.size() ? e.getTime() <= cache.get(insertIdx).getTime() : true);

        this.cache.insert(e, insertIdx);
        this.lastEvent = e;
        assert Assertions.check(this.lastEvent.getContainer() == this.cache);
        this.cachedIndex = insertIdx;
        this.lastEventPending = pending;
        // needsRefresh compares against this time to notice the event being moved.
        this.lastEventTime = e.getTime();
    }

    /**
     * Inserts {@link #nextEvent} into the timeline at the given index.
     */
    private void removeNextEvent(int removeIdx) {

        assert Assertions.check(this.nextEvent != null);
        assert Assertions.check(this.nextEvent.getContainer() == null);
        this.cache.insert(this.nextEvent, removeIdx);
    }


    /**
     * Asserts that the timeline is sorted.
     */
    private void assertTimelineValid() {
        assert Assertions.check(this.cache.isSorted());
    }

}
