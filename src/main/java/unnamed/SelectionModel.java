/*
 * Builds a selection model in a fixed order: base selection init, then setUpSelection, then
 * completeInit, then an invariant check that runs only with assertions enabled. The constructor is
 * protected and does no setup, so instances come from create.
 */
package unnamed;

import com.drarovan.flt.document.core.master.monitoringAspectFactory;

public class SelectionModel extends AbstractSelectionModel implements Selectable {
    static final boolean assertionsDisabled = !SelectionModel.class.desiredAssertionStatus();

    public static SelectionModel create() {SelectionModel model = new SelectionModel();
        model.init();
        model.completeInit();
        if (!assertionsDisabled && !monitoringAspectFactory.check(model.checkInvariants())) {
            throw new AssertionError();
        } else {
            return model;
        }
    }

    protected SelectionModel() {}

    protected final void init() {super.initSelectionModel();
        this.setUpSelection();
    }
}
