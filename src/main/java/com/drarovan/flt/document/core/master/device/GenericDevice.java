/*
 * Keeps a generic device's state in package-visible fields and exposes each member through uniform
 * accessors. For a scalar or reference member, setX records an undoable change through
 * registerIntChange or recordChange and then calls changeX. changeX stores the value and fires a
 * ValueContext to the member's listeners, and calling it alone updates the member without
 * recording. List members go through the private insert, place and clear helpers, which notify
 * before changing the list, parent items of owning members, and fire child-change events to
 * listeners who asked for them. Owned items are not stored anywhere: each call filters the child
 * components, or the two port lists, for OwnedItem, so each change to those lists re-announces the
 * whole derived list.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.flt.document.core.master.AnalysisFftFallSpeedType;
import com.drarovan.flt.document.core.master.AnalysisFftOrderType;
import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.flt.document.core.master.FftOrderType;
import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ChildChangeSupport;
import unnamed.ChildListener;
import unnamed.ComponentRef;
import unnamed.ContentReference;
import unnamed.ControlOwner;
import unnamed.ConnectionLookup;
import unnamed.EnumReference;
import unnamed.InvocationHandlerA;
import unnamed.InvocationHandlerB;
import unnamed.ItemReference;
import unnamed.LookupContext;
import unnamed.MemberDescriptor;
import unnamed.ObjectListParameter;
import unnamed.OwnedItem;
import unnamed.ParameterScale;
import unnamed.ReferenceTarget;
import unnamed.SubReference;
import unnamed.ValueContext;
import unnamed.ValueHolder;
import unnamed.ValueListener3;

/**
 * A device built from components ({@link GenericModule}, "generic_module"): its child components on the device's
 * desktop, the proxies of its own input and output ports among them, the resources they share, the panels of its
 * editor, and its analysis settings. The descriptor reads and writes these members by id; setters record the change
 * for undo and tell the member's listeners. The actions (adding and connecting components, panels, ports) are the
 * concrete device's to carry out.
 */
public abstract class GenericDevice extends LookupContext implements ControlOwner {
   /**
    * Member ids used directly with the listener and event methods, for lists and events that are
    * not reached through GenericModule's member descriptors.
    */
   private static final int CHILD_COMPONENTS = 173;
   private static final int PROXY_IN_PORTS = 177;
   private static final int PROXY_OUT_PORTS = 178;
   private static final int SHARED_RESOURCES = 182;
   private static final int OWNED_ITEMS = 228;
   private static final int EXTRA_OWNED_ITEMS = 229;
   private static final int PANELS = 6213;
   private static final int TEST_STATE = 6194;
   private static final int CONNECTIONS_CHANGED = 188;
   private static final int DO_WAKE_UP = 1817;

   /**
    * Defaults: the revision starts at 1, and the three enum-like members take fixed entries from
    * their type singletons by index.
    */
   int deviceRevision = 1;
   EnumReference fftOrder = FftOrderType.INSTANCE.getValue(0);
   SubReference analysisFftOrder = AnalysisFftOrderType.INSTANCE.getValue(11);
   ContentReference analysisFftFallSpeed = AnalysisFftFallSpeedType.INSTANCE.getValue(1);
   ItemReference contextMenuPanel;
   ItemReference inspectorPanel;
   /**
    * The lists are never handed out; getters wrap them in unmodifiable views, and changes go only
    * through the insert, place and clear methods below.
    */
   List childComponents = new ArrayList();
   List proxyInPorts = new ArrayList();
   List proxyOutPorts = new ArrayList();
   List sharedResources = new ArrayList();
   List panels = new ArrayList();
   /** The settings of the device's editor for each display, by the display's name. */
   Map deviceEditorDisplaySettings = new LinkedHashMap();
   /**
    * Private and changed only through setTestState, which records no undo step.
    */
   private TestState testState;

   protected GenericDevice() {
   }

   /** The device owns the controls of its components. */
   @Override
   public Object getDevice() {
      return this;
   }

