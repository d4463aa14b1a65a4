/*
 * Describes a device widget type: a singleton that declares a device reference and seven boolean
 * flags, and routes all value access for them to a DeviceState. The parameters are created lazily
 * as static singletons and are appended after the MenuType entries in a fixed order. Every get,
 * set, assign, apply and listener call carries a numeric id. The base-typed overloads cast the
 * instance to DeviceState and land on a typed method whose switch handles this type's ids and some
 * others, passing any unmatched id to MenuType. The ids given to the parameter constructors must
 * stay in step with the cases in each switch.
 */
package com.drarovan.flt.widget.core.device;

import java.util.List;

import unnamed.Device;
import unnamed.Invariants;
import unnamed.ObjectReferenceParameter;
import unnamed.BooleanOption;
import unnamed.FileItemParameter;
import unnamed.AbstractNode;
import unnamed.MenuType;
import unnamed.ItemHandle;
import unnamed.SliderBase;
import unnamed.ChildWindow;
import unnamed.ValueListener3;

public class DeviceWidget extends MenuType
{
    /**
     * Built in the static block, and passed as the owner to every parameter created by the getters
     * below.
     */
    public static final DeviceWidget INSTANCE;

    private DeviceWidget()
    {
        super("device_widget", 2542);
    }

    /**
     * Lets subclasses register under their own name and id while reusing the dispatch below. The
     * parameter getters still pass DeviceWidget.INSTANCE as the owner and share their static
     * fields, whichever subclass calls them.
     */
    protected DeviceWidget(
        final String name,
        final int id)
    {
        super(name, id);
    }

    @Override
    public void addParameters()
    {
        // Fills the inherited parameterList through the collectParameters chain, which a subclass
        // can extend by overriding collectParameters and calling super first.
        collectParameters(parameterList);
    }

    @Override
    protected void collectParameters(
        final List list)
    {
        // Registration order: superclass entries, then the device reference, then the seven flags
        // as listed. A subclass that calls super.collectParameters gets all of these ahead of its
        // own entries.
        super.collectParameters(list);
        registerParameter(getDevice(), list);
        registerParameter(getIsSelected(), list);
        registerParameter(getIsCursor(), list);
        registerParameter(getIsDeviceEnabled(), list);
        registerParameter(getIsDeviceActive(), list);
        registerParameter(getIsBeingHotSwapped(), list);
        registerParameter(getDeviceSelectionHasFocus(), list);
        registerParameter(getIsDeviceLicensed(), list);
    }

    @Override
    public void resetState()
    {
        super.resetState();
    }

    @Override
    public Class getWidgetClass()
    {
        return DeviceState.class;
    }

    /**
     * Returns true unconditionally, so this type starts enabled, as does any subclass that does
     * not override this method.
     */
    @Override
    public boolean isEnabledByDefault()
    {
        return true;
    }

    @Override
    public String getPathPrefix()
    {
        return "core/device";
    }

    public FileItemParameter getDevice()
    {
        // Created once and cached in a static field, so every caller, including subclasses, shares
        // one parameter object. Id 8728 is the case handled by setObjectValue and getObjectValue
        // for the device reference.
        if (deviceParameter == null)
        {
            deviceParameter =
                new ObjectReferenceParameter(
                    "device",
                    8728,
                    INSTANCE,
                    "float_core.device",
                    "device",
                    false,
                    257);
        }
        assert Invariants.check(deviceParameter != null);
        return deviceParameter;
    }

    public BooleanOption getIsSelected()
    {
        // Id 8729 ties this flag to the matching case in the assign, get, set, apply and listener
        // switches; the default passed here is false.
        if (selectedParameter == null)
        {
            selectedParameter =
                new BooleanOption(
                    "is_selected",
                    8729,
                    INSTANCE,
                    false,
                    394);
        }
        assert Invariants.check(selectedParameter != null);
        return selectedParameter;
    }

    public BooleanOption getIsCursor()
    {
        if (cursorParameter == null)
        {
            cursorParameter =
                new BooleanOption(
                    "is_cursor",
                    8730,
                    INSTANCE,
                    false,
                    394);
        }
        assert Invariants.check(cursorParameter != null);
        return cursorParameter;
    }

