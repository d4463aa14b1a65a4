/*
 * Moves the selected breakpoints on each lane by a time offset and a value offset, keeping each
 * point between its unselected neighbours. attach wires up the document and builds the selection,
 * and snapshotOriginalValues keeps a copy of every selected point. recalculate first undoes the
 * previous shift recorded in lastStart and lastEnd, then applies the new one from those copies.
 * Lane points that the moved first or last point overtakes are pushed along, and their starting
 * times are kept in pointTimes. applyOriginalValues replays recalculate with zero offsets.
 */
package unnamed;

import com.drarovan.flt.document.core.master.BreakpointSelection;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ObjectInitializer;
import com.drarovan.ramona.core.TargetCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Shifts selected automation breakpoints in time and value, clamps them
 * between their neighbours and restores the original points between edits.
 */
public abstract class BreakpointRecalculator extends AutomationEditBase implements AutomationEditor {
    private BreakpointSelection curveSource;
    /**
     * Maps each selected point to a duplicate taken at snapshot time; it is null before
     * snapshotOriginalValues and after clearState.
     */
    private Map originalValues;
    /**
     * Per lane, a map from point to time; removeRamp writes each time back to its point and drops
     * the map.
     */
    private Map savedRamps = new HashMap();
    /**
     * Time each touched point had when it was first recorded; later moves read it so a pushed
     * point can return to where it started.
     */
    private Map pointTimes = new HashMap();
    /**
     * Per lane, the in-range unselected points marked temporary, in the order addRampPoints
     * visited them.
     */
    private Map addedPoints = new HashMap();
    private Map deletedRamps = new HashMap();
    /**
     * Per lane, the smallest lane index among the points added by addRampPoints; removeRamp starts
     * inserting copies there.
     */
    private Map firstIndexes = new HashMap();
    /**
     * Time offset of the shift now applied; together with lastEnd, zero means nothing is shifted.
     */
    private double lastStart = 0;
    private double lastEnd = 0;

    protected BreakpointRecalculator() {
        super();
    }

    /**
     * init must run first, because buildCurveSet reads the document through getAutomationDocument.
     */
    protected final void attach(List interestingLanes, MetadataHolder metadata, EventSink donor, AutomationDocument document) {
        super.init(donor, interestingLanes, metadata, document);
        this.prepare();
        this.curveSource = buildCurveSet(interestingLanes);
    }

    protected BreakpointSelection buildCurveSet(List m) {
        return this.getAutomationDocument().createSelection(m);
    }

    @Override
    protected void snapshotOriginalValues() {
        // Keys are the live points, so every selected point must be present here or adjustPoints
        // cannot find its original.
        List points = this.curveSource.getAllPoints();
        this.originalValues = new HashMap(points.size());
        for (AutomationEvent point : (List<AutomationEvent>) points) {
            this.originalValues.put(point, point.duplicate());
        }
    }

    /**
     * Records the current time only on the first call for a point, so later moves never overwrite
     * its starting time.
     */
    protected void addPointIfAbsent(AutomationEvent breakpoint) {
        if (!this.pointTimes.containsKey(breakpoint)) {
            setPointTime(breakpoint, breakpoint.getTime());
        }
    }

    protected void setPointTime(AutomationEvent breakpoint, double time) {
        this.pointTimes.put(breakpoint, time);
    }

    /**
     * Unboxes the stored value, so a point that was never recorded throws a NullPointerException.
     */
    protected double getPointTime(AutomationEvent breakpoint) {
        return (Double) this.pointTimes.get(breakpoint);
    }

    @Override
    protected void clearState() {
        this.originalValues = null;
        this.pointTimes.clear();
    }

    @Override
    protected void applyOriginalValues() {
        // With offsets 0 and 0, recalculate undoes any shift and then returns early, leaving every
        // point at its snapshot.
        assert Assertions6.check(this.originalValues != null);
        if (this.originalValues != null) {
            recalculate(this.getCurveSet(), 0, 0, this.getEventSink(), this.originalValues);
        }
    }