   /**
    * Every member descriptor used for recording and firing comes from this one GenericModule
    * instance.
    */
   private static GenericModule module() {
      return GenericModule.INSTANCE;
   }

   /** The id of the object (member 14). */
   public int getBaseIntValue() {
      return getId();
   }

   // ---- scalar members

   public int getDeviceRevision() {
      return deviceRevision;
   }

   public void setDeviceRevision(final int value) {
      // Equal values do nothing, so an unchanged revision adds no undo step; otherwise the change
      // is recorded before changeDeviceRevision stores it.
      if (value != deviceRevision) {
         registerIntChange(module().getDeviceRevision(), this, value);
         changeDeviceRevision(value);
      }
   }

   /**
    * Stores and notifies without recording; listeners get a ValueContext holding the previous and
    * the new value.
    */
   public void changeDeviceRevision(final int value) {
      final int old = deviceRevision;
      deviceRevision = value;
      fireChange(module().getDeviceRevision(), old, value);
   }

   public void addDeviceRevisionListener(final ValueListener3 listener) {
      addMemberListener(module().getDeviceRevision().getId(), listener);
   }

   public void removeDeviceRevisionListener(final ValueListener3 listener) {
      removeMemberListener(module().getDeviceRevision().getId(), listener);
   }

   public EnumReference getFftOrder() {
      return fftOrder;
   }

   public void setFftOrder(final EnumReference value) {
      // Compared by identity, so a distinct but equal reference object still records a change and
      // replaces the field.
      if (value != fftOrder) {
         recordChange(module().getFftOrder(), this, value);
         changeFftOrder(value);
      }
   }

   public void changeFftOrder(final EnumReference value) {
      // These three enum-like members must never be null; the panel references below, by contrast,
      // accept null.
      assert Checks.check(value != null);
      final EnumReference old = fftOrder;
      fftOrder = value;
      fireChange(module().getFftOrder(), old, value);
   }

   public void addFftOrderListener(final ValueListener3 listener) {
      addMemberListener(module().getFftOrder().getId(), listener);
   }

   public void removeFftOrderListener(final ValueListener3 listener) {
      removeMemberListener(module().getFftOrder().getId(), listener);
   }

   public SubReference getAnalysisFftOrder() {
      return analysisFftOrder;
   }

   public void setAnalysisFftOrder(final SubReference value) {
      if (value != analysisFftOrder) {
         recordChange(module().getAnalysisFftOrder(), this, value);
         changeAnalysisFftOrder(value);
      }
   }

   public void changeAnalysisFftOrder(final SubReference value) {
      assert Checks.check(value != null);
      final SubReference old = analysisFftOrder;
      analysisFftOrder = value;
      fireChange(module().getAnalysisFftOrder(), old, value);
   }

   public void addAnalysisFftOrderListener(final ValueListener3 listener) {
      addMemberListener(module().getAnalysisFftOrder().getId(), listener);
   }

   public void removeAnalysisFftOrderListener(final ValueListener3 listener) {
      removeMemberListener(module().getAnalysisFftOrder().getId(), listener);
   }

   public ContentReference getAnalysisFftFallSpeed() {
      return analysisFftFallSpeed;
   }

   public void setAnalysisFftFallSpeed(final ContentReference value) {
      if (value != analysisFftFallSpeed) {
         recordChange(module().getAnalysisFftFallSpeed(), this, value);
         changeAnalysisFftFallSpeed(value);
      }
   }

   public void changeAnalysisFftFallSpeed(final ContentReference value) {
      assert Checks.check(value != null);
      final ContentReference old = analysisFftFallSpeed;
      analysisFftFallSpeed = value;
      fireChange(module().getAnalysisFftFallSpeed(), old, value);
   }

   public void addAnalysisFftFallSpeedListener(final ValueListener3 listener) {
      addMemberListener(module().getAnalysisFftFallSpeed().getId(), listener);
   }

