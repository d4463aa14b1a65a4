/*
 * Paints a slice envelope curve over the base waveform. The curve is sampled from a
 * SliceEnvelopeGenerator built from five parameters, which are read by index through the sample
 * data's ParamLookup component. While attached or bound, one ParameterChangeListener is registered
 * on all five parameters, and it is removed in the matching detach or unbind path. Instances come
 * from create(), which runs init, then finishInit, then an initState assertion.
 */
package unnamed;

public class SlicedSamplerWaveformView extends WaveformViewBase implements ParamSource {

    private ValueListener sliceListener;
    /**
     * When assertions are disabled for this class, the initState check in create() is skipped
     * entirely.
     */
    static final boolean assertionsDisabled = !SlicedSamplerWaveformView.class.desiredAssertionStatus();

    public static SlicedSamplerWaveformView create() {
        SlicedSamplerWaveformView result = new SlicedSamplerWaveformView();
        result.init();
        result.finishInit();
        if (!assertionsDisabled && !AssertUtil.check(result.initState())) {
            throw new AssertionError();
        } else {
            return result;
        }
    }

    protected SlicedSamplerWaveformView() {
    }

    protected final void init() {
        super.initialize();
        initWidget();
    }

    @Override
    protected void paint(com.drarovan.graphics.GraphicsContext g) {
        super.paint(g);
        drawWaveform(g);
    }

    @Override
    protected com.drarovan.base.geom.LongExtent fastRefreshRange() {
        // Fast and medium refresh use extents whose two bounds are equal (15 and 66), while full
        // refresh is unbounded.
        return new com.drarovan.base.geom.LongExtent(15L, 15L);
    }

    @Override
    protected com.drarovan.base.geom.LongExtent mediumRefreshRange() {
        return new com.drarovan.base.geom.LongExtent(66L, 66L);
    }

    @Override
    protected com.drarovan.base.geom.LongExtent fullRefreshRange() {
        return com.drarovan.base.geom.LongExtent.unlimited();
    }

    private void drawWaveform(com.drarovan.graphics.GraphicsContext g) {
        g.beginPath();
        double startPos = startParam();
        // End and fade-out are held to [0.02, 0.98], so an end of 1.0 becomes 0.98 and 0.0 becomes
        // 0.02, while start, fade-in and shape pass through unchanged.
        double endPos = MathUtil.clamp(endParam(), 0.02, 0.98);
        double fadeIn = fadeInParam();
        double fadeOut = MathUtil.clamp(fadeOutParam(), 0.02, 0.98);
        double shape = shapeParam();
        SliceEnvelopeGenerator gen = new SliceEnvelopeGenerator(this, startPos, endPos, fadeIn, fadeOut, shape);
        double xMin = 2.5;
        double xMax = getDuration();
        double step = 0.25;
        double finestep = 0.3;
        double yoff = 0.5;
        double ycenter = 0.5;
        // dx scales each x step by the duration: with a duration of 100, every 0.25 step advances
        // the generator by 0.0025. Because x starts at 2.5, a duration of 2.5 or less draws no
        // points.
        double dx = step / xMax;
        for (double x = xMin; x < xMax; x += step) {
            // The generator output is halved and then mapped as height - (0.5 + 0.5*y)*height, so
            // an output of 0 sits at mid-height and an output of 1 sits a quarter of the way down
            // from the top.
            double y = gen.advance(dx) * 0.5;
            double pixelY = getHeight() - (yoff + ycenter * y) * getHeight();
            g.lineTo(x, pixelY);
        }
        // The time scale colour wins when it is present, otherwise the theme default is used, and
        // either is resolved against this view.
        g.setColor((getTimeScale() != null ? getTimeScale() : getTheme().getDefaultColor()).resolve(this));
        g.setStroke(getLineWidth());
        g.stroke();
    }

    private double startParam() {
        return readParam(1);
    }

    private double endParam() {
        return readParam(2);
    }

    private double fadeInParam() {
        // Slots are not in declaration order: fade-in reads index 4 and fade-out reads index 3.
        return readParam(4);
    }

    private double fadeOutParam() {
        return readParam(3);
    }

    private double shapeParam() {
        return readParam(5);
    }

    protected double readParam(int index) {
        com.drarovan.ramona.core.ObservableValue param = findParameter(index);
        // A parameter that cannot be resolved reads as 0.0, which the clamp in drawWaveform turns
        // into 0.02 for end and fade-out.
        return param != null ? param.getValue().doubleValue() : 0.0;
    }

    protected com.drarovan.ramona.core.ObservableValue findParameter(int index) {
        // Any resolved accessor that is not a ParamHolder yields null, so callers must handle a
        // missing parameter.
        Object accessor = sampleData().getComponent(ParamLookup.class).resolve(sampleData(), index);
        if (accessor instanceof ParamHolder) {
            return ((ParamHolder) accessor).getParam();
        } else {
            return null;
        }
    }

    @Override
    protected void attach(ViewContext pp) {
        super.attach(pp);
        if (isListening()) {
            attachListeners();
        }
    }

    @Override
    protected void detach(ViewContext pp) {
        if (isListening()) {
            detachListeners();
        }
        super.detach(pp);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // The guard is needed because findParameter dereferences sampleData() without a null
        // check.
        if (sampleData() != null) {
            attachListeners();
        }
    }

    @Override
    protected void unbindListeners() {
        if (sampleData() != null) {
            detachListeners();
        }
        super.unbindListeners();
    }

    private void attachListeners() {
        boolean valid = true;
        // All five slots must resolve before any listener is added, so registration is
        // all-or-nothing.
        for (int i = 1; i <= 5; ++i) {
            valid = valid && findParameter(i) != null;
        }
        if (valid) {
            // The same listener instance goes on every parameter, so a single removal pass undoes
            // it.
            sliceListener = new ParameterChangeListener(this);
            findParameter(1).addListener(sliceListener);
            findParameter(2).addListener(sliceListener);
            findParameter(3).addListener(sliceListener);
            findParameter(4).addListener(sliceListener);
            findParameter(5).addListener(sliceListener);
        }
    }

    private void detachListeners() {
        // Removal re-resolves each slot by index, so all five must still resolve when this runs.
        if (sliceListener != null && isListening()) {
            findParameter(1).removeListener(sliceListener);
            findParameter(2).removeListener(sliceListener);
            findParameter(3).removeListener(sliceListener);
            findParameter(4).removeListener(sliceListener);
            findParameter(5).removeListener(sliceListener);
        }
    }

}