    public BooleanOption getIsDeviceEnabled()
    {
        if (enabledParameter == null)
        {
            // This flag, along with the active and licensed flags, is created with a default of
            // true; selected, cursor, hot-swap and focus are created with false.
            enabledParameter =
                new BooleanOption(
                    "is_device_enabled",
                    8731,
                    INSTANCE,
                    true,
                    394);
        }
        assert Invariants.check(enabledParameter != null);
        return enabledParameter;
    }

    public BooleanOption getIsDeviceActive()
    {
        if (activeParameter == null)
        {
            activeParameter =
                new BooleanOption(
                    "is_device_active",
                    8732,
                    INSTANCE,
                    true,
                    394);
        }
        assert Invariants.check(activeParameter != null);
        return activeParameter;
    }

    public BooleanOption getIsBeingHotSwapped()
    {
        if (hotSwapParameter == null)
        {
            hotSwapParameter =
                new BooleanOption(
                    "is_being_hot_swapped",
                    8733,
                    INSTANCE,
                    false,
                    394);
        }
        assert Invariants.check(hotSwapParameter != null);
        return hotSwapParameter;
    }

    public BooleanOption getDeviceSelectionHasFocus()
    {
        if (focusParameter == null)
        {
            focusParameter =
                new BooleanOption(
                    "device_selection_has_focus",
                    8734,
                    INSTANCE,
                    false,
                    394);
        }
        assert Invariants.check(focusParameter != null);
        return focusParameter;
    }

    public BooleanOption getIsDeviceLicensed()
    {
        if (licensedParameter == null)
        {
            // Its id, 14000, lies outside the consecutive 8728 to 8734 run used by the other
            // parameters, so each switch needs a separate case for it.
            licensedParameter =
                new BooleanOption(
                    "is_device_licensed",
                    14000,
                    INSTANCE,
                    true,
                    394);
        }
        assert Invariants.check(licensedParameter != null);
        return licensedParameter;
    }

    /**
     * Writes DeviceState fields directly instead of calling its setters, unlike setBooleanValue.
     * It handles only the seven ids declared in this class. Any other id, including the flag ids
     * such as 7600 that getBooleanValue reads, goes to the superclass.
     */
    protected void assignBooleanValue(
        final DeviceState state,
        final int id,
        final boolean value)
    {
        // These asserts run only when assertions are enabled. Without them, a null state that
        // reaches a case here throws NullPointerException on the field access, and id 0 falls
        // through to the superclass.
        assert Invariants.check(state != null);
        assert Invariants.check(id != 0);
        switch (id)
        {
        case 8729:
            state.selected = value;
            break;

        case 8730:
            state.cursor = value;
            break;

        case 8731:
            state.deviceEnabled = value;
            break;

        case 8732:
            state.deviceActive = value;
            break;

        case 8733:
            state.beingHotSwapped = value;
            break;

        case 8734:
            state.deviceSelectionHasFocus = value;
            break;

        case 14000:
            state.deviceLicensed = value;
            break;

        default:
            super.assignBooleanValue(state, id, value);
            break;
        }
    }

    public boolean getBooleanValue(
        final DeviceState state,
        final int id)
    {
        assert Invariants.check(state != null);
        assert Invariants.check(id != 0);
        // Covers thirteen ids. The first six (7600, 7601, 7602, 7624, 7697, 7698) have no
        // parameter declared in this class and are read through DeviceState getters; the other
        // seven are this type's own flags. For example, id 8731 returns isDeviceEnabled(), while
        // an id such as 9000 matches no case and is answered by MenuType.
        switch (id)
        {
        case 7600:
            return state.isFlag7600();

        case 7601:
            return state.isFlag7601();

        case 7602:
            return state.isFlag7602();

        case 7624:
            return state.isFlag7624();

        case 7697:
            return state.isFlag7697();

        case 7698:
            return state.isFlag7698();

        case 8729:
            return state.isSelected();

        case 8730:
            return state.isCursor();

        case 8731:
            return state.isDeviceEnabled();

        case 8732:
            return state.isDeviceActive();

        case 8733:
            return state.isBeingHotSwapped();

        case 8734:
            return state.getDeviceSelectionHasFocus();

        case 14000:
            return state.isDeviceLicensed();
        }
        return super.getBooleanValue(state, id);
    }