   public void removeAnalysisFftFallSpeedListener(final ValueListener3 listener) {
      removeMemberListener(module().getAnalysisFftFallSpeed().getId(), listener);
   }

   // ---- references

   /** The state the device keeps as a component of a component network (member 6194), or null. */
   public TestState getTestState() {
      return testState;
   }

   /**
    * Accepts any ValueHolder but requires a TestState: null is allowed, and any other type fails
    * at the cast even with assertions off.
    */
   public void setTestState(final ValueHolder state) {
      assert Checks.check(state == null || state instanceof TestState);
      final TestState old = testState;
      testState = (TestState) state;
      // No undo record is made here; listeners hear of the change, by the raw member id, only when
      // the stored object actually changes.
      if (old != testState) {
         fireMemberChanged(TEST_STATE, new ValueContext(this, TEST_STATE, old, testState));
      }
   }

   public void addTestStateListener(final ValueListener3 listener) {
      addMemberListener(TEST_STATE, listener);
   }

   public void removeTestStateListener(final ValueListener3 listener) {
      removeMemberListener(TEST_STATE, listener);
   }

   public ItemReference getContextMenuPanel() {
      return contextMenuPanel;
   }

   public void setContextMenuPanel(final ItemReference panel) {
      // Null is accepted and clears the context menu panel through the same recorded path.
      if (panel != contextMenuPanel) {
         recordChange(module().getContextMenuPanel(), this, panel);
         changeContextMenuPanel(panel);
      }
   }

   public void changeContextMenuPanel(final ItemReference panel) {
      final ItemReference old = contextMenuPanel;
      contextMenuPanel = panel;
      fireChange(module().getContextMenuPanel(), old, panel);
   }

   public void addContextMenuPanelListener(final ValueListener3 listener) {
      addMemberListener(module().getContextMenuPanel().getId(), listener);
   }

   public void removeContextMenuPanelListener(final ValueListener3 listener) {
      removeMemberListener(module().getContextMenuPanel().getId(), listener);
   }

   public ItemReference getInspectorPanel() {
      return inspectorPanel;
   }

   public void setInspectorPanel(final ReferenceTarget panel) {
      // Takes a ReferenceTarget, but only null or an ItemReference is valid; recordChange gets the
      // argument as passed, and the field gets it cast.
      assert Checks.check(panel == null || panel instanceof ItemReference);
      if (panel != inspectorPanel) {
         recordChange(module().getInspectorPanel(), this, panel);
         changeInspectorPanel((ItemReference) panel);
      }
   }

   public void changeInspectorPanel(final ItemReference panel) {
      final ItemReference old = inspectorPanel;
      inspectorPanel = panel;
      fireChange(module().getInspectorPanel(), old, panel);
   }

   public void addInspectorPanelListener(final ValueListener3 listener) {
      addMemberListener(module().getInspectorPanel().getId(), listener);
   }

   public void removeInspectorPanelListener(final ValueListener3 listener) {
      removeMemberListener(module().getInspectorPanel().getId(), listener);
   }

   /** The editor settings for the display of the name, or null. */
   public MetadataHolder findDeviceEditorDisplaySettings(final String displayName) {
      // Exact lookup by display name; an unknown name yields null.
      return (MetadataHolder) deviceEditorDisplaySettings.get(displayName);
   }

   /** The editor settings of the first display that has any, or null. */
   public MetadataHolder getDeviceEditorDisplaySettings() {
      // Uses the map's insertion order, so this is the settings of the earliest display still in
      // the map.
      return deviceEditorDisplaySettings.isEmpty() ? null
         : (MetadataHolder) deviceEditorDisplaySettings.values().iterator().next();
   }

   // ---- child components

   public List getChildComponents() {
      // A view, not a copy: it reflects later insertions and removals.
      return Collections.unmodifiableList(childComponents);
   }

   public int getChildComponentCount() {
      return childComponents.size();
   }

   /**
    * A bad index throws IndexOutOfBoundsException, and the element is cast to LookupContext.
    */
   public LookupContext getChildComponent(final int index) {
      return (LookupContext) childComponents.get(index);
   }

