/*
 * A tempo lane model with fixed defaults. createDefault runs initDefaults and then finishInit, and
 * checks validity when assertions are on. minBpm and maxBpm come from an attached TempoFeature, or
 * from the base lane when there is none. Every create method returns a TempoPoint: createPoint
 * converts y through timeOf first, while createPointAt uses y as given.
 */
package unnamed;

public class DefaultTempoLane extends LaneBase implements TempoLaneModel {
    /**
     * Built once in the static initializer when the class loads.
     */
    public static final NormalizedValue DEFAULT;
    /**
     * True when assertions are off for this class, which skips the validity check below.
     */
    static final boolean assertionsDisabled =
            !DefaultTempoLane.class.desiredAssertionStatus();

    static {
        DEFAULT = createDefault();
    }

    public static DefaultTempoLane createDefault() {
        DefaultTempoLane lane = new DefaultTempoLane();
        lane.initDefaults();
        lane.finishInit();
        if (!assertionsDisabled && !Assertions.checkValid(lane.isValid())) {
            throw new AssertionError();
        }
        return lane;
    }

    protected DefaultTempoLane() {
    }

    protected final void initDefaults() {
        super.setup(20.0, 666.0, 110.0, Interpolation.LINEAR, Interpolation.LINEAR,
                ValueUnit.BPM, RangeMode.MIN);
        initCurves();
        // isVisible and isSnapEnabled are overridden to return true and false, so these setters do
        // not change what those methods report.
        setVisible(false);
        setSnapEnabled(false);
        setDefaultValue(0.5D);
    }


    @Override
    public boolean isTimeBased() {
        return true;
    }

    @Override
    public double minBpm() {
        TempoFeature tempoFeature = (TempoFeature) getFeature(TempoFeature.class);
        if (tempoFeature != null) {
            return tempoFeature.getMinBpm();
        }
        return super.minBpm();
    }

    @Override
    public double maxBpm() {
        TempoFeature tempoFeature = (TempoFeature) getFeature(TempoFeature.class);
        if (tempoFeature != null) {
            return tempoFeature.getMaxBpm();
        }
        return super.maxBpm();
    }

    /**
     * Unlike minBpm and maxBpm, there is no fallback: the feature is read directly.
     */
    @Override
    public ColorValue startColor() {
        return ((TempoFeature) getFeature(TempoFeature.class)).getStartColor();
    }

    @Override
    public ColorValue endColor() {
        return ((TempoFeature) getFeature(TempoFeature.class)).getEndColor();
    }

    public TempoPoint createPoint(double x, double y, CurveType type, double depth) {
        return TempoPoint.of(x, timeOf(y), depth);
    }

    public TempoPoint createPointAt(double x, double y, double depth) {
        return TempoPoint.of(x, y, depth);
    }

    @Override
    public CurveShape findShape(DoubleValue doubleValue) {
        return CurveEnvelope.create(doubleValue, this);
    }

    @Override
    public boolean isSnapEnabled() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    /**
     * The step is 0.1 in fine mode and 1.0 otherwise.
     */
    @Override
    public double valueFor(boolean fine) {
        return fine ? 0.1 : 1.0;
    }

    /**
     * createCurve, createSegment and createRamp delegate to createPoint and ignore the curve type.
     * createLine delegates to createPointAt.
     */
    @Override
    public NewEvent createCurve(double x, double y, CurveType type, double depth) {
        return createPoint(x, y, type, depth);
    }

    @Override
    public ValueEvent createLine(double x, double y, double depth) {
        return createPointAt(x, y, depth);
    }

    @Override
    public ValueEvent createSegment(double x, double y, CurveType type, double depth) {
        return createPoint(x, y, type, depth);
    }

    @Override
    public AutomationEvent createRamp(double x, double y, CurveType type, double depth) {
        return createPoint(x, y, type, depth);
    }


    @Override
    public AutomationSectionBase shapeOf(DoubleValue doubleValue) {
        return findShape(doubleValue);
    }

}
