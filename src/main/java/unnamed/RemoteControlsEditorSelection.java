/*
 * Describes a selection module through one shared descriptor instance reached via INSTANCE. It
 * reports itself as selectable but not persistent. It marks both its settings and its cursor
 * parameter with not_engine. It supplies SelectionElement objects in two ways:
 * createEngineComponent uses the constructor through createElement, while getEngineSelection goes
 * through SelectionElement.create. The cursor parameter is built on the first request and reused
 * afterwards.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.flt.document.core.master.device.CursorDerivationOperator;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

public class RemoteControlsEditorSelection extends ModuleDescriptor {
    static final boolean assertionsDisabled;
    public static final RemoteControlsEditorSelection INSTANCE = new RemoteControlsEditorSelection();
    /**
     * Null until the first getCursorParameter call builds it; later calls return that same object.
     */
    private static FileItemParameter cursorDescriptor = null;

    static {
        assertionsDisabled = !RemoteControlsEditorSelection.class.desiredAssertionStatus();
    }

    private RemoteControlsEditorSelection() {
        super("remote_controls_editor_selection", 1960);
    }

    @Override
    public void initSettings() {
        setFlags(ModuleDescriptor.DEFAULT_FLAGS);
    }

    @Override
    protected void addSettings(List list) {
        super.addSettings(list);
        // Added after the inherited settings, matching the not_engine attribute put on the cursor
        // parameter.
        putSetting("not_engine", Boolean.TRUE);
    }

    @Override
    public void resetState() {
        super.resetState();
    }

    @Override
    public Class getElementClass() {
        return SelectionElement.class;
    }

    protected SelectionElement createElement() {
        return new SelectionElement();
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    public SelectionElement getSelectionInstance() {
        return SelectionElement.create();
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public String getIdentifier() {
        return "selection";
    }

    @Override
    public FileItemParameter getCursorParameter() {
        if (cursorDescriptor == null) {
            cursorDescriptor = new FileItemParameter(
                "cursor", 602,
                INSTANCE, CursorDerivationOperator.INSTANCE, ReferenceStrength.SHARED, "cursor", true,
                391);
            cursorDescriptor.setAttribute("not_engine", Boolean.TRUE);
        }
        // With assertions enabled, Checks.check must confirm that the descriptor exists, otherwise
        // AssertionError is thrown.
        if (assertionsDisabled || Checks.check(cursorDescriptor != null)) {
            return cursorDescriptor;
        }
        throw new AssertionError();
    }

    @Override
    public MetadataHolder getEngineSelection() {
        // Delegates to getSelectionInstance, so the engine selection comes from
        // SelectionElement.create and not from createElement.
        return getSelectionInstance();
    }

    @Override
    protected MetadataHolder createEngineComponent() {
        return createElement();
    }
}
