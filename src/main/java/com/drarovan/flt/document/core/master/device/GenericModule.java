/*
 * Describes the data, actions and events of GenericDevice objects and routes generic, id-keyed
 * access to them. Descriptor objects live in static fields: each getter creates its descriptor on
 * first call with INSTANCE as owner, and initialize(List) calls every getter so all of them exist
 * and reach the inherited initialize overload. Each descriptor carries a numeric id, and the
 * dispatch methods switch on that same id to call the matching field, getter, setter, list or
 * listener method on a GenericDevice. Any id a switch doesn't name goes to the ModuleBase
 * implementation through super. The overrides at the end accept a LookupContext or a
 * MetadataTarget, cast it to GenericDevice and forward to those dispatch methods.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.List;
import java.util.Map;

import com.drarovan.flt.document.core.master.AnalysisFftFallSpeedType;
import com.drarovan.flt.document.core.master.AnalysisFftOrderType;
import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.flt.document.core.master.FftOrderType;
import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.type.BooleanType;
import com.drarovan.ramona.type.IntegerType;
import com.drarovan.ramona.type.LongType;
import com.drarovan.ramona.type.StringType;
import com.drarovan.ramona.type.VoidType;

import unnamed.ChildListener;
import unnamed.ActionParameter;
import unnamed.ObjectItemParameter;
import unnamed.ContentReference;
import unnamed.DeviceEditorSettingsType;
import unnamed.ErrorMessageParam;
import unnamed.ModuleBase;
import unnamed.InvokedEventProperty;
import unnamed.ItemReference;
import unnamed.LookupContext;
import unnamed.ParameterScale;
import unnamed.NamedItem;
import unnamed.ControlOwner;
import unnamed.ReferenceTarget;
import unnamed.InvocationHandlerA;
import unnamed.InvocationHandlerB;
import unnamed.OwnedItem;
import unnamed.SubReference;
import unnamed.ConnectionLookup;
import unnamed.ComponentRef;
import unnamed.ReferenceStrength;
import unnamed.EnumParameter;
import unnamed.IntParameter;
import unnamed.ObjectListParameter;
import unnamed.FileItemParameter;
import unnamed.PanelType;
import unnamed.AudioPortConfig;
import unnamed.SharedResourceType;
import unnamed.EnumReference;
import unnamed.ValueHolder;
import unnamed.ValueListener3;

/**
 * Module for GenericDevice objects, used as a singleton through INSTANCE. The private constructor
 * is called only from the static block. The protected one lets a subclass register under its own
 * name and id. The descriptor fields are static, so a subclass instance shares them, and the
 * getters pass INSTANCE, not the subclass instance, as their owner.
 */
public class GenericModule extends ModuleBase {
    /**
     * Owner handed to every descriptor constructor in the getters below. It is assigned first in
     * the static block.
     */
    public static final GenericModule INSTANCE;
    /**
     * Descriptor caches, null until the matching getter first runs. Code should reach them through
     * the getters, because reading a field directly can see null.
     */
    private static ObjectListParameter childComponents;
    private static ObjectListParameter panels;
    private static ObjectListParameter proxyInPorts;
    private static ObjectListParameter proxyOutPorts;
    private static FileItemParameter deviceEditorDisplaySettings;
    private static ObjectListParameter sharedResources;
    private static EnumParameter fftOrder;
    private static EnumParameter analysisFftOrder;
    private static EnumParameter analysisFftFallSpeed;
    private static FileItemParameter contextMenuPanel;
    private static FileItemParameter inspectorPanel;
    private static IntParameter deviceRevision;
    private static ActionParameter createAndAddChildComponent;
    private static ActionParameter createDefaultControlAtomsForSelectedComponents;
    private static ActionParameter moveSelectedComponentsOnDesktop;
    private static ActionParameter connectComponents;
    private static InvokedEventProperty connectionsChanged;
    private static ActionParameter wakeUp;
    private static InvokedEventProperty doWakeUp;
    private static ActionParameter addNewPanel;
    private static ActionParameter deletePanel;
    private static ActionParameter duplicatePanel;
    private static ActionParameter addProxyAudioPort;
    private static ActionParameter addProxyNotePort;

    static {
        // Static initialization runs in textual order, so INSTANCE is built before the null
        // assignments below. Those assignments therefore leave every descriptor unset whatever the
        // constructor did, and the getters create the descriptors on demand afterward.
        INSTANCE = new GenericModule();
        GenericModule.childComponents = null;
        GenericModule.panels = null;
        GenericModule.proxyInPorts = null;
        GenericModule.proxyOutPorts = null;
        GenericModule.deviceEditorDisplaySettings = null;
        GenericModule.sharedResources = null;
        GenericModule.fftOrder = null;
        GenericModule.analysisFftOrder = null;
        GenericModule.analysisFftFallSpeed = null;
        GenericModule.contextMenuPanel = null;
        GenericModule.inspectorPanel = null;
        GenericModule.deviceRevision = null;
        GenericModule.createAndAddChildComponent = null;
        GenericModule.createDefaultControlAtomsForSelectedComponents = null;
        GenericModule.moveSelectedComponentsOnDesktop = null;
        GenericModule.connectComponents = null;
        GenericModule.connectionsChanged = null;
        GenericModule.wakeUp = null;
        GenericModule.doWakeUp = null;
        GenericModule.addNewPanel = null;
        GenericModule.deletePanel = null;
        GenericModule.duplicatePanel = null;
        GenericModule.addProxyAudioPort = null;
        GenericModule.addProxyNotePort = null;
    }

    /**
     * Registers the module under "generic_module" with id 72.
     */
    private GenericModule() {
        super("generic_module", 72);
    }

    /**
     * Lets a subclass pass its own name and id to ModuleBase while sharing the static descriptors
     * defined here.
     */
    protected GenericModule(final String name, final int id) {
        super(name, id);
    }

    /**
     * Delegates to an initialize overload, passing ModuleBase.ROOT as its argument.
     */
    @Override
    public void initialize() {
        this.initialize(ModuleBase.ROOT);
    }

    /**
     * Base initialization runs first. Then each descriptor getter is called, and its result is
     * passed with the same list to the inherited initialize(descriptor, list) overload. These
     * getter calls are what create the descriptors, since the static block leaves them null. A
     * descriptor added to this class is not initialized through this path unless it also gets a
     * line here.
     */
    @Override
    protected void initialize(final List list) {
        super.initialize(list);
        this.initialize(this.getChildComponents(), list);
        this.initialize(this.getPanels(), list);
        this.initialize(this.getProxyInPorts(), list);
        this.initialize(this.getProxyOutPorts(), list);
        this.initialize(this.getDeviceEditorDisplaySettings(), list);
        this.initialize(this.getSharedResources(), list);
        this.initialize(this.getFftOrder(), list);
        this.initialize(this.getAnalysisFftOrder(), list);
        this.initialize(this.getAnalysisFftFallSpeed(), list);
        this.initialize(this.getContextMenuPanel(), list);
        this.initialize(this.getInspectorPanel(), list);
        this.initialize(this.getDeviceRevision(), list);
        this.initialize(this.getCreateAndAddChildComponent(), list);
        this.initialize(this.getCreateDefaultControlAtomsForSelectedComponents(), list);
        this.initialize(this.getMoveSelectedComponentsOnDesktop(), list);
        this.initialize(this.getConnectComponents(), list);
        this.initialize(this.getConnectionsChanged(), list);
        this.initialize(this.getWakeUp(), list);
        this.initialize(this.getDoWakeUp(), list);
        this.initialize(this.getAddNewPanel(), list);
        this.initialize(this.getDeletePanel(), list);
        this.initialize(this.getDuplicatePanel(), list);
        this.initialize(this.getAddProxyAudioPort(), list);
        this.initialize(this.getAddProxyNotePort(), list);
    }