   public int indexOfChildComponent(final ControlOwner component) {
      return childComponents.indexOf(component);
   }

   public void insertChildComponent(final LookupContext component, final int index) {
      // The owned-item count is taken before and after the insert. For example, with 2 owned
      // children, inserting an OwnedItem makes ownedItemsChanged fire removal of 2 and then
      // insertion of 3 on OWNED_ITEMS.
      final int owned = getOwnedItemCount();
      insert(childComponents, module().getChildComponents(), component, index);
      ownedItemsChanged(OWNED_ITEMS, owned, getOwnedItemCount());
   }

   public void placeChildComponent(final LookupContext component, final int index, final boolean dispose) {
      final int owned = getOwnedItemCount();
      place(childComponents, module().getChildComponents(), component, index, dispose);
      ownedItemsChanged(OWNED_ITEMS, owned, getOwnedItemCount());
   }

   public void clearChildComponents() {
      final int owned = getOwnedItemCount();
      clear(childComponents, module().getChildComponents());
      // After clearing there are no child components, so the new owned count is passed as 0
      // without recomputing.
      ownedItemsChanged(OWNED_ITEMS, owned, 0);
   }

   public void addChildComponentsListener(final ChildListener listener) {
      // Passing true creates the change support on first use; the remove methods pass false so
      // that removing a listener never creates one.
      getChildChangeSupport(CHILD_COMPONENTS, true).addListener(this, listener);
   }

   public void removeChildComponentsListener(final ChildListener listener) {
      removeChildListener(CHILD_COMPONENTS, listener);
   }

   // ---- proxy ports

   public List getProxyInPorts() {
      return Collections.unmodifiableList(proxyInPorts);
   }

   public int getProxyInPortCount() {
      return proxyInPorts.size();
   }

   public ProxyInPort getProxyInPort(final int index) {
      return (ProxyInPort) proxyInPorts.get(index);
   }

   public int indexOfProxyInPort(final ProxyInPort port) {
      return proxyInPorts.indexOf(port);
   }

   public void insertProxyInPort(final ProxyInPort port, final int index) {
      // The extra count spans both port lists, so changing the in-ports also re-announces every
      // out-port proxy to EXTRA_OWNED_ITEMS listeners.
      final int extra = getExtraOwnedItemCount();
      insert(proxyInPorts, module().getProxyInPorts(), port, index);
      ownedItemsChanged(EXTRA_OWNED_ITEMS, extra, getExtraOwnedItemCount());
   }

   public void placeProxyInPort(final ProxyInPort port, final int index, final boolean dispose) {
      final int extra = getExtraOwnedItemCount();
      place(proxyInPorts, module().getProxyInPorts(), port, index, dispose);
      ownedItemsChanged(EXTRA_OWNED_ITEMS, extra, getExtraOwnedItemCount());
   }

   public void clearProxyInPorts() {
      final int extra = getExtraOwnedItemCount();
      clear(proxyInPorts, module().getProxyInPorts());
      ownedItemsChanged(EXTRA_OWNED_ITEMS, extra, getExtraOwnedItemCount());
   }

   public void addProxyInPortsListener(final ChildListener listener) {
      getChildChangeSupport(PROXY_IN_PORTS, true).addListener(this, listener);
   }

   public void removeProxyInPortsListener(final ChildListener listener) {
      removeChildListener(PROXY_IN_PORTS, listener);
   }

   public List getProxyOutPorts() {
      return Collections.unmodifiableList(proxyOutPorts);
   }

   public int getProxyOutPortCount() {
      return proxyOutPorts.size();
   }

   public ConnectionTarget getProxyOutPort(final int index) {
      return (ConnectionTarget) proxyOutPorts.get(index);
   }

   public int indexOfProxyOutPort(final ConnectionTarget port) {
      return proxyOutPorts.indexOf(port);
   }

