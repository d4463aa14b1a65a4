/*
 * Builds a breakpoint lane one automation event at a time through addBreakpoint. Each event is
 * first held as a pending anchor and is written to the lane only when a later event arrives:
 * appendPoint and anchorAt place it, and moveAnchorTo trims the points the next event passes over.
 * For stepped (discrete) parameters, equal values are merged or skipped through isEquivalent and
 * isRedundantAt. For other parameters every event releases the anchor and becomes the new pending
 * point. reset clears only the anchoring state, not the lane.
 */
package unnamed;

class BreakpointEnvelope extends TimelineBase {

    /**
     * Point that later events are placed after; while anchored it is an element of the lane,
     * otherwise it is only held here until the next event writes it.
     */
    private BeatGridPosition anchor;
    /**
     * Cached lane index of the anchor; inserts and removals can make it stale, so indexOfAnchor
     * checks it by identity before trusting it.
     */
    private int anchorIndex;
    private boolean anchored;
    /**
     * Most recent event received, used to detect an event that jumps back before it so the
     * envelope can start over.
     */
    private BeatGridPosition lastPoint;

    BreakpointEnvelope(final AutomationLane2 cache, final ParameterBase parameter, final double value) {
        super(cache, parameter, value);
        assert AssertionHelper.isTrue(!parameter.isAutomatable());
    }

    /**
     * Returns true if the envelope is anchored and the anchor does not belong to a lane.
     */
    @Override
    public boolean isSettled() {
        return anchored && anchor.getLane() == null;
    }

    /**
     * Adds a breakpoint to the envelope end.
     */
    @Override
    public void addBreakpoint(final AutomationEvent automationEvent, final boolean isLast) {
        final BeatGridPosition bp = (BeatGridPosition) automationEvent;
        final double contentTime = bp.copyAtPreviousBoundary().getTime();
        // start over if the new event lies before the boundary of the last point
        if (lastPoint != null && lastPoint.getPreviousBoundary() > contentTime) {
            reset();
        }
        lastPoint = bp;

        if (!anchored) { // before first point
            if (anchor == null || anchor.getTime() >= bp.getTime()) {
                // the first point, or one not after the current anchor, becomes the anchor
                anchor = bp;
            } else {
                // A later event exists, so the pending anchor gets written now; an empty lane
                // first gets a start point at the anchor's previous boundary, because appendPoint
                // needs at least one point.
                final double lastExpectedTime = anchor.getPreviousBoundary();
                assert AssertionHelper.isTrue(automationEvent.getTime() > lastExpectedTime);
                final BeatGridPosition exclValue;
                if (cache.size() == 0) {
                    // An anchorValue of -1.0 counts as unset and falls back to the anchor's own
                    // value.
                    exclValue = interpolatePoint(lastExpectedTime, anchorValue != -1.0
                        ? anchorValue : valueOf(anchor));
                    insertPointAt(exclValue, 0);
                }
                assert AssertionHelper.isTrue(cache.size() >= 1);
                appendPoint(bp);
            }
        } else { // anchored
            assert AssertionHelper.isTrue(anchor != null);
            // Anchored means the previous event matched its anchor, so this event only trims the
            // points it passes over instead of adding one.
            moveAnchorTo(automationEvent.getTime());
        }

        // For non-stepped parameters isEquivalent is always false, so every event releases the
        // anchor; a stepped event equal to the anchor is dropped and the anchor stays placed.
        if (anchored && (!isStepped() || !isEquivalent(automationEvent, anchor))) {
            anchored = false;
            anchor = bp;
        }
    }

    /**
     * Creates a point. Value must be between 0 and 1.
     */
    private BeatGridPosition interpolatePoint(final double time, final double value) {
        assert AssertionHelper.isTrue(value >= 0 && value <= 1);
        return (BeatGridPosition) getParameterBase().createNormalizedEvent(time, value,
            CurveType.LINEAR, 0.0);
    }