    /**
     * Adds nothing to the base reset. The static descriptors are private to this class, so base
     * code can't clear them, and they persist across resets.
     */
    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Every dispatch method below casts its target to GenericDevice, so objects routed through
     * this module must be instances of the class returned here. Any other class fails with
     * ClassCastException.
     */
    @Override
    public Class getModuleClass() {
        return GenericDevice.class;
    }

    @Override
    public String getDeviceTypeName() {
        return "device";
    }

    /**
     * Builds a strong list descriptor whose items are typed by ModuleBase.ROOT, with item name
     * "child_component". Its id, 173, is the key that setDeviceList, getDeviceList,
     * insertDeviceItem and the other list dispatchers switch on. The first call builds the
     * descriptor, and later calls return the same object.
     */
    public ObjectListParameter getChildComponents() {
        if (GenericModule.childComponents == null) {
            GenericModule.childComponents = new ObjectListParameter("child_components", 173, INSTANCE, ModuleBase.ROOT, ReferenceStrength.STRONG, "child_component", 0, null, 392);
        }
        // Checks.check is evaluated only when assertions are enabled. With assertions off, the
        // getter relies on the branch above alone.
        assert Checks.check(GenericModule.childComponents != null);
        return GenericModule.childComponents;
    }

    /**
     * Panel list typed by PanelType, strong, under id 6213. The not_engine flag is set right after
     * construction inside the null branch, so it is applied exactly once, when the descriptor is
     * first created.
     */
    public ObjectListParameter getPanels() {
        if (GenericModule.panels == null) {
            GenericModule.panels = new ObjectListParameter("panels", 6213, INSTANCE, PanelType.INSTANCE, ReferenceStrength.STRONG, "panel", 0, null, 392);
            GenericModule.panels.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.panels != null);
        return GenericModule.panels;
    }

    /**
     * Strong list of ProxyInType items under id 177. The list dispatchers map this id to the
     * device's proxyInPorts field and methods.
     */
    public ObjectListParameter getProxyInPorts() {
        if (GenericModule.proxyInPorts == null) {
            GenericModule.proxyInPorts = new ObjectListParameter("proxy_in_ports", 177, INSTANCE, ProxyInType.INSTANCE, ReferenceStrength.STRONG, "proxy_in_port", 0, null, 392);
        }
        assert Checks.check(GenericModule.proxyInPorts != null);
        return GenericModule.proxyInPorts;
    }

    /**
     * Strong list of ProxyOutType items under id 178. It mirrors the in-port list above, with only
     * the item type, name and id changed.
     */
    public ObjectListParameter getProxyOutPorts() {
        if (GenericModule.proxyOutPorts == null) {
            GenericModule.proxyOutPorts = new ObjectListParameter("proxy_out_ports", 178, INSTANCE, ProxyOutType.INSTANCE, ReferenceStrength.STRONG, "proxy_out_port", 0, null, 392);
        }
        assert Checks.check(GenericModule.proxyOutPorts != null);
        return GenericModule.proxyOutPorts;
    }

    /**
     * Built as an ObjectItemParameter typed by DeviceEditorSettingsType under id 181. That id is
     * answered by getDeviceReference, findDeviceObject and getDeviceMap, but not by the store, set
     * or change reference dispatchers.
     */
    public FileItemParameter getDeviceEditorDisplaySettings() {
        if (GenericModule.deviceEditorDisplaySettings == null) {
            GenericModule.deviceEditorDisplaySettings = new ObjectItemParameter("device_editor_display_settings", 181, INSTANCE, DeviceEditorSettingsType.INSTANCE, "device_editor_display_settings", 257);
            GenericModule.deviceEditorDisplaySettings.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.deviceEditorDisplaySettings != null);
        return GenericModule.deviceEditorDisplaySettings;
    }