    public void setBooleanValue(
        final DeviceState state,
        final int id,
        final boolean value)
    {
        assert Invariants.check(state != null);
        assert Invariants.check(id != 0);
        // Uses DeviceState setters rather than the fields. Id 7601 is read and listened to
        // elsewhere in this class but has no case here, so a call to set it is passed on to the
        // superclass.
        switch (id)
        {
        case 7600:
            state.setFlag7600(value);
            break;

        case 7602:
            state.setFlag7602(value);
            break;

        case 7624:
            state.setFlag7624(value);
            break;

        case 7697:
            state.setFlag7697(value);
            break;

        case 7698:
            state.setFlag7698(value);
            break;

        case 8729:
            state.setSelected(value);
            break;

        case 8730:
            state.setCursor(value);
            break;

        case 8731:
            state.setDeviceEnabled(value);
            break;

        case 8732:
            state.setDeviceActive(value);
            break;

        case 8733:
            state.setBeingHotSwapped(value);
            break;

        case 8734:
            state.setDeviceSelectionHasFocus(value);
            break;

        case 14000:
            state.setDeviceLicensed(value);
            break;

        default:
            super.setBooleanValue(state, id, value);
            break;
        }
    }

    public void applyBooleanValue(
        final DeviceState state,
        final int id,
        final boolean value)
    {
        assert Invariants.check(state != null);
        assert Invariants.check(id != 0);
        // Only this type's seven ids have apply cases here. The other flag ids that
        // getBooleanValue reads, such as 7600, all fall to the superclass's applyBooleanValue.
        switch (id)
        {
        case 8729:
            state.applySelected(value);
            break;

        case 8730:
            state.applyCursor(value);
            break;

        case 8731:
            state.applyDeviceEnabled(value);
            break;

        case 8732:
            state.applyDeviceActive(value);
            break;

        case 8733:
            state.applyBeingHotSwapped(value);
            break;

        case 8734:
            state.applyDeviceSelectionHasFocus(value);
            break;

        case 14000:
            state.applyDeviceLicensed(value);
            break;

        default:
            super.applyBooleanValue(state, id, value);
            break;
        }
    }

    public void addListener(
        final DeviceState state,
        final int id,
        final ValueListener3 listener)
    {
        assert Invariants.check(state != null);
        assert Invariants.check(id != 0);
        // Registers on the same thirteen ids that getBooleanValue reads, so any flag readable here
        // can also be observed. removeListener below mirrors this switch case for case.
        switch (id)
        {
        case 7600:
            state.addFlag7600Listener(listener);
            break;

        case 7601:
            state.addFlag7601Listener(listener);
            break;

        case 7602:
            state.addFlag7602Listener(listener);
            break;

        case 7624:
            state.addFlag7624Listener(listener);
            break;

        case 7697:
            state.addFlag7697Listener(listener);
            break;

        case 7698:
            state.addFlag7698Listener(listener);
            break;

        case 8729:
            state.addSelectedListener(listener);
            break;

        case 8730:
            state.addCursorListener(listener);
            break;

        case 8731:
            state.addDeviceEnabledListener(listener);
            break;

        case 8732:
            state.addDeviceActiveListener(listener);
            break;

        case 8733:
            state.addBeingHotSwappedListener(listener);
            break;

        case 8734:
            state.addDeviceSelectionHasFocusListener(listener);
            break;

        case 14000:
            state.addDeviceLicensedListener(listener);
            break;

        default:
            super.addListener(state, id, listener);
            break;
        }
    }

    public void removeListener(
        final DeviceState state,
        final int id,
        final ValueListener3 listener)
    {
        assert Invariants.check(state != null);
        assert Invariants.check(id != 0);
        // Must list the same ids as addListener. If an id were handled there but not here, removal
        // would go to the superclass and the listener would stay on the DeviceState.
        switch (id)
        {
        case 7600:
            state.removeFlag7600Listener(listener);
            break;

        case 7601:
            state.removeFlag7601Listener(listener);
            break;

        case 7602:
            state.removeFlag7602Listener(listener);
            break;

        case 7624:
            state.removeFlag7624Listener(listener);
            break;

        case 7697:
            state.removeFlag7697Listener(listener);
            break;

        case 7698:
            state.removeFlag7698Listener(listener);
            break;

        case 8729:
            state.removeSelectedListener(listener);
            break;

        case 8730:
            state.removeCursorListener(listener);
            break;

        case 8731:
            state.removeDeviceEnabledListener(listener);
            break;

        case 8732:
            state.removeDeviceActiveListener(listener);
            break;

        case 8733:
            state.removeBeingHotSwappedListener(listener);
            break;

        case 8734:
            state.removeDeviceSelectionHasFocusListener(listener);
            break;

        case 14000:
            state.removeDeviceLicensedListener(listener);
            break;

        default:
            super.removeListener(state, id, listener);
            break;
        }
    }

