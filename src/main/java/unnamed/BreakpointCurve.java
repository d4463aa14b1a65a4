/*
 * Turns parallel arrays of breakpoint times, values and optional curvatures into automation points
 * for a subclass to store. buildPoints works out the span of the breakpoints and emits a computed
 * start point, the breakpoints themselves and a computed end point, all timed from the span start.
 * It then hands the list and span to addPoints. Subclasses supply the edge values, the point
 * objects, the parameter context and the storage; the curve type decides linearity and whether
 * repeated held values are dropped.
 */
package unnamed;

import com.drarovan.base.geom.Interval;

import java.util.ArrayList;

public abstract class BreakpointCurve extends CurveBase {
    /**
     * Times and values are read by the same index, so breakpointValues must be at least as long as
     * breakpointTimes; the constructor keeps the caller's arrays, not copies.
     */
    protected final double[] breakpointTimes;
    protected final double[] breakpointValues;
    /**
     * May be null, in which case every breakpoint gets curvature 0.
     */
    private final double[] breakpointCurvatures;
    private final CurveType curveType;
    private final TimeBase timeBase;

    public BreakpointCurve(
        double[] breakpointTimes, double[] breakpointValues,
        double[] breakpointCurvatures, TimeBase timeBase, CurveType curveType) {
        super(timeBase.getTimeSpan());
        this.breakpointTimes = breakpointTimes;
        this.breakpointValues = breakpointValues;
        this.breakpointCurvatures = breakpointCurvatures;
        this.curveType = curveType;
        this.timeBase = timeBase;
    }

    @Override
    public void buildPoints() {
        // With no breakpoints nothing is built and addPoints is never called.
        if (this.breakpointTimes.length == 0) {
            return;
        }
        Interval bounds = computeBounds();
        ArrayList<AutomationEvent> points = new ArrayList<>();
        AbstractAutomatableParameter parameter = createContext();
        // When shouldSample returns false the list stays empty, but addPoints below still receives
        // the bounds.
        if (shouldSample() && this.breakpointTimes.length > 0) {
            if (this.breakpointTimes.length == 0) {
                return;
            }
            if (this.breakpointTimes.length == 1) {
                points.add(
                    createCurvePoint(
                        FixedPoint20.quantize(this.breakpointTimes[0] - bounds.getStart()), this.breakpointValues[0], 0.0d));
            } else {
                double startPos = this.breakpointTimes[0];
                double endPos = this.breakpointTimes[this.breakpointTimes.length - 1];
                // A repeated time at either end skips that raw breakpoint so the computed edge
                // point stands in for it: times [0, 0, 4] give points at 0 (computed), 0
                // (breakpoint 1), 4 (breakpoint 2), 4 (computed).
                boolean skipFirst = this.breakpointTimes[1] == startPos;
                boolean skipLast = this.breakpointTimes[this.breakpointTimes.length - 2] == endPos;
                // The edges are asked with fromRight false at the start and true at the end, so a
                // subclass can resolve a jump at either edge.
                double startValue = computeValue(startPos, false, parameter);
                double endValue = computeValue(endPos, true, parameter);
                points.add(
                    createCurvePoint(FixedPoint20.quantize(startPos - bounds.getStart()), startValue, 0.0d));
                double lastValue = Double.NaN;
                for (int i = 0; i < this.breakpointTimes.length; i++) {
                    if (((i == 0 && skipFirst) || (i == this.breakpointTimes.length - 1 && skipLast))) {
                        continue;
                    } else {
                        double pos = this.breakpointTimes[i];
                        double value = this.breakpointValues[i];
                        double curvature = this.breakpointCurvatures != null ? this.breakpointCurvatures[i] : 0.0d;
                        // For HOLD curves a breakpoint equal to the last emitted value adds
                        // nothing, so runs of equal values collapse to their first point; the NaN
                        // start keeps the first one.
                        if (curveType != CurveType.HOLD || Double.isNaN(lastValue) || value != lastValue) {
                            points.add(createCurvePoint(FixedPoint20.quantize(pos - bounds.getStart()), value, curvature));
                            lastValue = value;
                        }
                    }
                }
                points.add(createCurvePoint(FixedPoint20.quantize(endPos - bounds.getStart()), endValue, 0.0d));
            }
        }
        addPoints(bounds.getStart(), bounds.getEnd(), points);
    }

    protected abstract double computeValue(double position, boolean fromRight, AbstractAutomatableParameter parameter);

    protected boolean shouldSample() {
        return true;
    }

    protected Interval computeBounds() {
        // A single breakpoint gets fixed bounds built from the EventIndex limits instead of a span
        // from its one time.
        if (this.breakpointTimes.length == 1) {
            return new Interval(EventIndex.MIN, EventIndex.MAX - EventIndex.MIN);
        }
        double min = this.breakpointTimes[0];
        double max = this.breakpointTimes[0];
        // Scans for min and max rather than taking the first and last entries, so the span does
        // not depend on ordering.
        for (int i = 1; i < this.breakpointTimes.length; i++) {
            min = Math.min(min, this.breakpointTimes[i]);
            max = Math.max(max, this.breakpointTimes[i]);
        }
        return new Interval(min, max);
    }

    /**
     * Only LINEAR curves mark points linear; every other type, HOLD included, gets false.
     */
    private AutomationEvent createCurvePoint(double time, double value, double curvature) {
        AutomationEvent point = createPoint(time, value, curvature);
        point.setLinear(this.curveType == CurveType.LINEAR);
        return point;
    }

    protected abstract AbstractAutomatableParameter createContext();

    protected abstract void addPoints(double start, double end, ArrayList<AutomationEvent> points);

    protected abstract AutomationEvent createPoint(double time, double value, double curvature);

    /**
     * Returns the stored array itself, so writes by the caller change this curve.
     */
    public double[] getTimes() {
        return this.breakpointTimes;
    }

    public double[] getValues() {
        return this.breakpointValues;
    }

    public CurveType getCurveType() {
        return this.curveType;
    }
}