    /**
     * Unlike the other lists here, this one holds its items weakly. It also carries both the
     * not_engine and dont_send_to_slave flags. Its id is 182, and insertDeviceItemFlag drops the
     * flag argument for this id.
     */
    public ObjectListParameter getSharedResources() {
        if (GenericModule.sharedResources == null) {
            GenericModule.sharedResources = new ObjectListParameter("shared_resources", 182, INSTANCE, SharedResourceType.INSTANCE, ReferenceStrength.WEAK, "shared_resource", 0, null, 385);
            GenericModule.sharedResources.setValue("not_engine", Boolean.TRUE);
            GenericModule.sharedResources.setValue("dont_send_to_slave", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.sharedResources != null);
        return GenericModule.sharedResources;
    }

    /**
     * Enum descriptor under id 6566, with its default taken from
     * FftOrderType.INSTANCE.getValue(0). The external-reference dispatchers cast values for this
     * id to EnumReference.
     */
    public EnumParameter getFftOrder() {
        if (GenericModule.fftOrder == null) {
            GenericModule.fftOrder = new EnumParameter("fft_order", 6566, INSTANCE, FftOrderType.INSTANCE, FftOrderType.INSTANCE.getValue(0), 410);
            GenericModule.fftOrder.setValue("enum_attribute_item", Boolean.TRUE);
            GenericModule.fftOrder.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.fftOrder != null);
        return GenericModule.fftOrder;
    }

    /**
     * Enum descriptor under id 11047, with its default from
     * AnalysisFftOrderType.INSTANCE.getValue(11). Values for this id are cast to SubReference in
     * the external-reference dispatchers.
     */
    public EnumParameter getAnalysisFftOrder() {
        if (GenericModule.analysisFftOrder == null) {
            GenericModule.analysisFftOrder = new EnumParameter("analysis_fft_order", 11047, INSTANCE, AnalysisFftOrderType.INSTANCE, AnalysisFftOrderType.INSTANCE.getValue(11), 410);
            GenericModule.analysisFftOrder.setValue("enum_attribute_item", Boolean.TRUE);
            GenericModule.analysisFftOrder.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.analysisFftOrder != null);
        return GenericModule.analysisFftOrder;
    }

    /**
     * Enum descriptor under id 11110, with its default from
     * AnalysisFftFallSpeedType.INSTANCE.getValue(1). Values for this id are cast to
     * ContentReference in the external-reference dispatchers.
     */
    public EnumParameter getAnalysisFftFallSpeed() {
        if (GenericModule.analysisFftFallSpeed == null) {
            GenericModule.analysisFftFallSpeed = new EnumParameter("analysis_fft_fall_speed", 11110, INSTANCE, AnalysisFftFallSpeedType.INSTANCE, AnalysisFftFallSpeedType.INSTANCE.getValue(1), 410);
            GenericModule.analysisFftFallSpeed.setValue("enum_attribute_item", Boolean.TRUE);
            GenericModule.analysisFftFallSpeed.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.analysisFftFallSpeed != null);
        return GenericModule.analysisFftFallSpeed;
    }

    /**
     * Weak single reference to a PanelType item under id 6834. The reference dispatchers cast
     * values for this id to ItemReference and keep them in the device's contextMenuPanel field.
     */
    public FileItemParameter getContextMenuPanel() {
        if (GenericModule.contextMenuPanel == null) {
            GenericModule.contextMenuPanel = new FileItemParameter("context_menu_panel", 6834, INSTANCE, PanelType.INSTANCE, ReferenceStrength.WEAK, "context_menu_panel", true, 394);
            GenericModule.contextMenuPanel.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.contextMenuPanel != null);
        return GenericModule.contextMenuPanel;
    }

    /**
     * Same shape as the context-menu panel, but under id 9820. The reference dispatchers map it to
     * the device's inspectorPanel field and methods.
     */
    public FileItemParameter getInspectorPanel() {
        if (GenericModule.inspectorPanel == null) {
            GenericModule.inspectorPanel = new FileItemParameter("inspector_panel", 9820, INSTANCE, PanelType.INSTANCE, ReferenceStrength.WEAK, "inspector_panel", true, 394);
            GenericModule.inspectorPanel.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.inspectorPanel != null);
        return GenericModule.inspectorPanel;
    }

    /**
     * Int descriptor under id 13647. Its last two arguments span the full int range. The int
     * dispatchers below switch on 13647 to reach the device's deviceRevision field and its
     * accessors.
     */
    public IntParameter getDeviceRevision() {
        if (GenericModule.deviceRevision == null) {
            GenericModule.deviceRevision = new IntParameter("device_revision", 13647, INSTANCE, 1, 394, Integer.MIN_VALUE, Integer.MAX_VALUE);
        }
        assert Checks.check(GenericModule.deviceRevision != null);
        return GenericModule.deviceRevision;
    }

    /**
     * Action 183 with four parameters in this order: class_name and resource_file_name as strings,
     * and x and y as longs. invokeDeviceAction reads list positions 0 through 3 in the same order.
     * A change to this parameter array has to be matched there.
     */
    public ActionParameter getCreateAndAddChildComponent() {
        if (GenericModule.createAndAddChildComponent == null) {
            GenericModule.createAndAddChildComponent = new ActionParameter("create_and_add_child_component", 183, INSTANCE, VoidType.get(), new ErrorMessageParam[]{new ErrorMessageParam("class_name", StringType.get()), new ErrorMessageParam("resource_file_name", StringType.get()), new ErrorMessageParam("x", LongType.get()), new ErrorMessageParam("y", LongType.get())}, false);
            GenericModule.createAndAddChildComponent.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.createAndAddChildComponent != null);
        return GenericModule.createAndAddChildComponent;
    }

    /**
     * Parameterless action 1989. invokeDeviceAction never reads its list for this id.
     */
    public ActionParameter getCreateDefaultControlAtomsForSelectedComponents() {
        if (GenericModule.createDefaultControlAtomsForSelectedComponents == null) {
            GenericModule.createDefaultControlAtomsForSelectedComponents = new ActionParameter("create_default_control_atoms_for_selected_components", 1989, INSTANCE, VoidType.get(), new ErrorMessageParam[0], false);
            GenericModule.createDefaultControlAtomsForSelectedComponents.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.createDefaultControlAtomsForSelectedComponents != null);
        return GenericModule.createDefaultControlAtomsForSelectedComponents;
    }

    /**
     * Action 185 taking delta_x and delta_y as longs. invokeDeviceAction unboxes list positions 0
     * and 1 as Long.
     */
    public ActionParameter getMoveSelectedComponentsOnDesktop() {
        if (GenericModule.moveSelectedComponentsOnDesktop == null) {
            GenericModule.moveSelectedComponentsOnDesktop = new ActionParameter("move_selected_components_on_desktop", 185, INSTANCE, VoidType.get(), new ErrorMessageParam[]{new ErrorMessageParam("delta_x", LongType.get()), new ErrorMessageParam("delta_y", LongType.get())}, false);
            GenericModule.moveSelectedComponentsOnDesktop.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.moveSelectedComponentsOnDesktop != null);
        return GenericModule.moveSelectedComponentsOnDesktop;
    }

    /**
     * Action 187. The two component parameters are typed with ModuleBase.ROOT's reference type,
     * and the two port indices are integers. invokeDeviceAction casts positions 0 and 2 to
     * LookupContext and positions 1 and 3 to Integer.
     */
    public ActionParameter getConnectComponents() {
        if (GenericModule.connectComponents == null) {
            GenericModule.connectComponents = new ActionParameter("connect_components", 187, INSTANCE, VoidType.get(), new ErrorMessageParam[]{new ErrorMessageParam("from_component", ModuleBase.ROOT.getReferenceType()), new ErrorMessageParam("from_port_index", IntegerType.get()), new ErrorMessageParam("to_component", ModuleBase.ROOT.getReferenceType()), new ErrorMessageParam("to_port_index", IntegerType.get())}, false);
            GenericModule.connectComponents.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.connectComponents != null);
        return GenericModule.connectComponents;
    }

    /**
     * Event 188 with no parameters. createDeviceEvent builds an InvocationHandlerA for it,
     * dispatchDeviceEvent passes that handler to device.dispatchConnectionsChanged, and the event
     * listener methods handle this id.
     */
    public InvokedEventProperty getConnectionsChanged() {
        if (GenericModule.connectionsChanged == null) {
            GenericModule.connectionsChanged = new InvokedEventProperty("connections_changed", 188, INSTANCE, VoidType.get(), new ErrorMessageParam[0], false);
            GenericModule.connectionsChanged.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.connectionsChanged != null);
        return GenericModule.connectionsChanged;
    }

    /**
     * Action 1816, flagged both not_engine and per_engine. When invoked, it calls device.wakeUp()
     * and returns null.
     */
    public ActionParameter getWakeUp() {
        if (GenericModule.wakeUp == null) {
            GenericModule.wakeUp = new ActionParameter("wake_up", 1816, INSTANCE, VoidType.get(), new ErrorMessageParam[0], false);
            GenericModule.wakeUp.setValue("not_engine", Boolean.TRUE);
            GenericModule.wakeUp.setValue("per_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.wakeUp != null);
        return GenericModule.wakeUp;
    }

    /**
     * Event 1817. Unlike most descriptors here, it is flagged only dont_send_to_slave, without
     * not_engine. createDeviceEvent pairs it with InvocationHandlerB. The event listener methods
     * don't name 1817, so listeners for it go to the base class.
     */
    public InvokedEventProperty getDoWakeUp() {
        if (GenericModule.doWakeUp == null) {
            GenericModule.doWakeUp = new InvokedEventProperty("do_wake_up", 1817, INSTANCE, VoidType.get(), new ErrorMessageParam[0], false);
            GenericModule.doWakeUp.setValue("dont_send_to_slave", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.doWakeUp != null);
        return GenericModule.doWakeUp;
    }

    /**
     * Action 6268 with one string, panel_name. invokeDeviceAction takes toString() of list element
     * 0. A non-String value is therefore converted rather than rejected, and a null element throws
     * NullPointerException.
     */
    public ActionParameter getAddNewPanel() {
        if (GenericModule.addNewPanel == null) {
            GenericModule.addNewPanel = new ActionParameter("add_new_panel", 6268, INSTANCE, VoidType.get(), new ErrorMessageParam[]{new ErrorMessageParam("panel_name", StringType.get())}, false);
            GenericModule.addNewPanel.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.addNewPanel != null);
        return GenericModule.addNewPanel;
    }

    /**
     * Action 6269, whose one parameter is typed with PanelType's reference type.
     * invokeDeviceAction casts list element 0 to ItemReference before calling device.deletePanel.
     */
    public ActionParameter getDeletePanel() {
        if (GenericModule.deletePanel == null) {
            GenericModule.deletePanel = new ActionParameter("delete_panel", 6269, INSTANCE, VoidType.get(), new ErrorMessageParam[]{new ErrorMessageParam("panel", PanelType.INSTANCE.getReferenceType())}, false);
            GenericModule.deletePanel.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.deletePanel != null);
        return GenericModule.deletePanel;
    }

    /**
     * Action 6696, with the same parameter shape as delete_panel. The invoke path casts element 0
     * to ItemReference for device.duplicatePanel.
     */
    public ActionParameter getDuplicatePanel() {
        if (GenericModule.duplicatePanel == null) {
            GenericModule.duplicatePanel = new ActionParameter("duplicate_panel", 6696, INSTANCE, VoidType.get(), new ErrorMessageParam[]{new ErrorMessageParam("panel", PanelType.INSTANCE.getReferenceType())}, false);
            GenericModule.duplicatePanel.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.duplicatePanel != null);
        return GenericModule.duplicatePanel;
    }

    /**
     * Action 7117: is_inport as a boolean, then channel_count typed by AudioPortConfig's value
     * type. invokeDeviceAction unboxes element 0 as Boolean and casts element 1 to ParameterScale.
     */
    public ActionParameter getAddProxyAudioPort() {
        if (GenericModule.addProxyAudioPort == null) {
            GenericModule.addProxyAudioPort = new ActionParameter("add_proxy_audio_port", 7117, INSTANCE, VoidType.get(), new ErrorMessageParam[]{new ErrorMessageParam("is_inport", BooleanType.get()), new ErrorMessageParam("channel_count", AudioPortConfig.INSTANCE.getValueType())}, false);
            GenericModule.addProxyAudioPort.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.addProxyAudioPort != null);
        return GenericModule.addProxyAudioPort;
    }

    /**
     * Action 7118, with only the is_inport boolean. It is unboxed from list element 0 when
     * invoked.
     */
    public ActionParameter getAddProxyNotePort() {
        if (GenericModule.addProxyNotePort == null) {
            GenericModule.addProxyNotePort = new ActionParameter("add_proxy_note_port", 7118, INSTANCE, VoidType.get(), new ErrorMessageParam[]{new ErrorMessageParam("is_inport", BooleanType.get())}, false);
            GenericModule.addProxyNotePort.setValue("not_engine", Boolean.TRUE);
        }
        assert Checks.check(GenericModule.addProxyNotePort != null);
        return GenericModule.addProxyNotePort;
    }

    /**
     * Writes the deviceRevision field directly and bypasses setDeviceRevision, whereas
     * setDeviceIntValue and changeDeviceIntValue go through device methods. Other ids use
     * super.storeIntValue. That call must be explicit super: this class overrides storeIntValue to
     * call back here, so an unqualified call would recurse without end.
     */
    protected void storeDeviceIntValue(final GenericDevice device, final int id, final int value) {
        assert Checks.check(device != null);
        // Id 0 is a precondition failure only when assertions are enabled. With them off, 0
        // matches no case and falls through to the base class.
        assert Checks.check(id != 0);
        switch (id) {
            case 13647:
                device.deviceRevision = value;
                break;
            default:
                super.storeIntValue((MetadataHolder) device, id, value);
                break;
        }
    }

    /**
     * Besides 13647, this switch answers id 14 from device.getBaseIntValue(), although no
     * descriptor for 14 is declared here. Writes and listeners for 14 are left to the base class.
     * For example, getDeviceIntValue(d, 13647) returns d.getDeviceRevision().
     */
    public int getDeviceIntValue(final GenericDevice device, final int id) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 14:
                return device.getBaseIntValue();
            case 13647:
                return device.getDeviceRevision();
            default:
                return super.getIntValue((MetadataHolder) device, id);
        }
    }

    /**
     * Routes id 13647 through device.setDeviceRevision, unlike storeDeviceIntValue, which assigns
     * the field. Other ids go to ModuleBase via super.
     */
    public void setDeviceIntValue(final GenericDevice device, final int id, final int value) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 13647:
                device.setDeviceRevision(value);
                break;
            default:
                super.setIntValue(device, id, value);
                break;
        }
    }