    protected void setObjectValue(
        final DeviceState state,
        final int id,
        final com.drarovan.ramona.core.MetadataHolder value)
    {
        assert Invariants.check(state != null);
        assert Invariants.check(id != 0);
        switch (id)
        {
        case 8728:
            // The cast throws ClassCastException for any holder that is not a Device; a null value
            // passes the cast and sets the reference to null.
            state.device = (Device)value;
            break;

        default:
            super.setObjectValue(state, id, value);
            break;
        }
    }

    public com.drarovan.ramona.core.MetadataHolder getObjectValue(
        final DeviceState state,
        final int id)
    {
        assert Invariants.check(state != null);
        assert Invariants.check(id != 0);
        switch (id)
        {
        // Cases 7598, 7605 and 7661 read objects whose parameters are not declared in this class;
        // only 8728 is this type's device reference.
        case 7598:
            return state.getObject7598();

        case 7605:
            return state.getObject7605();

        case 7661:
            return state.getObject7661();

        case 8728:
            return ((com.drarovan.ramona.core.MetadataHolder) (state.getDevice()));
        }
        // The explicit SliderBase cast selects the superclass's SliderBase overload of
        // getObjectValue. A super call is not dispatched virtually, so the call itself does not
        // come back to this class's SliderBase override and loop.
        return super.getObjectValue((SliderBase)state, id);
    }

    // Overloads for the base types cast to DeviceState and delegate.
    @Override
    public void removeListener(
        final AbstractNode instance,
        final int id,
        final ValueListener3 listener)
    {
        // Each bridge below only casts and delegates. An instance that is not a DeviceState throws
        // ClassCastException before any switch runs.
        removeListener((DeviceState)instance, id, listener);
    }

    @Override
    public void addListener(
        final AbstractNode instance,
        final int id,
        final ValueListener3 listener)
    {
        addListener((DeviceState)instance, id, listener);
    }

    @Override
    public void applyBooleanValue(
        final AbstractNode instance,
        final int id,
        final boolean value)
    {
        applyBooleanValue((DeviceState)instance, id, value);
    }

    @Override
    public void setBooleanValue(
        final AbstractNode instance,
        final int id,
        final boolean value)
    {
        setBooleanValue((DeviceState)instance, id, value);
    }

    @Override
    public boolean getBooleanValue(
        final AbstractNode instance,
        final int id)
    {
        // The AbstractNode, ItemHandle, ChildWindow and MetadataTarget families each override the
        // same six boolean and listener operations, so a call typed as any of these base types
        // reaches the same DeviceState switches.
        return getBooleanValue((DeviceState)instance, id);
    }

    @Override
    protected void assignBooleanValue(
        final AbstractNode instance,
        final int id,
        final boolean value)
    {
        assignBooleanValue((DeviceState)instance, id, value);
    }

    @Override
    public void removeListener(
        final ItemHandle instance,
        final int id,
        final ValueListener3 listener)
    {
        removeListener((DeviceState)instance, id, listener);
    }

    @Override
    public void addListener(
        final ItemHandle instance,
        final int id,
        final ValueListener3 listener)
    {
        addListener((DeviceState)instance, id, listener);
    }

    @Override
    public void applyBooleanValue(
        final ItemHandle instance,
        final int id,
        final boolean value)
    {
        applyBooleanValue((DeviceState)instance, id, value);
    }

    @Override
    public void setBooleanValue(
        final ItemHandle instance,
        final int id,
        final boolean value)
    {
        setBooleanValue((DeviceState)instance, id, value);
    }

    @Override
    public boolean getBooleanValue(
        final ItemHandle instance,
        final int id)
    {
        return getBooleanValue((DeviceState)instance, id);
    }

