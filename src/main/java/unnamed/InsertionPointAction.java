/*
 * Action that inserts the first module of a device result into a module grid, next to the
 * insertion point's reference module. It does this either directly through executeOnDevice or
 * asynchronously with a completion listener. The insertion point's container is cast to ModuleGrid
 * and its reference module to GridModule, so they must have those types. The asynchronous path
 * also tells the grid whether the result's data stream holds a module preset.
 */
package unnamed;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.async.ResultListener;
import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.iface.clipboard.module.ModuleGridInsertionPoint;
import com.drarovan.flt.document.core.master.device.GridModule;
import com.drarovan.flt.document.core.master.device.ModuleGrid;

import java.util.Objects;

class InsertionPointAction extends AsyncAction {
    final ModuleGridInsertionPoint insertionPoint;
    final DeviceResult target;

    InsertionPointAction(DeviceResult target, ActionHost host, ActionSource source, ModuleGridInsertionPoint insertionPoint) {
        this.insertionPoint = insertionPoint;
        Objects.requireNonNull(target);
        this.target = target;
        // The fields are set and the target is null-checked before the superclass constructor
        // runs, so a null target fails before any AsyncAction setup.
        super(host, source);
    }

    @Override
    public boolean isTransient() {
        return true;
    }

    /**
     * Only the first entry of target.modules is inserted, so that collection must not be empty.
     */
    @Override
    protected void executeOnDevice() {
        ((ModuleGrid) this.insertionPoint.getContainer()).insertModule((GridModule) this.insertionPoint.getReferenceModule(), (GridModule) this.target.modules.getFirst());
    }

    protected void executeWithState(CompletionListener listener) {
        ModuleGrid grid = (ModuleGrid) this.insertionPoint.getContainer();
        DataStream stream = this.target.getSource();
        // A missing stream counts as not a preset.
        boolean isPreset = stream != null && stream.getContents() instanceof ModulePreset;
        grid.insertModuleAsync((GridModule) this.insertionPoint.getReferenceModule(), (GridModule) this.target.modules.getFirst(), isPreset, listener);
    }

    @Override
    protected void executeAsync(ResultListener listener) {
        // The listener is cast, so the ResultListener passed in must also be a CompletionListener,
        // or the call throws ClassCastException.
        this.executeWithState((CompletionListener) listener);
    }
}
