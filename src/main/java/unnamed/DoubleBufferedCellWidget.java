/*
 * Singleton descriptor for WindowRefreshable nodes that adds a double-buffer boolean option and
 * routes flag access by integer id. Each untyped entry point, whether it receives a ChildWindow or
 * a MetadataTarget, casts its argument to WindowRefreshable and forwards to one of six typed
 * methods. Those methods switch on the flag id, handle a fixed set of ids on the node's own fields
 * or methods, and send every other id to the matching WidgetDescriptor method. The default
 * instance is the shared WindowRefreshable, while new instances and metadata holders are fresh
 * nodes from createRefreshable.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import java.util.List;

public class DoubleBufferedCellWidget extends WidgetDescriptor {

    /**
     * The only instance, created in the static block; the constructor is private.
     */
    public static final DoubleBufferedCellWidget INSTANCE;

    static {
        INSTANCE = new DoubleBufferedCellWidget();
    }

    private DoubleBufferedCellWidget() {
        super("double_buffered_cell_widget", 2089);
        return;
    }

    @Override
    public void register() {
        registerWith(WidgetDescriptor.DEFAULT_SETTINGS);
    }

    @Override
    protected void collectOptions(final List list) {
        // Parent options are added first and the double-buffer option last, so it follows the
        // inherited options in the list.
        super.collectOptions(list);
        addOption(this.doubleBufferOption(), list);
    }

    @Override
    public void completeRegistration() {
        super.completeRegistration();
    }

    @Override
    public Class getInstanceClass() {
        // Reports WindowRefreshable, which matches what createRefreshable builds and what every
        // forwarding method below casts to.
        return WindowRefreshable.class;
    }

    protected WindowRefreshable createRefreshable() {
        return new WindowRefreshable();
    }

    @Override
    public boolean usesDoubleBuffer() {
        return true;
    }

    public WindowRefreshable getNodeInstance() {
        // Returns the shared WindowRefreshable rather than a new node; getDefaultInstance and
        // getDefaultMetadataHolder both use it.
        return WindowRefreshable.getShared();
    }

    /**
     * Created on demand by doubleBufferOption and then reused; it is static, so it belongs to the
     * class rather than to a descriptor.
     */
    private static BooleanOption doubleBufferFlag = null;

    public BooleanOption doubleBufferOption() {
        // Built on the first call, with the same id that the switches below map to the
        // double-buffer field and methods.
        if (DoubleBufferedCellWidget.doubleBufferFlag == null) {
            DoubleBufferedCellWidget.doubleBufferFlag = new BooleanOption("is_double_buffer_enabled",
                7619, DoubleBufferedCellWidget.INSTANCE, true, 394);
        }
        assert WidgetChecks.check(DoubleBufferedCellWidget.doubleBufferFlag != null);
        return DoubleBufferedCellWidget.doubleBufferFlag;
    }

    /**
     * Assigns the node's boolean fields directly for the ids listed here, without calling any
     * method on the node; applyFlag and writeFlag instead call node methods.
     */
    protected void setFlag(final WindowRefreshable windowRefreshable, final int flagId,
        final boolean value) {
        assert WidgetChecks.check(windowRefreshable != null);
        // The six typed methods all reject id 0 and a null node by assertion only, so with
        // assertions disabled these checks are skipped.
        assert WidgetChecks.check(flagId != 0);
        switch (flagId) {
        case 7619: {
            windowRefreshable.doubleBufferEnabled = value;
            break;
        }
        case 7601: {
            windowRefreshable.flag7601 = value;
            break;
        }
        case 7602: {
            windowRefreshable.flag7602 = value;
            break;
        }
        case 7600: {
            windowRefreshable.flag7600 = value;
            break;
        }
        default:
            // Ids not listed here are passed to the inherited implementation with the same node
            // and value.
            super.setFlagValue(windowRefreshable, flagId, value);
            break;
        }
    }

    /**
     * Reads through the node's getter methods instead of the fields that setFlag assigns; unlisted
     * ids are answered by WidgetDescriptor.getFlagValue.
     */
    public boolean getFlag(final WindowRefreshable windowRefreshable, final int flagId) {
        assert WidgetChecks.check(windowRefreshable != null);
        assert WidgetChecks.check(flagId != 0);
        switch (flagId) {
        case 7619: {
            return windowRefreshable.isDoubleBufferEnabled();
        }
        case 7601: {
            return windowRefreshable.isFlag7601();
        }
        case 7602: {
            return windowRefreshable.isFlag7602();
        }
        case 7600: {
            return windowRefreshable.isFlag7600();
        }
        default:
            return super.getFlagValue(windowRefreshable, flagId);
        }
    }

    /**
     * Handles three ids through the node's apply methods; any other id goes to
     * WidgetDescriptor.applyFlagValue.
     */
    public void applyFlag(final WindowRefreshable windowRefreshable, final int flagId,
        final boolean value) {
        assert WidgetChecks.check(windowRefreshable != null);
        assert WidgetChecks.check(flagId != 0);
        switch (flagId) {
        case 7619: {
            windowRefreshable.applyDoubleBufferEnabled(value);
            // Each listed case returns immediately, so the inherited fallback runs only for ids
            // outside the switch.
            return;
        }
        case 7602: {
            windowRefreshable.applyFlag7602(value);
            return;
        }
        case 7600: {
            windowRefreshable.applyFlag7600(value);
            return;
        }
        default:
            super.applyFlagValue(windowRefreshable, flagId, value);
            break;
        }

        return;
    }

    /**
     * Same id split as setFlag, but it calls the node's write methods rather than assigning
     * fields.
     */
    public void writeFlag(final WindowRefreshable windowRefreshable, final int flagId,
        final boolean value) {
        assert WidgetChecks.check(windowRefreshable != null);
        assert WidgetChecks.check(flagId != 0);
        switch (flagId) {
        case 7619: {
            windowRefreshable.writeDoubleBufferEnabled(value);
            return;
        }
        case 7601: {
            windowRefreshable.writeFlag7601(value);
            return;
        }
        case 7602: {
            windowRefreshable.writeFlag7602(value);
            return;
        }
        case 7600: {
            windowRefreshable.writeFlag7600(value);
            return;
        }
        default:
            super.writeFlagValue(windowRefreshable, flagId, value);
            break;
        }
    }

    /**
     * Adds the observer through the node's add method for that id. unbindListener mirrors this
     * switch, so a removal must use the same id that was used to add.
     */
    public void bindListener(final WindowRefreshable windowRefreshable, final int flagId,
        final FlagObserver observer) {
        assert WidgetChecks.check(windowRefreshable != null);
        assert WidgetChecks.check(flagId != 0);
        switch (flagId) {
        case 7619: {
            windowRefreshable.addDoubleBufferEnabledObserver(observer);
            break;
        }
        case 7601: {
            windowRefreshable.addFlag7601Observer(observer);
            break;
        }
        case 7602: {
            windowRefreshable.addFlag7602Observer(observer);
            break;
        }
        case 7600: {
            windowRefreshable.addFlag7600Observer(observer);
            break;
        }
        default:
            super.bindFlagListener(windowRefreshable, flagId, observer);
            break;
        }
    }

    public void unbindListener(final WindowRefreshable windowRefreshable, final int flagId,
        final FlagObserver observer) {
        assert WidgetChecks.check(windowRefreshable != null);
        assert WidgetChecks.check(flagId != 0);
        switch (flagId) {
        case 7619: {
            windowRefreshable.removeDoubleBufferEnabledObserver(observer);
            break;
        }
        case 7601: {
            windowRefreshable.removeFlag7601Observer(observer);
            break;
        }
        case 7602: {
            windowRefreshable.removeFlag7602Observer(observer);
            break;
        }
        case 7600: {
            windowRefreshable.removeFlag7600Observer(observer);
            break;
        }
        default:
            super.unbindFlagListener(windowRefreshable, flagId, observer);
            break;
        }
    }

    @Override
    public AbstractWidget2 getDefaultInstance() {
        // The default is the shared node, not a fresh one from createInstance.
        return this.getNodeInstance();
    }

    @Override
    protected AbstractWidget2 createInstance() {
        return this.createRefreshable();
    }

    /**
     * These ChildWindow overrides cast to WindowRefreshable, so any other ChildWindow throws
     * ClassCastException. They let callers holding only the base type reach the typed switches.
     */
    @Override
    public void unbindFlagListener(
        final ChildWindow childWindow, final int flagId, final FlagObserver observer) {
        this.unbindListener((WindowRefreshable) childWindow, flagId, observer);
    }

    @Override
    public void bindFlagListener(
        final ChildWindow childWindow, final int flagId, final FlagObserver observer) {
        this.bindListener((WindowRefreshable) childWindow, flagId, observer);
    }

    @Override
    public void writeFlagValue(final ChildWindow childWindow, final int flagId,
        final boolean value) {
        this.writeFlag((WindowRefreshable) childWindow, flagId, value);
    }

    @Override
    public void applyFlagValue(final ChildWindow childWindow, final int flagId,
        final boolean value) {
        this.applyFlag((WindowRefreshable) childWindow, flagId, value);
    }

    @Override
    public boolean getFlagValue(final ChildWindow childWindow,
        final int flagId) {
        return this.getFlag((WindowRefreshable) childWindow, flagId);
    }

    @Override
    protected void setFlagValue(final ChildWindow childWindow,
        final int flagId, final boolean value) {
        this.setFlag((WindowRefreshable) childWindow, flagId, value);
    }

    @Override
    public MetadataHolder getDefaultMetadataHolder() {
        return this.getNodeInstance();
    }

    /**
     * The metadata overrides forward to the same typed methods, so an id reads and writes the same
     * node state through either interface.
     */
    @Override
    public void unbindMetadataListener(final MetadataTarget metadataTarget, final int flagId,
        final FlagObserver observer) {
        this.unbindListener((WindowRefreshable) metadataTarget, flagId, observer);
    }

    @Override
    public void bindMetadataListener(final MetadataTarget metadataTarget, final int flagId,
        final FlagObserver observer) {
        this.bindListener((WindowRefreshable) metadataTarget, flagId, observer);
    }

    @Override
    public void writeMetadataFlag(final MetadataTarget metadataTarget, final int flagId,
        final boolean value) {
        this.writeFlag((WindowRefreshable) metadataTarget, flagId, value);
    }

    @Override
    public void applyMetadataFlag(final MetadataTarget metadataTarget, final int flagId,
        final boolean value) {
        this.applyFlag((WindowRefreshable) metadataTarget, flagId, value);
    }

    @Override
    protected void setMetadataFlag(final MetadataTarget metadataTarget, final int flagId,
        final boolean value) {
        this.setFlag((WindowRefreshable) metadataTarget, flagId, value);
    }

    @Override
    public boolean getMetadataFlag(final MetadataTarget metadataTarget,
        final int flagId) {
        return this.getFlag((WindowRefreshable) metadataTarget, flagId);
    }

    @Override
    protected MetadataHolder createMetadataHolder() {
        // Metadata holders are fresh nodes, like createInstance, not the shared default.
        return this.createRefreshable();
    }
}
