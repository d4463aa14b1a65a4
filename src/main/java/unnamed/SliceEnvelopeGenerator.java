/*
 * Produces a piecewise-linear level that cycles through four stages. advance subtracts the elapsed
 * time from two timers, restarts the cycle when cycleTime runs out, calls nextStage when
 * phaseTimer does, and then ramps the level by a constant slope. nextStage makes the level jump
 * and adds the next stage's duration to phaseTimer.
 */
package unnamed;

class SliceEnvelopeGenerator {

    final double depth;
    final double width;
    final double shape;
    final double tilt;
    final double stepRatio;
    final double slope;

    double level = 1.0;
    double phaseTimer = 0.0;
    double cycleTime = 0.0;
    int stage = 0;

    SliceEnvelopeGenerator(SlicedSamplerWaveformView view, double depth, double width, double shape, double tilt, double stepRatio) {
        this.depth = depth;
        this.width = width;
        this.shape = shape;
        this.tilt = tilt;
        // stepRatio is given in semitones and stored as a speed ratio, so 12 doubles the phase
        // speed and -12 halves it.
        this.stepRatio = Math.pow(2.0, stepRatio / 12.0);

        // With depth 0 and shape 0 the slope is -2, and with shape 1 it is flat.
        this.slope = 2.0 * (-depth - 1.0) * (1.0 - shape);
    }

    double advance(double dt) {
        cycleTime -= dt;
        phaseTimer -= dt * stepRatio;

        // After each unit of cycleTime the generator restarts at stage 0 with level 0.5, and
        // because phaseTimer is now 0, stage 0 is entered straight away.
        if (cycleTime < 0.0) {
            stage = 0;
            phaseTimer = 0.0;
            level = 0.5;
            cycleTime = 1.0;
        }

        if (phaseTimer <= 0.0) {
            nextStage();
        }
        level += slope * dt * stepRatio;
        return level;
    }

    // Moves to the next of four stages, jumping the level and scheduling the next transition.
    void nextStage() {
        double delta = 0.0;
        switch (stage) {
            case 0:
                double offset = -depth;
                double startLevel = 0.5 * (1.0 + depth);
                double altLevel = offset * (1.0 - width);
                double midLevel = 0.5 * (2.0 - tilt);
                double blended = startLevel * (1.0 - shape) + shape * midLevel;
                level = altLevel * (1.0 - shape) + blended;
                level = -(1.0 - level);
                delta = +1.0;
                break;
            case 1:
                delta = depth * (1.0 - shape) - shape;
                break;
            case 2:
                delta = +(1.0 - shape);
                break;
            case 3:
                delta = depth * (1.0 - shape) + shape;
                break;
        }
        level += delta;

        // Stage durations are width times tilt for stage 0, (1-width)(1-tilt) for stage 1,
        // width(1-tilt) for stage 2 and (1-width)tilt for stage 3, and masking with 3 wraps back
        // to stage 0.
        double dw = (stage & 1) != 0 ? (1.0 - width) : width;
        double dt = ((stage + 1) & 2) != 0 ? (1.0 - tilt) : tilt;
        phaseTimer += dw * dt;

        stage = (stage + 1) & 3;
    }

}