    /**
     * Inserts a point that does not belong to a lane yet at the given index, keeping the
     * points ordered by time.
     */
    private void insertPointAt(final BeatGridPosition point, final int index) {
        final BreakpointLane points = getPoints();
        assert AssertionHelper.isTrue(point != null);
        assert AssertionHelper.isTrue(point.getLane() == null);
        assert AssertionHelper.isTrue(index >= 0 && index <= points.size());
        assert AssertionHelper.isTrue(index > 0 ? point.getTime() >= points.getPoint(index - 1).getTime()
            : true);
        assert AssertionHelper.isTrue(index < points.size() ? point.getTime() <= points.getPoint(index).getTime()
            : true);
        points.insert(point, index);
        assert AssertionHelper.holds(points.isConsistent());
    }

    /**
     * Reuses anchorIndex when the element at that index is the anchor itself; otherwise it
     * searches the lane and refreshes the cache.
     */
    private int indexOfAnchor() {
        assert AssertionHelper.isTrue(anchored);
        assert AssertionHelper.isTrue(anchor != null);
        assert AssertionHelper.isTrue(anchor.getLane() == cache);
        if (anchorIndex < cache.size()
            && cache.getEvent(anchorIndex) == anchor) {
            return anchorIndex;
        }
        final int index = cache.indexOf((LaneEvent) anchor);
        assert AssertionHelper.isTrue(index >= 0 && index < cache.size());
        anchorIndex = index;
        return anchorIndex;
    }

    /**
     * Adds a point after the anchor, inserting helper points and removing redundant
     * ones where needed.
     */
    private void appendPoint(final BeatGridPosition point) {
        final BreakpointLane points = getPoints();
        assert AssertionHelper.isTrue(!anchored);
        assert AssertionHelper.isTrue(anchor != null);
        assert AssertionHelper.isTrue(points.size() > 0);
        assert AssertionHelper.isTrue(point != null);
        assert AssertionHelper.isTrue(point.getTime() > anchor.getTime());
        final double anchorTime = anchor.getPreviousBoundary();
        final double pointTime = point.getTime();
        int insertAt = points.findInsertIndex(anchorTime, false);
        assert AssertionHelper.isTrue(insertAt >= 0 && insertAt <= points.size());
        assert AssertionHelper.isTrue(insertAt > 0 ? points.getPoint(insertAt - 1).getTime() <= anchorTime
            : true);
        assert AssertionHelper.isTrue(insertAt < points.size() ? points.getPoint(insertAt).getTime() >= anchorTime
            : true);

        // avoid redundancy
        if (isRedundantAt(insertAt, pointTime, anchor)) {
            // A redundant stepped point only replaces the pending anchor: nothing is written and
            // the envelope stays unanchored.
            this.anchor = point;
            return;
        }

        // if inserting at the beginning:
        // add a point at zero with the value of the first point
        if (insertAt == 0) {
            final BeatGridPosition first = points.getPoint(0);
            assert AssertionHelper.isTrue(first.getTime() > anchorTime);
            final double minTime = 0;
            final double value1 = valueOf(first);
            insertPointAt(interpolatePoint(minTime, value1), 0);
            insertAt = 1;
        }

        BeatGridPosition min = null; // point to insert after the anchor

        if (insertAt > 0 && insertAt < points.size()) {
            final BeatGridPosition prevPoint = points.getPoint(insertAt - 1);
            final double prevPointValue = valueOf(prevPoint);
            final BeatGridPosition nextPoint = points.getPoint(insertAt);
            // The helper point keeps the previous value up to prevPoint.limitTime(pointTime), so
            // the old step lasts until the new point; it is skipped when prev already equals the
            // anchor or the next point is not later.
            final double minTime = prevPoint.limitTime(pointTime);
            if (!isEquivalent(prevPoint, anchor) && nextPoint.getTime() > minTime) {
                min = interpolatePoint(minTime, prevPointValue);
            }
        }

        if (insertAt == points.size()) {
            assert AssertionHelper.isTrue(min == null);
            final BeatGridPosition prevPoint = points.getPoint(points.size() - 1);
            final double prevPointValue = valueOf(prevPoint);
            // At the lane end a helper is added only when the last point differs from the anchor;
            // when it equals the anchor and sits exactly at anchorTime, the index drops by one.
            // For example, with 4 points insertAt goes from 4 to 3 and anchorAt compares against
            // point 2.
            final boolean samePosAnchor = isEquivalent(prevPoint, anchor);
            final double minTime = prevPoint.limitTime(pointTime);
            if (samePosAnchor && prevPoint.getTime() == anchorTime && insertAt > 1) {
                // if new point in same position and last is anchor
                // replace last
                insertAt--;
            } else if (!samePosAnchor) {
                min = interpolatePoint(minTime, prevPointValue);
            }
        }

        anchorAt(insertAt);
        // Anchoring can leave earlier points at the same time; removing them also lowers
        // anchorIndex.
        removeRedundantBefore();
        if (min != null) {
            final double minTime = min.getTime();
            // Quantizing may only move the helper later, which is asserted; it is inserted right
            // after the anchor only if that slot is at the end or the following point is later, so
            // time order holds.
            min.quantize();
            assert AssertionHelper.holds(min.getTime() >= minTime);
            final int pointsSize = points.size();
            final int pointsAfterAnchor = anchorIndex + 1;
            if (pointsAfterAnchor == pointsSize
                || pointsAfterAnchor < pointsSize
                && points.getPoint(pointsAfterAnchor).getTime() > min.getTime()) {
                insertPointAt(min, pointsAfterAnchor);
            }
        } else {
            // Without a helper, the anchor trims the points up to the new point's time.
            moveAnchorTo(pointTime);
        }
        assert AssertionHelper.isTrue(anchored);
    }