    @Override
    protected void refresh() {
        super.refresh();
    }

    /**
     * Keeps the lowest index seen; for points at indexes 5, 3 and 4 the lane's first index becomes
     * 3.
     */
    private void addRampPoints(AutomationLane2 m, double start, double end) {
        ((Stream<AutomationEvent>) this.pointsInRange(m, start, end)).forEach(breakpoint -> {
            int index = breakpoint.getIndex();
            if (this.firstIndexes.get(m) == null || (int) this.firstIndexes.get(m) > index) {
                this.firstIndexes.put(m, index);
            }
            this.addPoint(m, breakpoint);
        });
    }

    /**
     * Returns nothing for marker-category parameters or for lanes with no selected points;
     * otherwise it returns the lane events between start and end that are neither selected nor
     * rejected by isApplicable.
     */
    protected Stream pointsInRange(AutomationLane2 m, double start, double end) {
        AbstractAutomatableParameter targetParam = m.getContext();
        if (targetParam != null && targetParam.getCategory() == ParameterCategory.MARKERS) {
            return Stream.empty();
        }

        List originallyHeld = this.curveSource.getPoints(m);
        if (originallyHeld == null || originallyHeld.isEmpty()) {
            return Stream.empty();
        }
        return m.eventsBetween(start, end).filter(breakpoint -> !originallyHeld.contains(breakpoint)).filter(breakpoint -> {
            return m.isApplicable(breakpoint, m.getContext());
        });
    }

    @Override
    protected void fillTargets(TargetCollector tvPrime) {
        for (AutomationLane2 lane : (Set<AutomationLane2>) this.curveSource.getLanes()) {
            if (lane != null) {
                tvPrime.add(lane.getTarget());
            }
        }
    }

    /**
     * Undoes the previous shift before applying a new one, so offsets never accumulate; after
     * (1.0, 0.1), a call with (2.0, 0.5) resets every lane and then shifts by 2.0 and 0.5 from the
     * originals.
     */
    public void recalculate(BreakpointSelection curves, double start, double end, EventSink donor, Map originalValues) {

        // move all back to zero and flatten off existing ramps
        if (lastStart != 0 || lastEnd != 0) {
            for (AutomationLane2 lane : (Set<AutomationLane2>) curves.getLanes()) {
                List breakpoints = curves.getPoints(lane);
                if (breakpoints == null || breakpoints.isEmpty()) {
                    continue;
                }

                adjustPoints(breakpoints, 0, 0, curves.isStatic(lane), originalValues, lane, false);
                removeRamp(lane);
            }

            lastStart = 0;
            lastEnd = 0;
        }

        // By this point lastEnd is always zero, so this returns only for a zero shift.
        if (start == 0 && end == lastEnd) {
            return;
        }

        for (AutomationLane2 lane : (Set<AutomationLane2>) curves.getLanes()) {

            List breakpoints = curves.getPoints(lane);
            boolean static_ = curves.isStatic(lane);

            // Every lane of the selection must hold at least one point here.
            AutomationEvent first = (AutomationEvent) breakpoints.get(0);
            AutomationEvent last = (AutomationEvent) breakpoints.get(breakpoints.size() - 1);

            adjustPoints(breakpoints, start, end, static_, originalValues, lane, true);

            // first and last are read after adjustPoints, so the range covers the shifted span of
            // the selection.
            addRampPoints(lane, first.getTime(), last.getTime());

            assert Assertions6.check(lane.isConsistent());
        }
        // Recorded so that the next call knows which shift to undo.
        lastStart = start;
        lastEnd = end;
    }

