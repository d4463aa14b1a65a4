package unnamed;

import static unnamed.DebugAssert.check;

import com.drarovan.ramona.core.ConversionMode;
import com.drarovan.ramona.core.EventConverter;

/**
 * Turns automation playback callbacks into point events for a transaction, skipping a point that repeats the one sent
 * before it.
 */
public class AutomationPlayer implements PlaybackHandler {
    private final Transaction transaction;

    final AbstractAutomatableParameter parameter;
    private PlaybackState state = PlaybackState.NONE;
    private final EventTracker startTracker = new EventTracker(this);
    private final EventTracker endTracker = new EventTracker(this);
    private AutomationEvent lastPoint;
    private double lastValue;
    private AutomationEvent pendingPoint;
    private double segmentStart;
    private double segmentEnd;
    private EventConverter converter;
    private boolean idle = true;

    /**
     * @param transaction the transaction that will receive the absolute automation events.
     */
    public AutomationPlayer(final Transaction transaction) {
        this.transaction = transaction;
        parameter = transaction.getParameter();
        assert check(parameter != null);
    }

    /**
     * Play a line with the same starting and ending value from to step <code>time</code> to time <code>step + end - point</code>.
     * @param point  the point to play.
     * @param time   the start time step.
     * @param startValue the value to start the segment
     * @param endValue the value to end the segment.
     */
    public void playBeforeStartPoint(final AutomationEvent point, final double time, final double startValue,
                                     final double endValue)
    {
        if (state == PlaybackState.BEFORE_START_POINT && startTracker.matches(point)) {
            sendPoint(point, endValue, true);
        } else {
            flushPending();
            sendPointAt(point, startValue);
            sendPoint(point, endValue, true);
            state = PlaybackState.BEFORE_START_POINT;
            startTracker.track(point);
        }
    }

    public void playCompleteLine(final AutomationEvent start, final AutomationEvent end, final double now) {
        flushPending();
        sendPointAt(start, now);
        sendPointAt(end, now + end.time() - start.time());
        state = PlaybackState.COMPLETE_LINE;
    }

    /**
     * Play a segment of a curve.
     * @param start  the start point of the curve.
     * @param end    the end point of the curve.
     * @param start0 the start time for the segement.
     * @param end0   the end time for the segment.
     * @param now    the current time the segment will be played at.
     */
    public void playSegment(final AutomationEvent start, final AutomationEvent end, final double start0, final double end0,
                            final double now)
    {
        if (canContinueSegment(start, end, start0, end0)) {
            /* Nothing to do ! */
        } else {
            flushPending();
            if (start0 == start.time()) {
                sendPointAt(start, now);
            } else {
                final AutomationEvent startPoint = start.between(end, FixedPoint20.quantize(start0), parameter);
                sendPointAt(startPoint, now);
            }
        }
        if (end0 == end.time()) {
            sendPointAt(end, now + end0 - start0);
            state = PlaybackState.FINISHED_SEGMENT;
        } else {
            final AutomationEvent endPoint = start.between(end, FixedPoint20.quantize(end0), parameter);
            sendPoint(endPoint, now + end0 - start0, true);
            state = PlaybackState.SEGMENT_THAT_CAN_BE_CONTINUED;
            startTracker.track(start);
            segmentStart = start0;
            segmentEnd = end0;
            endTracker.track(end);
        }

    }

    private boolean canContinueSegment(final AutomationEvent start, final AutomationEvent end, final double start0,
                                       final double end0)
    {
        if (state != PlaybackState.SEGMENT_THAT_CAN_BE_CONTINUED) {
            return false;
        }
        if (!startTracker.matches(start) || !endTracker.matches(end)) {
            return false;
        }
        if (start0 <= segmentStart) {
            return false;
        }
        return end0 != segmentEnd;
    }

    /**
     * Play a line with the same starting and ending value from to step <code>time</code> to time <code>step + end - point</code>.
     * @param point the point to play.
     * @param now   the start time step.
     * @param startValue the value to start the segment
     * @param endValue the value to end the segment.
     */
    public void playAfterEndPoint(final AutomationEvent point, final double now, final double startValue, final double endValue) {
        if (state == PlaybackState.AFTER_END_POINT && startTracker.matches(point)) {
            /* the start has already been emitted */
            sendPoint(point, endValue, true);
        } else {
            flushPending();
            sendPointAt(point, startValue);
            sendPoint(point, endValue, true);
            state = PlaybackState.AFTER_END_POINT;
            startTracker.track(point);
        }
    }

    private void flushPending() {
        if (pendingPoint != null) {
            final AutomationEvent point = convertPoint(pendingPoint);
            final boolean override = false;
            transaction.addEvent(point, override);
            pendingPoint = null;
        }
        startTracker.reset();
        endTracker.reset();
        idle = true;
        assert check(idle);
    }

    private void sendPointAt(final AutomationEvent point, final double now) {
        sendPoint(point, now, false);
    }

    private void sendPoint(final AutomationEvent point, final double value0, final boolean end) {
        assert check(idle ? !end : true);
        idle = false;
        final double value1 = FixedPoint20.quantize(value0);
        /* Don't send equivalent values except the last one */
        if (!end && lastPoint == point && lastValue == value1) {
            return;
        }
        final AutomationEvent remappedPoint;
        if (point.needsConversion() != null) {
            remappedPoint = convertPoint(point);
        } else {
            remappedPoint = point;
        }
        remappedPoint.setValue(value1);
        transaction.addEvent(remappedPoint, end);

        /* Only a point that needs conversion is remembered, so that sending it again with the same value is skipped. */
        if (!end && point.needsConversion() != null) {
            lastPoint = point;
            lastValue = value1;
        } else {
            lastPoint = null;
        }
        pendingPoint = end ? remappedPoint : null;
        assert check(lastPoint != null ? lastPoint.needsConversion() != null : true);
    }

    private AutomationEvent convertPoint(final AutomationEvent point) {
        if (converter == null) {
            converter = EventConverter.create();
        }
        return (AutomationEvent) converter.convert(point, ConversionMode.DEFAULT);
    }

    @Override
    public void automationAfterEndPointWillBePlayedBack(final NewEvent point, final double now, final double startValue,
                                                        final double endValue)
    {
        playAfterEndPoint((AutomationEvent)point, now, startValue, endValue);
    }

    @Override
    public void automationSegmentWillBePlayedBack(final NewEvent start, final NewEvent end, final double start0,
                                                  final double end0, final double now)
    {
        playSegment((AutomationEvent)start, (AutomationEvent)end, start0, end0, now);
    }

    @Override
    public void automationWillBePlayedBack(final NewEvent start, final NewEvent end, final double now) {
        playCompleteLine((AutomationEvent)start, (AutomationEvent)end, now);
    }

    @Override
    public void automationBeforeStartPointWillBePlayedBack(final NewEvent point, final double now, final double startValue,
                                                           final double endValue)
    {
        playBeforeStartPoint((AutomationEvent)point, now, startValue, endValue);
    }
}
