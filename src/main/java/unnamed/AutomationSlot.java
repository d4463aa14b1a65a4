/*
 * Drives automation writing for one clip slot: the start, range and end callbacks write hold-curve
 * events through an AutomationWriter into the bound clip's event list. setBeatRange captures the
 * start parameter's value as initialValue, and onSetStart falls back to the clip's last segment
 * value when none was captured. onSetStart then opens a writer only for a RecordableClip and
 * writes the first event, onSetRange adds linked events while that writer is open, and onSetEnd
 * finishes and drops the writer and clears initialValue. lastBeat holds the latest quantized beat,
 * and ordinary slot recording is rejected.
 */
package unnamed;

public class AutomationSlot extends AbstractSlot implements AutomationSlotModel {

    private double lastBeat = 0;
    private Double initialValue;
    private AutomationEvent currentEvent;
    private AutomationWriter automationDriver;

    /**
     * Initializes against the clip and registers before returning, so callers receive a slot that
     * is already registered.
     */
    public static AutomationSlot createSlot(RegularClip clip) {
        AutomationSlot slot = new AutomationSlot();
        slot.initialize(clip);
        slot.register();
        assert Invariants.check(slot.isRegistered());
        return slot;
    }
    protected final void initialize(RegularClip clip) {
        super.initSlot();
        registerParameters();
    }

    public RegularClip getClip() {
        return (RegularClip)getOwner();
    }

    @Override
    protected void onActivate() {
        // Tracking of the owning clip starts before the base activation runs.
        getContext().getClipTracker().track(getClip());
        super.onActivate();
    }

    @Override
    protected void beginRecording( SlotValue value) {
        // Both recording entry points throw IllegalStateException, so an automation slot never
        // takes part in slot recording.
        throw new IllegalStateException("Cannot do slot recording for an automation slot");
    }

    @Override
    protected void startRecording() {
        throw new IllegalStateException("Cannot do slot recording for an automation slot");
    }

    public AutomationParameter getStartParameter() {
        return (AutomationParameter)super.getStartValue();
    }

    public AutomationParameter getEndParameter() {
        return (AutomationParameter)super.getEndValue();
    }

    @Override
    public void setValue(double value) {
        super.setValue(value);
        // A direct value set resets lastBeat to 0, whereas the beat callbacks store a quantized
        // beat.
        lastBeat = 0;
    }

    @Override
    protected void setValueAt(double value, double rate, SlotValue param, double beat, int pos) {
        super.setValueAt(value, rate, param, beat, pos);
    }

    @Override
    protected void setBeatRange(double startBeat, double nextBeat) {
        // The start parameter is read before the base call; the instanceof test passes only when
        // it is non-null, and then its value for the bound clip's event list becomes initialValue.
        var param = getStartParameter();
        super.setBeatRange(startBeat, nextBeat);
        if (param instanceof AutomationParameter) {
            var p = (AutomationParameter)param;
            initialValue = p.getValueFor(getBoundClip().getEventList());
        }
        lastBeat = startBeat;
    }

    public RegularClip getBoundClip() {
        return (RegularClip)super.getClipForSlot();
    }

    public Envelope getEnvelope() {
        return (Envelope) super.getEnvelopeOwner();
    }


    @Override
    protected void onSetStart(double startBeat) {
        super.onSetStart(startBeat);
        // Without a value from setBeatRange, the clip's last segment supplies it; with no segment
        // the method returns and nothing is written.
        if (initialValue == null) {
            var segment = getBoundClip().getLastSegment();
            if (segment == null) {
                return;
            }
            initialValue = segment.getValue();
        }
        // Only a RecordableClip gets a writer; for any other clip no writer is created and no
        // event is written.
        if (!(getBoundClip() instanceof RecordableClip)) {
            return;
        }

        var clip = (RecordableClip)getBoundClip();

        automationDriver = new AutomationWriter(clip, initialValue, true);
        assert Invariants.ensure(automationDriver != null);
        // The first event sits at the quantized start beat and holds initialValue with a HOLD
        // curve.
        currentEvent = getBoundClip().getEventList().createEvent(BeatMath.quantize(startBeat), initialValue.doubleValue(), CurveType.HOLD, 0.0);
        assert Invariants.ensure(currentEvent != null);
        automationDriver.write(currentEvent);
    }

    @Override
    protected void onSetRange(double oldstart, double beat) {
        // Expected only while the launcher is stopped; with no open writer the call just stores
        // the quantized beat in lastBeat.
        assert Invariants.expect(getState() == LaunchState.LAUNCHER_STOP);
        double iBeat = BeatMath.quantize(beat);
        if (automationDriver != null)
        {
            assert Invariants.ensure(currentEvent != null);
            var next = getBoundClip().getEventList().createEvent(iBeat, initialValue.doubleValue(), CurveType.HOLD, 0.0);
            // Each new event carries the same initialValue and is linked to the event written in
            // onSetStart.
            next.linkTo(currentEvent);
            automationDriver.write(next);
        }
        lastBeat = iBeat;
    }

    @Override
    protected void onSetEnd(double beat) {
        // Clearing initialValue makes the next onSetStart take a fresh value unless setBeatRange
        // supplies one first; the writer is finished before being dropped, and the base onSetEnd
        // runs last.
        initialValue = null;
        if (automationDriver != null) {
            automationDriver.finish();
        }
        automationDriver = null;
        lastBeat = BeatMath.quantize(beat);
        super.onSetEnd(beat);
    }

    public double getLastBeat() {
        return lastBeat;
    }

    @Override
    public SlotClip getClipForSlot() {
        return getBoundClip();
    }

    @Override
    public EnvelopeOwner getEnvelopeOwner() {
        return getEnvelope();
    }

    @Override
    public SlotValue getEndValue() {
        return getEndParameter();
    }

    @Override
    public SlotValue getStartValue() {
        return getStartParameter();
    }
}