    private void adjustPoints(List breakpoints, double start, double end, boolean static_, Map originalValues, AutomationLane2 lane, boolean unclipped) {
        AbstractAutomatableParameter automatable = lane.getContext();
        // Iterates from the last point backwards when start grows past the previous offset, and
        // forwards otherwise; the pushed sublists are reversed in the same case.
        boolean up = start > lastStart;

        for (ListIterator iterator = breakpoints.listIterator(up ? breakpoints.size() : 0);
             up ? iterator.hasPrevious() : iterator.hasNext();
             ) {
            AutomationEvent breakpoint = up ? (AutomationEvent) iterator.previous() : (AutomationEvent) iterator.next();

            double time;
            double value;
            // Starts from the snapshot when one is given, so each call shifts from the original
            // position rather than the current one.
            if (originalValues != null) {
                AutomationEvent previous = (AutomationEvent) originalValues.get(breakpoint);
                time = previous.getTime();
                value = previous.getValue((ParameterInfo) automatable);
            } else {
                time = breakpoint.getTime();
                value = breakpoint.getValue((ParameterInfo) automatable);
            }

            // The candidate time is the original time plus the offset, so a point at 4.0 shifted
            // by 1.5 is tried at 5.5 before clamping.
            time = computeTime(time + start, time, breakpoint, breakpoints, lane, static_, originalValues, this.curveSource);

            int index = lane.indexOf((EventKey) breakpoint);
            assert Assertions6.check(index >= 0);

            List all = lane.getEvents();

            // lane points before the first selected point
            if (unclipped && breakpoint == breakpoints.getFirst() && index > 0) {
                List subList = all.subList(0, index);
                if (up) {
                    subList = subList.reversed();
                }
                for (AutomationEvent before : (List<AutomationEvent>) subList) {
                    addPointIfAbsent(before);

                    double timeBefore = getPointTime(before);

                    before.setTime(Math.min(timeBefore, time));
                }
            }
            breakpoint.setTime(time);
            // end is a value offset added to the original value.
            breakpoint.setValue(value + end, automatable);

            // lane points after the last selected point
            if (unclipped && breakpoint == breakpoints.getLast() && index >= 0 && all.size() > (index + 1)) {
                List subList = all.subList(index + 1, all.size());
                if (up) {
                    subList = subList.reversed();
                }
                for (AutomationEvent after : (List<AutomationEvent>) subList) {
                    addPointIfAbsent(after);

                    double timeAfter = getPointTime(after);

                    after.setTime(Math.max(timeAfter, time));
                }
            }
        }
    }

    /**
     * Records the starting time, marks the point temporary and appends it to its lane's list.
     */
    protected void addPoint(AutomationLane2 m, AutomationEvent breakpoint) {
        addPointIfAbsent(breakpoint);
        m.setTemporary(breakpoint, true);
        List addedPointsForLane = (List) addedPoints.get(m);
        if (addedPointsForLane == null) {
            addedPointsForLane = new ArrayList();
            addedPoints.put(m, addedPointsForLane);
        }
        addedPointsForLane.add(breakpoint);
    }

    /**
     * Drops the lane's ramp bookkeeping. For each added point it inserts a fresh copy at its
     * recorded time, at consecutive indexes from the lane's first index, then restores any saved
     * ramp times.
     */
    private void removeRamp(AutomationLane2 m) {
        Map ramps = (Map) savedRamps.remove(m);
        deletedRamps.remove(m);

        List addedForM = (List) addedPoints.remove(m);
        Integer first = (Integer) firstIndexes.remove(m);
        if (addedForM != null && !addedForM.isEmpty()) {
            // first is set whenever addRampPoints added a point, so it is present when the list is
            // non-empty.
            int in = (int) first;
            for (AutomationEvent added : (List<AutomationEvent>) addedForM) {
                AutomationEvent copy = added.duplicate();
                ObjectInitializer.initialize(copy);
                Double time = getPointTime(added);
                if (time != null) {
                    copy.setTime(time);
                }
                m.insert(copy, in);

                setPointTime(copy, time);

                in++;
            }
        }
        if (ramps == null) {
            return;
        }
        for (Map.Entry ramp : (Set<Map.Entry>) ramps.entrySet()) {
            ((AutomationEvent) ramp.getKey()).setTime((Double) ramp.getValue());
        }

    }