    @Override
    protected void assignBooleanValue(
        final ItemHandle instance,
        final int id,
        final boolean value)
    {
        assignBooleanValue((DeviceState)instance, id, value);
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder getObjectValue(
        final SliderBase instance,
        final int id)
    {
        // Overriding the SliderBase entry point means callers that hold the state as a SliderBase
        // still reach the DeviceState switch above, which handles the device id before deferring.
        return getObjectValue((DeviceState)instance, id);
    }

    @Override
    protected void setObjectValue(
        final SliderBase instance,
        final int id,
        final com.drarovan.ramona.core.MetadataHolder value)
    {
        setObjectValue((DeviceState)instance, id, value);
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder getObjectValue(
        final ChildWindow instance,
        final int id)
    {
        return getObjectValue((DeviceState)instance, id);
    }

    @Override
    protected void setObjectValue(
        final ChildWindow instance,
        final int id,
        final com.drarovan.ramona.core.MetadataHolder value)
    {
        setObjectValue((DeviceState)instance, id, value);
    }

    @Override
    public void removeListener(
        final ChildWindow instance,
        final int id,
        final ValueListener3 listener)
    {
        removeListener((DeviceState)instance, id, listener);
    }

    @Override
    public void addListener(
        final ChildWindow instance,
        final int id,
        final ValueListener3 listener)
    {
        addListener((DeviceState)instance, id, listener);
    }

    @Override
    public void applyBooleanValue(
        final ChildWindow instance,
        final int id,
        final boolean value)
    {
        applyBooleanValue((DeviceState)instance, id, value);
    }

    @Override
    public void setBooleanValue(
        final ChildWindow instance,
        final int id,
        final boolean value)
    {
        setBooleanValue((DeviceState)instance, id, value);
    }

    @Override
    public boolean getBooleanValue(
        final ChildWindow instance,
        final int id)
    {
        return getBooleanValue((DeviceState)instance, id);
    }

    @Override
    protected void assignBooleanValue(
        final ChildWindow instance,
        final int id,
        final boolean value)
    {
        assignBooleanValue((DeviceState)instance, id, value);
    }

    @Override
    protected void setObjectValue(
        final com.drarovan.ramona.core.MetadataTarget instance,
        final int id,
        final com.drarovan.ramona.core.MetadataHolder value)
    {
        // The MetadataTarget bridges are the widest entry points here. They make the same
        // DeviceState assumption, so any MetadataTarget given to this type must be a DeviceState.
        setObjectValue((DeviceState)instance, id, value);
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder getObjectValue(
        final com.drarovan.ramona.core.MetadataTarget instance,
        final int id)
    {
        return getObjectValue((DeviceState)instance, id);
    }

    @Override
    public void removeListener(
        final com.drarovan.ramona.core.MetadataTarget instance,
        final int id,
        final ValueListener3 listener)
    {
        removeListener((DeviceState)instance, id, listener);
    }

    @Override
    public void addListener(
        final com.drarovan.ramona.core.MetadataTarget instance,
        final int id,
        final ValueListener3 listener)
    {
        addListener((DeviceState)instance, id, listener);
    }

    @Override
    public void applyBooleanValue(
        final com.drarovan.ramona.core.MetadataTarget instance,
        final int id,
        final boolean value)
    {
        applyBooleanValue((DeviceState)instance, id, value);
    }

    @Override
    public void setBooleanValue(
        final com.drarovan.ramona.core.MetadataTarget instance,
        final int id,
        final boolean value)
    {
        setBooleanValue((DeviceState)instance, id, value);
    }

    @Override
    protected void assignBooleanValue(
        final com.drarovan.ramona.core.MetadataTarget instance,
        final int id,
        final boolean value)
    {
        assignBooleanValue((DeviceState)instance, id, value);
    }

    @Override
    public boolean getBooleanValue(
        final com.drarovan.ramona.core.MetadataTarget instance,
        final int id)
    {
        return getBooleanValue((DeviceState)instance, id);
    }

    static
    {
        // INSTANCE is assigned first, so it is set before any later static code in this class
        // runs. The parameter fields are then explicitly set to null, and each getter fills its
        // field on its first call.
        INSTANCE = new DeviceWidget();
        deviceParameter = null;
        selectedParameter = null;
        cursorParameter = null;
        enabledParameter = null;
        activeParameter = null;
        hotSwapParameter = null;
        focusParameter = null;
        licensedParameter = null;
    }

    /**
     * Declared without initializers, so these lines do not overwrite anything set in the static
     * block above. Each field stays null until its getter is first called, and then holds that one
     * object for all callers.
     */
    private static FileItemParameter deviceParameter;
    private static BooleanOption selectedParameter;
    private static BooleanOption cursorParameter;
    private static BooleanOption enabledParameter;
    private static BooleanOption activeParameter;
    private static BooleanOption hotSwapParameter;
    private static BooleanOption focusParameter;
    private static BooleanOption licensedParameter;

}