   public void insertProxyOutPort(final ConnectionTarget port, final int index) {
      final int extra = getExtraOwnedItemCount();
      insert(proxyOutPorts, module().getProxyOutPorts(), port, index);
      ownedItemsChanged(EXTRA_OWNED_ITEMS, extra, getExtraOwnedItemCount());
   }

   public void placeProxyOutPort(final ConnectionTarget port, final int index, final boolean dispose) {
      final int extra = getExtraOwnedItemCount();
      place(proxyOutPorts, module().getProxyOutPorts(), port, index, dispose);
      ownedItemsChanged(EXTRA_OWNED_ITEMS, extra, getExtraOwnedItemCount());
   }

   public void clearProxyOutPorts() {
      final int extra = getExtraOwnedItemCount();
      clear(proxyOutPorts, module().getProxyOutPorts());
      ownedItemsChanged(EXTRA_OWNED_ITEMS, extra, getExtraOwnedItemCount());
   }

   public void addProxyOutPortsListener(final ChildListener listener) {
      getChildChangeSupport(PROXY_OUT_PORTS, true).addListener(this, listener);
   }

   public void removeProxyOutPortsListener(final ChildListener listener) {
      removeChildListener(PROXY_OUT_PORTS, listener);
   }

   // ---- shared resources (referred to, not owned)

   public List getSharedResources() {
      return Collections.unmodifiableList(sharedResources);
   }

   public int getSharedResourceCount() {
      return sharedResources.size();
   }

   public ComponentRef getSharedResource(final int index) {
      return (ComponentRef) sharedResources.get(index);
   }

   public int indexOfSharedResource(final ConnectionLookup resource) {
      return sharedResources.indexOf(resource);
   }

   public void insertSharedResource(final ComponentRef resource, final int index) {
      // Shared resources take no part in either owned-items list, so no owned-items event follows.
      insert(sharedResources, module().getSharedResources(), resource, index);
   }

   public void placeSharedResource(final ComponentRef resource, final int index) {
      // Always passes dispose false, so a replaced resource is never disposed here.
      place(sharedResources, module().getSharedResources(), resource, index, false);
   }

   public void clearSharedResources() {
      clear(sharedResources, module().getSharedResources());
   }

   public void addSharedResourcesListener(final ChildListener listener) {
      getChildChangeSupport(SHARED_RESOURCES, true).addListener(this, listener);
   }

   public void removeSharedResourcesListener(final ChildListener listener) {
      removeChildListener(SHARED_RESOURCES, listener);
   }

   // ---- panels

   public List getPanels() {
      return Collections.unmodifiableList(panels);
   }

   public int getPanelCount() {
      return panels.size();
   }

   public ItemReference getPanel(final int index) {
      return (ItemReference) panels.get(index);
   }

   public int indexOfPanel(final ItemReference panel) {
      return panels.indexOf(panel);
   }

   public void insertPanel(final ItemReference panel, final int index) {
      // Panels are not part of either owned-items list, so no owned-items event follows.
      insert(panels, module().getPanels(), panel, index);
   }

   public void placePanel(final ItemReference panel, final int index, final boolean dispose) {
      place(panels, module().getPanels(), panel, index, dispose);
   }

   public void clearPanels() {
      clear(panels, module().getPanels());
   }

   public void addPanelsListener(final ChildListener listener) {
      getChildChangeSupport(PANELS, true).addListener(this, listener);
   }

   public void removePanelsListener(final ChildListener listener) {
      removeChildListener(PANELS, listener);
   }

   // ---- owned items: the child components (and, as extra items, the port proxies) that are owned items

   public List getOwnedItems() {
      // Built fresh on each call from the current children, keeping only OwnedItem entries in
      // order; unlike getChildComponents, the result is a snapshot that later changes do not
      // touch.
      return ownedItems(childComponents);
   }

   public int getOwnedItemCount() {
      // Builds the whole filtered list just to count it, so each count costs a pass over the
      // children.
      return getOwnedItems().size();
   }