    /**
     * Anchors the pending point at the given index, merging it into the previous point
     * where possible.
     */
    private void anchorAt(final int movePlayhead) {
        assert AssertionHelper.isTrue(!anchored);
        assert AssertionHelper.isTrue(anchor != null);
        boolean merged = false;
        if (movePlayhead > 0) {
            final BeatGridPosition keptMin = getPoints().getPoint(movePlayhead - 1);
            assert AssertionHelper.isTrue(keptMin.getTime() <= anchor.getTime());
            // A previous point at exactly the anchor's time takes over the anchor's data instead
            // of a second point being added, except the point at index 0 (movePlayhead 1); e.g.
            // movePlayhead 3 with point 2 at that time copies into point 2 and sets anchorIndex to
            // 2.
            if (keptMin.getTime() == anchor.getTime() && movePlayhead != 1) {
                keptMin.copyFrom(anchor);
                merged = true;
            } else {
                merged = isEquivalent(keptMin, anchor);
            }
            if (merged) {
                anchor = keptMin;
                anchorIndex = movePlayhead - 1;
            }
        }
        if (!merged) {
            insertPointAt(anchor, movePlayhead);
            anchorIndex = movePlayhead;
        }
        anchored = true;
    }

    /**
     * Equivalence exists only for stepped parameters; continuous ones never compare equal, which
     * turns off every merge and redundancy check.
     */
    private boolean isEquivalent(final AutomationEvent a, final AutomationEvent b) {
        if (isStepped()) {
            if (parameter instanceof ParameterBase) {
                return a.isSameValue(b, null, parameter);
            } else {
                return valueOf(a) == valueOf(b);
            }
        }
        return false;
    }

    /**
     * Returns true if adding the point at the given index would be redundant.
     */
    private boolean isRedundantAt(final int movePlayhead, final double pointTime,
        final AutomationEvent point) {
        if (!isStepped()) {
            return false;
        }
        // There is only one point and it is equal
        if (cache.size() == 1
            && isEquivalent(cache.getEvent(0), point)) {
            return true;
        }

        // Append and last point is equal
        if (movePlayhead == cache.size() && isEquivalent(cache.getEvent(cache.size() - 1), point)) {
            return true;
        }
        // Inserting between two points is redundant when the previous one already has the value
        // and the next one is not earlier than the new point.
        if (movePlayhead > 0 && movePlayhead < cache.size()) {
            final AutomationEvent last = cache.getEvent(movePlayhead - 1);
            final AutomationEvent next = cache.getEvent(movePlayhead);
            return isEquivalent(last, point) && next.getTime() >= pointTime;
        }
        return false;
    }

