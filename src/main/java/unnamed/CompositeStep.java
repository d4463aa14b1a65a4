/*
 * Runs several steps as one. start and finish fan out to each child in array order, and the
 * composite is complete only when every child is. The reported file match folds each child's match
 * with FileMatch.combine, seeded with MATCHES_ALL_FILES_IN_DIRECTORY. Nested composites are
 * replaced by their children at construction, and since each composite was already flattened when
 * it was built, the stored array holds no composites.
 */
package unnamed;

public class CompositeStep extends Step {
    private final Step[] steps;

    private static Step[] flatten(Step[] steps) {
        int count = 0;
        boolean flattened = false;
        // The first pass only sizes the result; for example, [a, Composite(b, c), d] counts 1 + 2
        // + 1 = 4 slots.
        for(int i = 0; i < steps.length; i++) {
            if(steps[i] instanceof CompositeStep) {
                count += ((CompositeStep)steps[i]).steps.length;
                flattened = true;
            }
            else
                count += 1;
        }

        // With no composite among the inputs, the input array itself is kept rather than a copy.
        if(!flattened) {
            return steps;
        }

        Step[] result = new Step[count];
        int offset = 0;
        for(int i = 0; i < steps.length; i++) {
            if(steps[i] instanceof CompositeStep) {
                for(Step x : ((CompositeStep)steps[i]).steps)
                    result[offset++] = x;
            }
            else
                result[offset++] = steps[i];
        }
        return result;
    }

    public CompositeStep(Step... s) {
        // Assertions require a non-null array of at least two non-null steps; with assertions
        // disabled none of this is checked.
        assert StepChecks.check(s != null);
        assert StepChecks.check(s.length > 1);
        assert StepChecks.check(! NullChecks.hasNullElement((Object[])s));
        steps = flatten(s);
    }

    @Override
    public void start() {
        for(int i = 0; i < steps.length; i++) {
            steps[i].start();
        }
    }

    @Override
    protected boolean checkComplete() {
        for(int i = 0; i < steps.length; i++) {
            // Stops at the first incomplete child, so isComplete is not called on the children
            // after it.
            if(! steps[i].isComplete())
                return false;
        }
        return true;
    }

    @Override
    protected FileMatch computeMatch(final FileMatch status) {
        FileMatch reported = FileMatch.MATCHES_ALL_FILES_IN_DIRECTORY;
        for(int i = 0; i < steps.length; i++) {
            reported = FileMatch.combine(reported, steps[i].getMatch());
        }

        return reported;
    }

    @Override
    protected void onFinish() {
        for(int i = 0; i < steps.length; i++) {
            steps[i].finish();
        }
    }

}