    /**
     * Clamps to the lane's range, then, unless the lane is static, keeps a non-first point after
     * its previous neighbour and a non-last point before its next one, and quantizes the result.
     * For a middle point with neighbours at 2.0 and 6.0, a candidate of 7.0 becomes 6.0.
     */
    protected double computeTime(double newTime, double originalTime, AutomationEvent breakpoint, List breakpoints, AutomationLane2 m, boolean static_, Map original, BreakpointSelection curves) {
        assert Assertions6.check(breakpoint != null);
        assert Assertions6.check(m != null);

        // Selected points are skipped when looking for neighbours, so the selection can move past
        // its own points; without a snapshot none are skipped.
        Set excluded = original != null ? (Set) original.keySet() : Collections.emptySet();

        newTime = ClampUtil.clamp(newTime, m.initialValue(), m.finalValue());
        boolean useStart = !static_ && breakpoint != breakpoints.getFirst();
        boolean useEnd = !static_ && breakpoint != breakpoints.getLast();

        double clampedTimeValue = newTime;
        if (useStart) {
            clampedTimeValue = clampToPrevious(breakpoint, m, clampedTimeValue, originalTime, excluded, curves);
        }
        if (useEnd) {
            clampedTimeValue = clampToNext(breakpoint, m, clampedTimeValue, originalTime, excluded, curves);
        }

        return FixedPoint20.quantize(clampedTimeValue);
    }

    protected double clampToPrevious(AutomationEvent breakpoint, AutomationLane2 m, double clampedTimeValue, double originalTime, Set excluded, BreakpointSelection curves) {
        assert Assertions6.check(breakpoint != null);
        assert Assertions6.check(excluded != null);
        assert Assertions6.check(m != null);

        AutomationEvent previous = findPrevious(breakpoint, excluded, m);
        if (previous != null) {
            clampedTimeValue = Math.max(clampedTimeValue, previous.getTime());
        }
        return clampedTimeValue;
    }

    protected double clampToNext(AutomationEvent breakpoint, AutomationLane2 m, double clampedTimeValue, double originalTime, Set excluded, BreakpointSelection curves) {
        assert Assertions6.check(breakpoint != null);
        assert Assertions6.check(excluded != null);
        assert Assertions6.check(m != null);
        AutomationEvent next = findNext(breakpoint, excluded, m);
        if (next != null) {
            clampedTimeValue = Math.min(clampedTimeValue, next.getTime());
        }
        return clampedTimeValue;
    }

    /**
     * Walks back from the point and skips excluded points; returns null if none is left, in which
     * case no lower bound applies.
     */
    protected AutomationEvent findPrevious(AutomationEvent breakpoint, Collection excluded, AutomationLane2 m) {
        assert Assertions6.check(breakpoint != null);
        assert Assertions6.check(excluded != null);
        assert Assertions6.check(m != null);
        AutomationEvent one = (AutomationEvent) breakpoint.getPrevious();
        while (one != null && excluded.contains(one)) {
            one = (AutomationEvent) one.getPrevious();
        }
        return one;
    }

    /**
     * Same walk forwards; a null result means no upper bound.
     */
    protected AutomationEvent findNext(AutomationEvent two, Collection excluded, AutomationLane2 m) {
        assert Assertions6.check(two != null);
        assert Assertions6.check(excluded != null);
        assert Assertions6.check(m != null);
        AutomationEvent one = (AutomationEvent) two.getNext();
        while (one != null && excluded.contains(one)) {
            one = (AutomationEvent) one.getNext();
        }
        return one;
    }

    public AutomationDocument getAutomationDocument() {
        return (AutomationDocument) super.getDocument();
    }

    public Map getOriginalValues() {
        return this.originalValues;
    }

    protected BreakpointSelection getCurveSet() {
        return this.curveSource;
    }

    @Override
    public DocumentSelectionKind getSelectionKind() {
        // The one automation document serves as the selection kind, the document and the document
        // access.
        return this.getAutomationDocument();
    }

    @Override
    public DocumentBase getDocument() {
        return this.getAutomationDocument();
    }

    @Override
    public DocumentAccess getDocumentAccess() {
        return this.getAutomationDocument();
    }
}