   public MetadataHolder getOwnedItem(final int index) {
      return (MetadataHolder) getOwnedItems().get(index);
   }

   public int indexOfOwnedItem(final OwnedItem item) {
      return getOwnedItems().indexOf(item);
   }

   public void addOwnedItemsListener(final ChildListener listener) {
      getChildChangeSupport(OWNED_ITEMS, true).addListener(this, listener);
   }

   public void removeOwnedItemsListener(final ChildListener listener) {
      removeChildListener(OWNED_ITEMS, listener);
   }

   public List getExtraOwnedItems() {
      // In-ports come first, then out-ports. For example, with 2 in-port proxies and 1 out-port
      // proxy, all owned, the out-port is extra owned item 2.
      final List ports = new ArrayList(proxyInPorts);
      ports.addAll(proxyOutPorts);
      return ownedItems(ports);
   }

   public int getExtraOwnedItemCount() {
      return getExtraOwnedItems().size();
   }

   public MetadataHolder getExtraOwnedItem(final int index) {
      return (MetadataHolder) getExtraOwnedItems().get(index);
   }

   public int indexOfExtraOwnedItem(final OwnedItem item) {
      return getExtraOwnedItems().indexOf(item);
   }

   public void addExtraOwnedItemsListener(final ChildListener listener) {
      getChildChangeSupport(EXTRA_OWNED_ITEMS, true).addListener(this, listener);
   }

   public void removeExtraOwnedItemsListener(final ChildListener listener) {
      removeChildListener(EXTRA_OWNED_ITEMS, listener);
   }

   // ---- events

   public void addConnectionsChangedListener(final ValueListener3 listener) {
      addMemberListener(CONNECTIONS_CHANGED, listener);
   }

   public void removeConnectionsChangedListener(final ValueListener3 listener) {
      removeMemberListener(CONNECTIONS_CHANGED, listener);
   }

   /** Tells the listeners that the connections between the components have changed. */
   public void dispatchConnectionsChanged(final InvocationHandlerA event) {
      // The event object goes to the listeners unchanged, with no undo record.
      fireMemberChanged(CONNECTIONS_CHANGED, event);
   }

   /** Tells the listeners of "do_wake_up" that the device is to wake up. */
   public void dispatchDoWakeUp(final InvocationHandlerB event) {
      fireMemberChanged(DO_WAKE_UP, event);
   }

   /** Wakes the device up: fires its "do_wake_up" event. */
   public void wakeUp() {
      // Each call makes a new event that carries this device.
      dispatchDoWakeUp(new InvocationHandlerB(this));
   }

   // ---- actions that the concrete device carries out

   /** Creates a component of the class (from the resource file, if one is given) and adds it at the position. */
   public abstract void createAndAddChildComponent(String className, String resourceFileName, long x, long y);

   /** Adds default controls for the selected components. */
   public abstract void createDefaultControlAtomsForSelectedComponents();

   /** Moves the selected components on the desktop by the offset. */
   public abstract void moveSelectedComponentsOnDesktop(long deltaX, long deltaY);

   /** Connects the output port of one component to the input port of another (a null source disconnects). */
   public abstract void connectComponents(LookupContext from, int fromPort, LookupContext to, int toPort);

   public abstract void addNewPanel(String panelName);

   public abstract void deletePanel(ItemReference panel);

   public abstract void duplicatePanel(ItemReference panel);

   /** Adds a proxy of a new audio input (or output) port of the channel layout. */
   public abstract void addProxyAudioPort(boolean isInport, ParameterScale channelCount);

   /** Adds a proxy of a new note input (or output) port. */
   public abstract void addProxyNotePort(boolean isInport);

   /**
    * These compute methods and update are left to the concrete device; nothing in this class calls
    * them.
    */
   public abstract Object computeValue();

   public abstract Object computeState();

   public abstract Object computeData();

   public abstract void update();

   // ---- list members