    /**
     * Same routing as setDeviceIntValue, but it calls the device's change method. The set and
     * change bridge overrides map one-to-one onto these two methods, so callers pick the path.
     */
    public void changeDeviceIntValue(final GenericDevice device, final int id, final int value) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 13647:
                device.changeDeviceRevision(value);
                break;
            default:
                super.changeIntValue(device, id, value);
                break;
        }
    }

    /**
     * Adds a listener for deviceRevision changes on id 13647. Other ids are passed to the base
     * listener registry.
     */
    public void addDeviceIntListener(final GenericDevice device, final int id, final ValueListener3 listener) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 13647:
                device.addDeviceRevisionListener(listener);
                break;
            default:
                super.addIntListener(device, id, listener);
                break;
        }
    }

    /**
     * Counterpart of addDeviceIntListener. It must be called with the same id used when adding, or
     * the removal goes to the base class instead.
     */
    public void removeDeviceIntListener(final GenericDevice device, final int id, final ValueListener3 listener) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 13647:
                device.removeDeviceRevisionListener(listener);
                break;
            default:
                super.removeIntListener(device, id, listener);
                break;
        }
    }

    /**
     * Assigns the three enum fields directly, each after casting to its own reference class. A
     * reference of the wrong class throws ClassCastException before anything is stored. A null
     * reference passes the cast and is stored as null.
     */
    protected void storeDeviceExternalReference(final GenericDevice device, final int id, final ExternalReference reference) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 6566:
                device.fftOrder = (EnumReference) reference;
                break;
            case 11047:
                device.analysisFftOrder = (SubReference) reference;
                break;
            case 11110:
                device.analysisFftFallSpeed = (ContentReference) reference;
                break;
            default:
                super.storeExternalReference(device, id, reference);
                break;
        }
    }

    /**
     * Reads the three enum values through device getters for ids 6566, 11047 and 11110. Any other
     * id is answered by ModuleBase.
     */
    public ExternalReference getDeviceExternalReference(final GenericDevice device, final int id) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 6566:
                return device.getFftOrder();
            case 11047:
                return device.getAnalysisFftOrder();
            case 11110:
                return device.getAnalysisFftFallSpeed();
            default:
                return super.getExternalReference(device, id);
        }
    }

    /**
     * Same id-to-class mapping as storeDeviceExternalReference, but it goes through the device
     * setters rather than field writes.
     */
    public void setDeviceExternalReference(final GenericDevice device, final int id, final ExternalReference reference) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 6566:
                device.setFftOrder((EnumReference) reference);
                break;
            case 11047:
                device.setAnalysisFftOrder((SubReference) reference);
                break;
            case 11110:
                device.setAnalysisFftFallSpeed((ContentReference) reference);
                break;
            default:
                super.setExternalReference(device, id, reference);
                break;
        }
    }

    /**
     * Mirrors setDeviceExternalReference with the device's change methods. The casts are
     * identical, so the same ClassCastException rule holds.
     */
    public void changeDeviceExternalReference(final GenericDevice device, final int id, final ExternalReference reference) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 6566:
                device.changeFftOrder((EnumReference) reference);
                break;
            case 11047:
                device.changeAnalysisFftOrder((SubReference) reference);
                break;
            case 11110:
                device.changeAnalysisFftFallSpeed((ContentReference) reference);
                break;
            default:
                super.changeExternalReference(device, id, reference);
                break;
        }
    }

    /**
     * Registers a listener on one of the three enum values. Unnamed ids are added through the base
     * class.
     */
    public void addDeviceExternalReferenceListener(final GenericDevice device, final int id, final ValueListener3 listener) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 6566:
                device.addFftOrderListener(listener);
                break;
            case 11047:
                device.addAnalysisFftOrderListener(listener);
                break;
            case 11110:
                device.addAnalysisFftFallSpeedListener(listener);
                break;
            default:
                super.addExternalReferenceListener(device, id, listener);
                break;
        }
    }

    /**
     * Removes a listener from the same three enum values. The id must match the one used to add
     * it.
     */
    public void removeDeviceExternalReferenceListener(final GenericDevice device, final int id, final ValueListener3 listener) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 6566:
                device.removeFftOrderListener(listener);
                break;
            case 11047:
                device.removeAnalysisFftOrderListener(listener);
                break;
            case 11110:
                device.removeAnalysisFftFallSpeedListener(listener);
                break;
            default:
                super.removeExternalReferenceListener(device, id, listener);
                break;
        }
    }

    /**
     * Assigns the two panel fields directly after casting to ItemReference. A null object passes
     * the cast and is stored. Ids 181 and 6194 are not handled here and go to the base store.
     */
    protected void storeDeviceReference(final GenericDevice device, final int id, final MetadataHolder object) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 6834:
                device.contextMenuPanel = (ItemReference) object;
                break;
            case 9820:
                device.inspectorPanel = (ItemReference) object;
                break;
            default:
                super.storeReference(device, id, object);
                break;
        }
    }

    /**
     * Answers four ids. 181 returns the editor display settings, 6194 returns
     * device.getTestState() although no descriptor for 6194 is declared here, and 6834 and 9820
     * return the two panel references.
     */
    public MetadataHolder getDeviceReference(final GenericDevice device, final int id) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 181:
                return device.getDeviceEditorDisplaySettings();
            case 6194:
                return device.getTestState();
            case 6834:
                return device.getContextMenuPanel();
            case 9820:
                return device.getInspectorPanel();
            default:
                return super.getReference(device, id);
        }
    }

    /**
     * Id 6194 casts the object to TestState and then to ValueHolder, so an object that isn't a
     * TestState throws ClassCastException. The 9820 branch casts through ItemReference to
     * ReferenceTarget before calling setInspectorPanel. Each case returns directly, which has the
     * same effect as break.
     */
    public void setDeviceReference(final GenericDevice device, final int id, final MetadataHolder object) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 6194:
                device.setTestState((ValueHolder) (TestState) object);
                return;
            case 6834:
                device.setContextMenuPanel((ItemReference) object);
                return;
            case 9820:
                device.setInspectorPanel((ReferenceTarget) (ItemReference) object);
                return;
            default:
                super.setReference(device, id, object);
                return;
        }
    }

    /**
     * Handles only the two panel ids. Changes for 6194 and 181 go to ModuleBase.
     */
    public void changeDeviceReference(final GenericDevice device, final int id, final MetadataHolder object) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 6834:
                device.changeContextMenuPanel((ItemReference) object);
                return;
            case 9820:
                device.changeInspectorPanel((ItemReference) object);
                return;
            default:
                super.changeReference(device, id, object);
                return;
        }
    }

    /**
     * Registers reference listeners for the test state (6194) and the two panels. Listeners for
     * 181 are handled by the base class.
     */
    protected void addDeviceReferenceListener(final GenericDevice device, final int id, final ValueListener3 listener) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 6194:
                device.addTestStateListener(listener);
                return;
            case 6834:
                device.addContextMenuPanelListener(listener);
                return;
            case 9820:
                device.addInspectorPanelListener(listener);
                return;
            default:
                super.addReferenceListener(device, id, listener);
                return;
        }
    }

    /**
     * Removes listeners for the same three ids that addDeviceReferenceListener handles.
     */
    protected void removeDeviceReferenceListener(final GenericDevice device, final int id, final ValueListener3 listener) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 6194:
                device.removeTestStateListener(listener);
                return;
            case 6834:
                device.removeContextMenuPanelListener(listener);
                return;
            case 9820:
                device.removeInspectorPanelListener(listener);
                return;
            default:
                super.removeReferenceListener(device, id, listener);
                return;
        }
    }

    /**
     * Stores the passed List object in the matching device field for the five writable lists (173,
     * 177, 178, 182 and 6213), without going through device methods. The owned-item ids 228 and
     * 229 are not handled here and go to ModuleBase.
     */
    protected void setDeviceList(final GenericDevice device, final int id, final List list) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 173:
                device.childComponents = list;
                break;
            case 177:
                device.proxyInPorts = list;
                break;
            case 178:
                device.proxyOutPorts = list;
                break;
            case 182:
                device.sharedResources = list;
                break;
            case 6213:
                device.panels = list;
                break;
            default:
                super.setList(device, id, list);
                break;
        }
    }

    /**
     * Reads lists through device getters. Besides the five descriptor ids, it answers 228 and 229
     * with the owned and extra-owned items, so these two lists are readable here even though this
     * class doesn't write them.
     */
    public List getDeviceList(final GenericDevice device, final int id) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 173:
                return device.getChildComponents();
            case 177:
                return device.getProxyInPorts();
            case 178:
                return device.getProxyOutPorts();
            case 182:
                return device.getSharedResources();
            case 228:
                return device.getOwnedItems();
            case 229:
                return device.getExtraOwnedItems();
            case 6213:
                return device.getPanels();
            default:
                return super.getList(device, id);
        }
    }

    /**
     * Counts through dedicated count methods rather than calling size() on getDeviceList. The same
     * seven ids are covered.
     */
    public int getDeviceListSize(final GenericDevice device, final int id) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 173:
                return device.getChildComponentCount();
            case 177:
                return device.getProxyInPortCount();
            case 178:
                return device.getProxyOutPortCount();
            case 182:
                return device.getSharedResourceCount();
            case 228:
                return device.getOwnedItemCount();
            case 229:
                return device.getExtraOwnedItemCount();
            case 6213:
                return device.getPanelCount();
            default:
                return super.getListSize(device, id);
        }
    }

    /**
     * Index is asserted non-negative. No upper bound is checked here, and that is left to the
     * device's item getters.
     */
    public MetadataHolder getDeviceListItem(final GenericDevice device, final int id, final int index) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        assert Checks.check(index >= 0);
        switch (id) {
            case 173:
                return device.getChildComponent(index);
            case 177:
                return device.getProxyInPort(index);
            case 178:
                return device.getProxyOutPort(index);
            case 182:
                return device.getSharedResource(index);
            case 228:
                return device.getOwnedItem(index);
            case 229:
                return device.getExtraOwnedItem(index);
            case 6213:
                return device.getPanel(index);
            default:
                return super.getListItem(device, id, index);
        }
    }

    /**
     * The object must be non-null. Each id casts the object to the item class expected by the
     * device's indexOf method, for example ProxyInPort for 177 and OwnedItem for 228 and 229. An
     * item of another class throws ClassCastException instead of yielding an index.
     */
    public int indexOfDeviceItem(final GenericDevice device, final int id, final MetadataHolder object) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        assert Checks.check(object != null);
        switch (id) {
            case 173:
                return device.indexOfChildComponent((ControlOwner) (LookupContext) object);
            case 177:
                return device.indexOfProxyInPort((ProxyInPort) object);
            case 178:
                return device.indexOfProxyOutPort((ConnectionTarget) object);
            case 182:
                return device.indexOfSharedResource((ConnectionLookup) (ComponentRef) object);
            case 228:
                return device.indexOfOwnedItem((OwnedItem) (NamedItem) object);
            case 229:
                return device.indexOfExtraOwnedItem((OwnedItem) (NamedItem) object);
            case 6213:
                return device.indexOfPanel((ItemReference) object);
            default:
                return super.indexOfItem(device, id, object);
        }
    }

    /**
     * Insertion covers only the five writable lists. Inserting into 228 or 229 goes to the base
     * class. Both object and index are asserted, the object non-null and the index non-negative.
     */
    protected void insertDeviceItem(final GenericDevice device, final int id, final MetadataHolder object, final int index) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        assert Checks.check(object != null);
        assert Checks.check(index >= 0);
        switch (id) {
            case 173:
                device.insertChildComponent((LookupContext) object, index);
                return;
            case 177:
                device.insertProxyInPort((ProxyInPort) object, index);
                return;
            case 178:
                device.insertProxyOutPort((ConnectionTarget) object, index);
                return;
            case 182:
                device.insertSharedResource((ComponentRef) object, index);
                return;
            case 6213:
                device.insertPanel((ItemReference) object, index);
                return;
            default:
                super.insertItem(device, id, object, index);
                return;
        }
    }

    /**
     * Flag-taking variant that calls the device's place methods. The flag is forwarded for every
     * list except 182.
     */
    protected void insertDeviceItemFlag(final GenericDevice device, final int id, final MetadataHolder object, final int index, final boolean flag) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        assert Checks.check(object != null);
        assert Checks.check(index >= 0);
        switch (id) {
            case 173:
                device.placeChildComponent((LookupContext) object, index, flag);
                return;
            case 177:
                device.placeProxyInPort((ProxyInPort) object, index, flag);
                return;
            case 178:
                device.placeProxyOutPort((ConnectionTarget) object, index, flag);
                return;
            case 182:
                // shared resources take no flag
                device.placeSharedResource((ComponentRef) object, index);
                return;
            case 6213:
                device.placePanel((ItemReference) object, index, flag);
                return;
            default:
                super.insertItemFlag(device, id, object, index, flag);
                return;
        }
    }

    /**
     * Empties one of the five writable lists through the device's clear method. The clearList and
     * clearChildren bridges both lead here.
     */
    protected void clearDeviceList(final GenericDevice device, final int id) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 173:
                device.clearChildComponents();
                return;
            case 177:
                device.clearProxyInPorts();
                return;
            case 178:
                device.clearProxyOutPorts();
                return;
            case 182:
                device.clearSharedResources();
                return;
            case 6213:
                device.clearPanels();
                return;
            default:
                super.clearList(device, id);
                return;
        }
    }

    /**
     * Registers a child listener on any of the seven lists, including the owned-item lists 228 and
     * 229. The listener must be non-null.
     */
    protected void addDeviceChildListener(final GenericDevice device, final int id, final ChildListener listener) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        assert Checks.check(listener != null);
        switch (id) {
            case 173:
                device.addChildComponentsListener(listener);
                return;
            case 177:
                device.addProxyInPortsListener(listener);
                return;
            case 178:
                device.addProxyOutPortsListener(listener);
                return;
            case 182:
                device.addSharedResourcesListener(listener);
                return;
            case 228:
                device.addOwnedItemsListener(listener);
                return;
            case 229:
                device.addExtraOwnedItemsListener(listener);
                return;
            case 6213:
                device.addPanelsListener(listener);
                return;
            default:
                super.addChildListener(device, id, listener);
                return;
        }
    }

    /**
     * Mirrors addDeviceChildListener over the same seven ids.
     */
    protected void removeDeviceChildListener(final GenericDevice device, final int id, final ChildListener listener) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        assert Checks.check(listener != null);
        switch (id) {
            case 173:
                device.removeChildComponentsListener(listener);
                return;
            case 177:
                device.removeProxyInPortsListener(listener);
                return;
            case 178:
                device.removeProxyOutPortsListener(listener);
                return;
            case 182:
                device.removeSharedResourcesListener(listener);
                return;
            case 228:
                device.removeOwnedItemsListener(listener);
                return;
            case 229:
                device.removeExtraOwnedItemsListener(listener);
                return;
            case 6213:
                device.removePanelsListener(listener);
                return;
            default:
                super.removeChildListener(device, id, listener);
                return;
        }
    }

    /**
     * The name must be non-null and non-empty. The && short-circuits, so isEmpty() is never called
     * on null. Only the editor display settings (181) are searched here.
     */
    protected MetadataHolder findDeviceObject(final GenericDevice device, final int id, final String name) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        assert Checks.check(name != null && !name.isEmpty());
        switch (id) {
            case 181:
                return device.findDeviceEditorDisplaySettings(name);
            default:
                return super.findObject(device, id, name);
        }
    }

    /**
     * For id 181, returns the device's deviceEditorDisplaySettings field itself rather than going
     * through a getter, so the caller holds the same Map object the device holds.
     */
    protected Map getDeviceMap(final GenericDevice device, final int id) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 181:
                return device.deviceEditorDisplaySettings;
            default:
                return super.getObjectMap(device, id);
        }
    }

    /**
     * Arguments are read from the list by position, in the order of the matching descriptor's
     * parameter array. A value of the wrong boxed type throws ClassCastException. Actions declared
     * void return null. Ids 232, 369 and 3651 return the device's computed result, and 14776 calls
     * device.update(); none of these four has a descriptor here. For ids that read no arguments
     * (232, 369, 1816, 1989, 3651, 14776), the list is never touched.
     */
    public Object invokeDeviceAction(final GenericDevice device, final int id, final List list) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 183:
                // The x and y values must arrive as Long. For example, a list of a class name, a
                // file name, 10L and 20L becomes createAndAddChildComponent(name, file, 10, 20),
                // while an Integer 10 in position 2 throws ClassCastException.
                device.createAndAddChildComponent(list.get(0).toString(), list.get(1).toString(), ((Long) list.get(2)).longValue(), ((Long) list.get(3)).longValue());
                return null;
            case 185:
                device.moveSelectedComponentsOnDesktop(((Long) list.get(0)).longValue(), ((Long) list.get(1)).longValue());
                return null;
            case 187:
                // A list of a, 0, b and 2 becomes device.connectComponents(a, 0, b, 2). The
                // indices must be boxed as Integer, matching IntegerType in the descriptor.
                device.connectComponents((LookupContext) list.get(0), ((Integer) list.get(1)).intValue(), (LookupContext) list.get(2), ((Integer) list.get(3)).intValue());
                return null;
            case 232:
                return device.computeValue();
            case 369:
                return device.computeState();
            case 1816:
                device.wakeUp();
                return null;
            case 1989:
                device.createDefaultControlAtomsForSelectedComponents();
                return null;
            case 3651:
                return device.computeData();
            case 6268:
                device.addNewPanel(list.get(0).toString());
                return null;
            case 6269:
                device.deletePanel((ItemReference) list.get(0));
                return null;
            case 6696:
                device.duplicatePanel((ItemReference) list.get(0));
                return null;
            case 7117:
                // Element 1 is cast to ParameterScale, while the descriptor types it with
                // AudioPortConfig's value type. The caller must supply an object that satisfies
                // the cast.
                device.addProxyAudioPort(((Boolean) list.get(0)).booleanValue(), (ParameterScale) list.get(1));
                return null;
            case 7118:
                device.addProxyNotePort(((Boolean) list.get(0)).booleanValue());
                return null;
            case 14776:
                device.update();
                return null;
            default:
                return super.invokeAction(device, id, list);
        }
    }

    /**
     * The arguments array is not read. Each handler is built around the device alone. Ids other
     * than 188 and 1817 yield null here.
     */
    protected Object createDeviceEvent(final GenericDevice device, final int id, final Object[] arguments) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 188:
                return new InvocationHandlerA(device);
            case 1817:
                return new InvocationHandlerB(device);
            default:
                return null;
        }
    }

    /**
     * The event must be non-null, and it is cast to the handler class that createDeviceEvent
     * builds for the same id. An event made for 188 but dispatched under 1817 throws
     * ClassCastException.
     */
    protected void dispatchDeviceEvent(final GenericDevice device, final int id, final Object event) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        assert Checks.check(event != null);
        switch (id) {
            case 188:
                device.dispatchConnectionsChanged((InvocationHandlerA) event);
                break;
            case 1817:
                device.dispatchDoWakeUp((InvocationHandlerB) event);
                break;
            default:
                super.dispatchEvent(device, id, event);
                break;
        }
    }

    /**
     * Only the connections-changed event (188) has listeners managed here. Others, including 1817,
     * go to ModuleBase.
     */
    protected void addDeviceEventListener(final GenericDevice device, final int id, final ValueListener3 listener) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 188:
                device.addConnectionsChangedListener(listener);
                break;
            default:
                super.addEventListener(device, id, listener);
                break;
        }
    }

    /**
     * Removes connections-changed listeners for id 188. Other ids are passed to the base class.
     */
    protected void removeDeviceEventListener(final GenericDevice device, final int id, final ValueListener3 listener) {
        assert Checks.check(device != null);
        assert Checks.check(id != 0);
        switch (id) {
            case 188:
                device.removeConnectionsChangedListener(listener);
                break;
            default:
                super.removeEventListener(device, id, listener);
                break;
        }
    }

    /**
     * From here on, each override casts its LookupContext or MetadataTarget argument to
     * GenericDevice and forwards to the device-level method above. Both families share one set of
     * switches, so a new id has to be added only once.
     */
    @Override
    public Object invokeAction(final LookupContext context, final int id, final List list) {
        return this.invokeDeviceAction((GenericDevice) context, id, list);
    }

    /**
     * Forwards LookupContext child-listener removal to removeDeviceChildListener.
     */
    @Override
    protected void removeChildListener(final LookupContext context, final int id, final ChildListener listener) {
        this.removeDeviceChildListener((GenericDevice) context, id, listener);
    }

    @Override
    protected void addChildListener(final LookupContext context, final int id, final ChildListener listener) {
        this.addDeviceChildListener((GenericDevice) context, id, listener);
    }

    /**
     * Clearing through a LookupContext uses the same switch as clearChildren on the MetadataTarget
     * side.
     */
    @Override
    protected void clearList(final LookupContext context, final int id) {
        this.clearDeviceList((GenericDevice) context, id);
    }

    @Override
    protected void insertItemFlag(final LookupContext context, final int id, final MetadataHolder object, final int index, final boolean flag) {
        this.insertDeviceItemFlag((GenericDevice) context, id, object, index, flag);
    }

    @Override
    protected void insertItem(final LookupContext context, final int id, final MetadataHolder object, final int index) {
        this.insertDeviceItem((GenericDevice) context, id, object, index);
    }

    /**
     * Forwards to indexOfDeviceItem, which the MetadataTarget side reaches through findItemIndex.
     */
    @Override
    public int indexOfItem(final LookupContext context, final int id, final MetadataHolder object) {
        return this.indexOfDeviceItem((GenericDevice) context, id, object);
    }

    @Override
    public MetadataHolder getListItem(final LookupContext context, final int id, final int index) {
        return this.getDeviceListItem((GenericDevice) context, id, index);
    }

    @Override
    public int getListSize(final LookupContext context, final int id) {
        return this.getDeviceListSize((GenericDevice) context, id);
    }

    @Override
    public List getList(final LookupContext context, final int id) {
        return this.getDeviceList((GenericDevice) context, id);
    }

    /**
     * Replaces a whole list for the five writable ids, as setDeviceList does.
     */
    @Override
    protected void setList(final LookupContext context, final int id, final List list) {
        this.setDeviceList((GenericDevice) context, id, list);
    }

    @Override
    protected void removeReferenceListener(final LookupContext context, final int id, final ValueListener3 listener) {
        this.removeDeviceReferenceListener((GenericDevice) context, id, listener);
    }

    @Override
    protected void addReferenceListener(final LookupContext context, final int id, final ValueListener3 listener) {
        this.addDeviceReferenceListener((GenericDevice) context, id, listener);
    }

    @Override
    public void changeReference(final LookupContext context, final int id, final MetadataHolder object) {
        this.changeDeviceReference((GenericDevice) context, id, object);
    }

    @Override
    public void setReference(final LookupContext context, final int id, final MetadataHolder object) {
        this.setDeviceReference((GenericDevice) context, id, object);
    }

    @Override
    public MetadataHolder getReference(final LookupContext context, final int id) {
        return this.getDeviceReference((GenericDevice) context, id);
    }

    /**
     * Reaches the direct field-write path for the panel references, not the device setters.
     */
    @Override
    protected void storeReference(final LookupContext context, final int id, final MetadataHolder object) {
        this.storeDeviceReference((GenericDevice) context, id, object);
    }

    /**
     * This is the override that storeDeviceIntValue bypasses with its super call. Calling it from
     * there would bounce back into storeDeviceIntValue.
     */
    @Override
    protected void storeIntValue(final MetadataHolder holder, final int id, final int value) {
        this.storeDeviceIntValue((GenericDevice) holder, id, value);
    }

    /**
     * Int reads from a MetadataHolder land in getDeviceIntValue, including the extra id 14.
     */
    @Override
    public int getIntValue(final MetadataHolder holder, final int id) {
        return this.getDeviceIntValue((GenericDevice) holder, id);
    }

    /**
     * MetadataTarget overrides start here. Several use different names from the LookupContext
     * side, but they lead to the same device-level methods.
     */
    @Override
    protected void removeEventListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
        this.removeDeviceEventListener((GenericDevice) target, id, listener);
    }

    @Override
    protected void addEventListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
        this.addDeviceEventListener((GenericDevice) target, id, listener);
    }

    @Override
    protected void dispatchEvent(final MetadataTarget target, final int id, final Object event) {
        this.dispatchDeviceEvent((GenericDevice) target, id, event);
    }

    /**
     * Event creation through a MetadataTarget. For ids other than 188 and 1817, the result is
     * null.
     */
    @Override
    protected Object createEvent(final MetadataTarget target, final int id, final Object[] arguments) {
        return this.createDeviceEvent((GenericDevice) target, id, arguments);
    }

    /**
     * Second invokeAction overload for MetadataTarget. Both overloads lead to invokeDeviceAction.
     */
    @Override
    public Object invokeAction(final MetadataTarget target, final int id, final List list) {
        return this.invokeDeviceAction((GenericDevice) target, id, list);
    }

    @Override
    protected Map getObjectMap(final MetadataTarget target, final int id) {
        return this.getDeviceMap((GenericDevice) target, id);
    }

    @Override
    protected MetadataHolder findObject(final MetadataTarget target, final int id, final String name) {
        return this.findDeviceObject((GenericDevice) target, id, name);
    }

    @Override
    protected void removeChildListener(final MetadataTarget target, final int id, final ChildListener listener) {
        this.removeDeviceChildListener((GenericDevice) target, id, listener);
    }

    @Override
    protected void addChildListener(final MetadataTarget target, final int id, final ChildListener listener) {
        this.addDeviceChildListener((GenericDevice) target, id, listener);
    }

    /**
     * The MetadataTarget name for clearing a list. It leads to clearDeviceList, just as clearList
     * does.
     */
    @Override
    protected void clearChildren(final MetadataTarget target, final int id) {
        this.clearDeviceList((GenericDevice) target, id);
    }

    @Override
    protected void insertItemFlag(final MetadataTarget target, final int id, final MetadataHolder object, final int index, final boolean flag) {
        this.insertDeviceItemFlag((GenericDevice) target, id, object, index, flag);
    }

    @Override
    protected void insertItem(final MetadataTarget target, final int id, final MetadataHolder object, final int index) {
        this.insertDeviceItem((GenericDevice) target, id, object, index);
    }

    /**
     * Same lookup as indexOfItem, under the MetadataTarget name.
     */
    @Override
    public int findItemIndex(final MetadataTarget target, final int id, final MetadataHolder object) {
        return this.indexOfDeviceItem((GenericDevice) target, id, object);
    }

    @Override
    public MetadataHolder getListItem(final MetadataTarget target, final int id, final int index) {
        return this.getDeviceListItem((GenericDevice) target, id, index);
    }

    /**
     * Counts through getDeviceListSize, so ids 228 and 229 are counted here too.
     */
    @Override
    public int countItems(final MetadataTarget target, final int id) {
        return this.getDeviceListSize((GenericDevice) target, id);
    }

    @Override
    public List getItems(final MetadataTarget target, final int id) {
        return this.getDeviceList((GenericDevice) target, id);
    }

    @Override
    protected void setList(final MetadataTarget target, final int id, final List list) {
        this.setDeviceList((GenericDevice) target, id, list);
    }

    /**
     * Object-listener overrides map to the reference-listener dispatchers, which cover ids 6194,
     * 6834 and 9820.
     */
    @Override
    protected void removeObjectListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
        this.removeDeviceReferenceListener((GenericDevice) target, id, listener);
    }

    @Override
    protected void addObjectListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
        this.addDeviceReferenceListener((GenericDevice) target, id, listener);
    }

    @Override
    public void changeObject(final MetadataTarget target, final int id, final MetadataHolder object) {
        this.changeDeviceReference((GenericDevice) target, id, object);
    }

    @Override
    public void setObject(final MetadataTarget target, final int id, final MetadataHolder object) {
        this.setDeviceReference((GenericDevice) target, id, object);
    }

    /**
     * Object storing uses storeDeviceReference, so for the panel ids it writes fields directly.
     */
    @Override
    protected void storeObject(final MetadataTarget target, final int id, final MetadataHolder object) {
        this.storeDeviceReference((GenericDevice) target, id, object);
    }

    @Override
    public MetadataHolder getObject(final MetadataTarget target, final int id) {
        return this.getDeviceReference((GenericDevice) target, id);
    }

    @Override
    public void removeExternalReferenceListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
        this.removeDeviceExternalReferenceListener((GenericDevice) target, id, listener);
    }

    @Override
    public void addExternalReferenceListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
        this.addDeviceExternalReferenceListener((GenericDevice) target, id, listener);
    }

    @Override
    public void changeExternalReference(final MetadataTarget target, final int id, final ExternalReference reference) {
        this.changeDeviceExternalReference((GenericDevice) target, id, reference);
    }

    @Override
    public void setExternalReference(final MetadataTarget target, final int id, final ExternalReference reference) {
        this.setDeviceExternalReference((GenericDevice) target, id, reference);
    }

    /**
     * Direct field-write path for the three enum references.
     */
    @Override
    protected void storeExternalReference(final MetadataTarget target, final int id, final ExternalReference reference) {
        this.storeDeviceExternalReference((GenericDevice) target, id, reference);
    }

    @Override
    public ExternalReference getExternalReference(final MetadataTarget target, final int id) {
        return this.getDeviceExternalReference((GenericDevice) target, id);
    }

    @Override
    public void removeIntListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
        this.removeDeviceIntListener((GenericDevice) target, id, listener);
    }

    @Override
    public void addIntListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
        this.addDeviceIntListener((GenericDevice) target, id, listener);
    }

    @Override
    public void changeIntValue(final MetadataTarget target, final int id, final int value) {
        this.changeDeviceIntValue((GenericDevice) target, id, value);
    }

    @Override
    public void setIntValue(final MetadataTarget target, final int id, final int value) {
        this.setDeviceIntValue((GenericDevice) target, id, value);
    }

    /**
     * Int store under the MetadataTarget name. It writes deviceRevision directly for id 13647.
     */
    @Override
    protected void storeInt(final MetadataTarget target, final int id, final int value) {
        this.storeDeviceIntValue((GenericDevice) target, id, value);
    }

    /**
     * Int read under the MetadataTarget name, with the same id 14 and 13647 handling as
     * getIntValue.
     */
    @Override
    public int readInt(final MetadataTarget target, final int id) {
        return this.getDeviceIntValue((GenericDevice) target, id);
    }
}