    /**
     * Walks back from the anchor removing points at exactly its time and stops at the first
     * earlier one; each removal decrements anchorIndex so it still points at the anchor.
     */
    private void removeRedundantBefore() {
        assert AssertionHelper.isTrue(anchored);
        assert AssertionHelper.isTrue(anchor != null);
        assert AssertionHelper.isTrue(anchorIndex >= 0);
        assert AssertionHelper.isTrue(anchorIndex < cache.size());
        assert AssertionHelper.isTrue(cache.getEvent(anchorIndex) == anchor);

        final double timePos = anchor.getTime();

        // remove all earlier points at the same position
        for (int i = anchorIndex - 1; i >= 0; i--) {
            final AutomationEvent prepositional = cache.getEvent(i);
            assert AssertionHelper.isTrue(prepositional.getTime() <= timePos);
            if (prepositional.getTime() == timePos) {
                boolean lose = true;
                if (i == 0) { // the first point is only removed if it equals the anchor
                    lose = isEquivalent(prepositional, anchor);
                }
                if (lose) {
                    removePointAt(i);
                    anchorIndex--;
                }
            } else {
                break;
            }
        }
    }

    /**
     * Removes the points between the anchor and time so the anchor's value holds up to time; the
     * last passed point may survive, moved to max.limitTime(time).
     */
    private void moveAnchorTo(final double time) {
        assert AssertionHelper.isTrue(anchored);
        assert AssertionHelper.isTrue(anchor != null);
        assert AssertionHelper.isTrue(time > anchor.getTime());

        final BreakpointLane points = getPoints();
        final int anchorIndex = indexOfAnchor();
        assert AssertionHelper.isTrue(anchorIndex >= 0);
        assert AssertionHelper.isTrue(anchorIndex < points.size());
        assert AssertionHelper.isTrue(points.getPoint(anchorIndex) == anchor);

        // find the last point after the anchor that is not later than time
        BeatGridPosition max = null;
        int maxIndex = 0;
        for (int i = anchorIndex + 1; i < points.size(); i++) {
            final BeatGridPosition runt = points.getPoint(i);
            if (runt.getTime() <= time) {
                max = runt;
                maxIndex = i;
            } else {
                break;
            }
        }

        if (max != null) {
            assert AssertionHelper.isTrue(max.getTime() <= time);
            assert AssertionHelper.isTrue(points.getPoint(maxIndex) == max);
            assert AssertionHelper.isTrue(maxIndex > anchorIndex);

            final boolean isTicked = isEquivalent(max, anchor);
            // hardReset is where a kept max would be moved; a following point at or before it lets
            // max be removed too.
            final double hardReset = max.limitTime(time);
            final int availablePoints = points.size();

            final boolean havePointAfterMin = maxIndex < availablePoints - 1
                && points.getPoint(maxIndex + 1).getTime() <= hardReset;
            final int minIndex = anchorIndex + 1;
            int cutMax = maxIndex;
            // keep the last point unless it equals the anchor or is followed by a point in range
            if (!(isTicked || havePointAfterMin)) {
                cutMax = maxIndex - 1;
            }
            assert AssertionHelper.isTrue(minIndex > anchorIndex);
            // Removal runs from high to low index, so the lower indices still to be removed do not
            // shift; e.g. anchor 2 with max 5 kept removes points 4 then 3 and moves point 5 to
            // hardReset.
            for (int i = cutMax; i >= minIndex; i--) {
                removePointAt(i);
            }

            if (maxIndex > cutMax) {
                max.moveTo(hardReset);
            }
            if (isTicked) {
                assert AssertionHelper.isTrue(max.getLane() == null);
            }
        }
    }

    /**
     * Forgets the anchor and the last point so the envelope starts over.
     */
    @Override
    public void reset() {
        // Points already in the lane stay; anchorIndex is not cleared because indexOfAnchor
        // validates it before use.
        anchor = null;
        anchored = false;
        lastPoint = null;
    }

    private boolean isStepped() {
        return parameter.isDiscrete();
    }

    /**
     * Calls super.getEnvelope() rather than getEnvelope(), since getEnvelope is overridden below
     * to call this method and would recurse.
     */
    public BreakpointLane getPoints() {
        return (BreakpointLane) super.getEnvelope();
    }

    public ParameterBase getParameterBase() {
        return (ParameterBase) super.getParameter();
    }

    @Override
    public AutomationLane2 getEnvelope() {
        return getPoints();
    }

    @Override
    public AbstractAutomatableParameter getParameter() {
        return getParameterBase();
    }

}