   private void fireChange(final MemberDescriptor member, final Object old, final Object value) {
      // Identity comparison: no event fires when the same object is stored again.
      if (old != value) {
         fireMemberChanged(member.getId(), new ValueContext(this, member, old, value));
      }
   }

   @SuppressWarnings("unchecked")
   private void insert(final List list, final ObjectListParameter member, final MetadataHolder item,
                       final int index) {
      // Index may run from 0 to the list size inclusive, where the size appends; a null item is
      // refused. Checked only with assertions on.
      assert Checks.check(item != null && index >= 0 && index <= list.size());
      // Called while the item is not yet in the list.
      notifyInserting(member, this, item, index);
      list.add(index, item);
      // Only owning members make this device the item's parent; for the others the item keeps
      // whatever parent it had.
      if (member.isOwning()) {
         item.setParent(this, member);
      }
      // Passing false creates no support; if no listener ever registered for this member, no child
      // event is fired.
      final ChildChangeSupport support = getChildChangeSupport(member.getId(), false);
      if (support != null) {
         support.fireInserted(this, index, 1);
      }
   }

   /** Puts the item at the index, in place of the one there (which is disposed when asked and owned). */
   private void place(final List list, final ObjectListParameter member, final MetadataHolder item,
                      final int index, final boolean dispose) {
      // An index equal to the size replaces nothing, so place then behaves like insert and
      // appends.
      if (index < list.size()) {
         final MetadataHolder old = (MetadataHolder) list.get(index);
         notifyRemoving(member, this, old, index, dispose);
         final ChildChangeSupport support = getChildChangeSupport(member.getId(), false);
         if (support != null) {
            // Listeners hear of the removal while the old item is still in the list.
            support.fireRemoved(this, index, 1);
         }
         list.remove(index);
         // The old item is unparented, and disposed if asked, only when the member is owning and
         // this device is still its parent; an item already parented elsewhere is left alone.
         if (member.isOwning() && old.getParent() == this) {
            old.setParent(null, null);
            if (dispose) {
               old.dispose();
            }
         }
      }
      // The new item goes in at the same index, with its own notification and inserted event.
      insert(list, member, item, index);
   }

   private void clear(final List list, final ObjectListParameter member) {
      // An empty list is left untouched: no notification and no event.
      if (list.isEmpty()) {
         return;
      }
      notifyClearing(member, this);
      final ChildChangeSupport support = getChildChangeSupport(member.getId(), false);
      if (support != null) {
         // One removal event covers the whole range, fired before the items are unparented and the
         // list is emptied.
         support.fireRemoved(this, 0, list.size());
      }
      // Clearing unparents owned items that still point here but, unlike place, never disposes
      // them.
      for (final Object item : list) {
         if (member.isOwning() && ((MetadataHolder) item).getParent() == this) {
            ((MetadataHolder) item).setParent(null, null);
         }
      }
      list.clear();
   }

   private void removeChildListener(final int id, final ChildListener listener) {
      final ChildChangeSupport support = getChildChangeSupport(id, false);
      if (support != null) {
         support.removeListener(this, listener);
      }
   }

   @SuppressWarnings("unchecked")
   private static List ownedItems(final List items) {
      // Keeps the order of the source list and returns a read-only copy.
      final List result = new ArrayList();
      for (final Object item : items) {
         if (item instanceof OwnedItem) {
            result.add(item);
         }
      }
      return Collections.unmodifiableList(result);
   }

   /** Tells the listeners of a list of owned items that it was replaced (old count removed, new count inserted). */
   private void ownedItemsChanged(final int id, final int oldCount, final int newCount) {
      final ChildChangeSupport support = getChildChangeSupport(id, false);
      // Nothing fires when there are no listeners or when both counts are zero; otherwise the
      // whole old list is announced as removed, then the whole new list as inserted.
      if (support != null && (oldCount != 0 || newCount != 0)) {
         if (oldCount != 0) {
            support.fireRemoved(this, 0, oldCount);
         }
         if (newCount != 0) {
            support.fireInserted(this, 0, newCount);
         }
      }
   }
}
