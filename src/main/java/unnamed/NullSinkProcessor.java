/*
 * Process task that requires a non-null tempo action at construction but keeps no reference to it,
 * and whose processing does nothing.
 */
package unnamed;

import java.util.Objects;

class NullSinkProcessor extends com.drarovan.ramona.core.ProcessTask {
    NullSinkProcessor(final SetEventTempoAction eventTempoAction) {
        super();
        Objects.requireNonNull(eventTempoAction);
    }

    @Override
    protected void onProcess(final com.drarovan.ramona.core.ProcessContext context) {
    }
}
