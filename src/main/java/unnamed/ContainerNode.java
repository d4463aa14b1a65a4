/*
 * Abstract tree node with three observed properties (enabled, mode, visible) and an ordered list
 * of children. Each property change flows from the public setter to a final setter that skips
 * equal values, then to a protected apply method. The apply method records the change, assigns the
 * field, runs the subclass hook and then notifies listeners. Listeners live in static maps shared
 * by every node and keyed by the node itself; dispose drops this node's entries. The data store is
 * built by initialize, or by read when initialize has not yet made one.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.audio.prefs.Checks;
import com.drarovan.ramona.core.BooleanParameter;
import com.drarovan.ramona.core.HostRegistry;
import com.drarovan.ramona.core.ListParameter;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectParameter;
import com.drarovan.ramona.serial.DocumentInput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ContainerNode extends MetadataHolder implements Node2 {
	protected boolean enabled = true;
	protected PluginScope mode = PluginScope.ALL_PLUGINS;
	/**
	 * Stays null until the first insert and is set back to null by removeAllChildren. getChildren,
	 * getChildCount and indexOfChild each treat null as an empty list.
	 */
	protected List children;
	protected boolean visible = true;

	protected DataStore dataStore;
	protected ContainerNode() {
	}
	protected final void setupChildListeners()
	{
		
	}
	@Override
	protected void initialize() {
		super.initialize();
		
		// Subclasses choose the store type through createDataStore; it is then attached to the
		// context's data store field with this node as owner.
		dataStore = createDataStore();
		dataStore.attach(getContext().dataStoreField(), this);
		
	}
	protected abstract DataStore createDataStore();
	
	@Override
	public void read(DocumentInput input)
			throws InvalidDocumentException {
		super.read(input);
		
		// A store is built here only when none exists yet, so a store already made by initialize
		// is kept rather than replaced.
		if (dataStore==null) {
			dataStore = createDataStore();
			dataStore.attach(getContext().dataStoreField(), this);
		}
		
	}
	@Override
	public void dispose() {
		// Each static map holds a strong reference to this node as a key, so without these
		// removals a disposed node and its listeners would stay reachable.
		assert Checks.verify(!isDisposed());
		if (valueListeners != null) valueListeners.remove(this);
		if (modeListeners != null) modeListeners.remove(this);
		if (childListeners != null) childListeners.remove(this);
		if (visibleListeners != null) visibleListeners.remove(this);
		super.dispose();
	}
	public Host getHost() {
		// The cast requires this node to also be a Host; otherwise a ClassCastException is thrown.
		return (Host) HostRegistry.getInstance().resolve((Host) this);
	}
	public Context2 getContext()
	{
		return Context2.INSTANCE;
	}
	public BooleanParameter getValueReference()
	{
		assert isAccessible();
		// A new parameter object is built on each call; applyEnabled passes it to listeners as the
		// source of the change.
		return new BooleanParameter(this, getContext().enabledField());
	}
	public boolean isEnabled() {
		assert isAccessible();
		return enabled;
	}

	public void setEnabled(boolean newValue) {
		assert isAccessible();
		setEnabledInternal(newValue);
	}
	public final void setEnabledInternal(boolean newValue) {
		// Equal values return before applyEnabled, so nothing is recorded or announced for a no-op
		// set.
		if (newValue==enabled) return;
		applyEnabled(newValue);
	}
	/**
	 * Order matters: record, assign, hook, then notify. For example, if enabled is true,
	 * setEnabled(false) records false, sets the field, calls onEnabledChanged(true) and fires
	 * (param, false, true). The check is repeated because subclasses can call this method
	 * directly.
	 */
	protected void applyEnabled(boolean newValue) {
		assert isAccessible();
		if (newValue!=enabled) {
			recordBooleanChange(getContext().enabledField(), this, newValue);
			boolean oldValue = enabled;
			enabled = newValue;
			onEnabledChanged(oldValue);
			if (valueListeners != null) {
				ChangeNotifier notifier = (ChangeNotifier) valueListeners.get(this);
				if (notifier != null)
				{
					notifier.fireValueChanged(getValueReference(), newValue, oldValue);
				}
			}
		}
	}
	protected void onEnabledChanged(boolean oldValue) {
		assert isAccessible();
	}
	// listeners are kept in static maps keyed by the node
	private static HashMap valueListeners;

	public void addEnabledListener(ValueListener3 listener) {
		assert Checks.verify(listener!=null);
		assert isAccessible();
		assert Checks.verify(!isDisposed());
		if (valueListeners==null) {
			valueListeners = new HashMap();
		}
		ChangeNotifier notifier = (ChangeNotifier) valueListeners.get(this);
		// Each node gets at most one notifier, created on its first listener and reused for later
		// ones.
		if (notifier==null) {
			notifier = new ChangeNotifier();
			valueListeners.put(this, notifier);
		}
		notifier.addListener(listener);
	}
	public void removeEnabledListener(ValueListener3 listener) {
		assert isAccessible();
		// Calling remove before any add trips the assertion; with assertions off it simply
		// returns.
		assert Checks.verify(valueListeners!=null);
		if (valueListeners != null) {
			ChangeNotifier notifier = (ChangeNotifier) valueListeners.get(this);
			if (notifier==null) return;
			notifier.removeListener(listener);
			// The node's entry is dropped once its last listener goes, so the map only keeps nodes
			// that still have listeners.
			if (notifier.getListenerCount()==0) {
				valueListeners.remove(this);
			}
		}
	}
	public ObjectParameter createModeParameter()
	{
		assert isAccessible();
		return new ObjectParameter(this, getContext().modeField());
	}
	public PluginScope getMode() {
		assert isAccessible();
		return mode;
	}

	public void setMode(PluginScope value) {
		assert isAccessible();
		setModeInternal(value);
	}
	public final void setModeInternal(PluginScope value) {
		assert Checks.verify(value!=null);
		// A null value fails the assertion, or throws NullPointerException here when assertions
		// are off, since equals is called on it.
		if (value.equals(mode)) return;
		applyMode(value);
	}
	/**
	 * Follows the same sequence as applyEnabled, but records through recordValueChange because the
	 * value is an object rather than a boolean.
	 */
	protected void applyMode(PluginScope newValue) {
		assert isAccessible();
		assert newValue!=null;
		if (!newValue.equals(mode)) {
			recordValueChange(getContext().modeField(), this, newValue);
			PluginScope oldValue = mode;
			mode = newValue;
			onModeChanged(oldValue);
			if (modeListeners != null) {
				ChangeNotifier notifier = (ChangeNotifier) modeListeners.get(this);
				if (notifier != null)
				{
					notifier.fireValueChanged(createModeParameter(), newValue, oldValue);
				}
			}
		}
	}
	protected void onModeChanged(PluginScope oldValue) {
		assert isAccessible();
	}
	private static HashMap modeListeners;

	public void addModeListener(ValueListener3 listener) {
		assert Checks.verify(listener!=null);
		assert isAccessible();
		assert Checks.verify(!isDisposed());
		if (modeListeners==null) {
			modeListeners = new HashMap();
		}
		ChangeNotifier notifier = (ChangeNotifier) modeListeners.get(this);
		if (notifier==null) {
			notifier = new ChangeNotifier();
			modeListeners.put(this, notifier);
		}
		notifier.addListener(listener);
	}
	public void removeModeListener(ValueListener3 listener) {
		assert isAccessible();
		assert Checks.verify(modeListeners!=null);
		if (modeListeners != null) {
			ChangeNotifier notifier = (ChangeNotifier) modeListeners.get(this);
			if (notifier==null) return;
			notifier.removeListener(listener);
			if (notifier.getListenerCount()==0) {
				modeListeners.remove(this);
			}
		}
	}
	private static HashMap childListeners;

	public List getChildren() {
		assert isAccessible();
		// The returned list is read-only, so changes must go through insertChildAt or
		// removeChildAt, where they are recorded and announced.
		return children==null?Collections.EMPTY_LIST:Collections.unmodifiableList(children);
	}
	public ListParameter createChildrenParameter()
	{
		assert isAccessible();
		return new ListParameter(this, getContext().childrenField());
	}
	public int getChildCount() {
		assert isAccessible();
		return children==null?0:children.size();
	}

	public Child getChild(int indexOfTrack) {
		assert Checks.verify(indexOfTrack>=0);
		assert Checks.verify(indexOfTrack<getChildCount());
		assert isAccessible();
		// With assertions off, an out-of-range index throws IndexOutOfBoundsException, and a node
		// with no children throws NullPointerException.
		return (Child) this.children.get(indexOfTrack);
	}
	public int indexOfChild(ChildRef child) {
		assert Checks.verify(child!=null);
		assert Checks.verify(child instanceof Child);
		assert isAccessible();
		// The lookup uses equals. It returns -1 both when the child is absent and when there are
		// no children.
		return children==null?-1:children.indexOf(child);
	}
	public void insertChild(Child child, int index)
	{
		assert isAccessible();
		insertChildAt(child, index);
	}
	public final void addChild(Child child)
	{
		assert isAccessible();
		// Appends at the current count; with 3 children the new child goes to index 3.
		insertChild(child, getChildCount());
	}
	
	public void detachChild(Child child, boolean restorable)
	{
		assert isAccessible();
		// The index is looked up here so callers pass only the child, and restorable is forwarded
		// as the detach flag given to recordRemove.
		removeChildAt(child, children.indexOf(child), restorable);
	}

	public void insertChildAt(Child child, int targetIndex) {
		// Null is rejected even with assertions off. The other preconditions are a parentless
		// child that is not yet in the list, and an index from 0 to the count inclusive.
		if (child == null) {
			throw new IllegalArgumentException();
		}
		assert Checks.verify(children==null||!children.contains(child));
		assert Checks.verify(child.getParent()==null);
		assert Checks.verify(targetIndex>=0&&targetIndex<=getChildCount());
		assert isAccessible();
		
		if (children==null) {
			// The list is created on the first insert with room for 10 children.
			children = new ArrayList(10);
		}
		
		// The insert is recorded before the list changes. Listeners are told only after the child
		// is placed and parented and onChildAttached has run, so they see the new state.
		recordInsert(getContext().childrenField(), this, child, targetIndex);
		
		this.children.add(targetIndex, child);
		child.setParent((ListField) getContext().childrenField(), (MetadataHolder) this);
		onChildAttached(child);
		if (childListeners!=null)
		{
			ChildChangeSupport notifier = (ChildChangeSupport) childListeners.get(this);
			if (notifier!=null) notifier.fireChildrenInserted(createChildrenParameter(), targetIndex, 1);
		}
}
	protected void removeChildAt(Child child, int targetIndex, boolean detach) {
		assert Checks.verify(child!=null);
		assert Checks.verify(children!=null);
		assert Checks.verify(children.contains(child));
		assert Checks.verify(child.getParent()==this);
		assert Checks.verify(targetIndex>=0&&targetIndex<children.size());
		assert Checks.verify(children.get(targetIndex).equals(child));
		assert isAccessible();
		
		recordRemove(getContext().childrenField(), this, child, targetIndex, detach);
		
		// Unlike insertion, listeners are notified before the child leaves the list, so they still
		// find it at targetIndex. Its parent is cleared last.
		if (childListeners!=null)
		{
			ChildChangeSupport notifier = (ChildChangeSupport) childListeners.get(this);
			if (notifier!=null) notifier.fireChildrenRemoved(createChildrenParameter(), targetIndex, 1);
		}
		this.children.remove(targetIndex);
		child.setParent((ListField) null, (MetadataHolder) null);
	}
	protected void removeAllChildren() {
		assert isAccessible();
		// Does nothing when there are no children. Otherwise one event covers the whole range;
		// with 4 children it fires removed(param, 0, 4) before any parent is cleared.
		if (children!=null&&!children.isEmpty()) {
			recordClear(getContext().childrenField(), this);

			if (childListeners!=null)
			{
				ChildChangeSupport notifier = (ChildChangeSupport) childListeners.get(this);
				if (notifier!=null) notifier.fireChildrenRemoved(createChildrenParameter(), 0, children.size());
			}
			for (Iterator i = children.iterator(); i.hasNext();) {
				Child child = (Child) i.next();
				child.setParent((ListField) null, (MetadataHolder) null);
			}
			// Dropping the list instead of clearing it returns the node to the same state it had
			// before its first insert.
			children = null;
		}
	}
	
	public void addChildListener(ChildListener listener) {
		assert Checks.verify(listener!=null);
		assert isAccessible();
		assert Checks.verify(!isDisposed());
		if (childListeners==null) {
			childListeners = new HashMap();
		}
		ChildChangeSupport notifier = (ChildChangeSupport) childListeners.get(this);
		if (notifier==null) {
			notifier = new ChildChangeSupport();
			childListeners.put(this, notifier);
		}
		// Unlike ChangeNotifier, this support object takes the children parameter along with each
		// listener.
		notifier.addListener(createChildrenParameter(), listener);
	}
	public void removeChildListener(ChildListener listener) {
		assert Checks.verify(listener!=null);
		assert isAccessible();
		assert Checks.verify(childListeners!=null);
		if (childListeners != null) {
			ChildChangeSupport notifier = (ChildChangeSupport) childListeners.get(this);
			if (notifier==null) return;
			notifier.removeListener(createChildrenParameter(), listener);
			// Emptiness is checked through hasListeners here, not a listener count as in the value
			// maps.
			if (!notifier.hasListeners())
			{
				childListeners.remove(this);
			}
		}
	}
	
	
	private static HashMap visibleListeners;
	public BooleanParameter createVisibleParameter()
	{
		assert isAccessible();
		return new BooleanParameter(this, getContext().visibleField());
	}
	public boolean isVisible() {
		assert isAccessible();
		return visible;
	}
	public void setVisible(boolean newValue) {
		assert isAccessible();
		setVisibleInternal(newValue);
	}
	public final void setVisibleInternal(boolean newValue) {
		if (newValue==visible) return;
		applyVisible(newValue);
	}
	/**
	 * Same record, assign, hook and notify sequence as applyEnabled, applied to the visible field.
	 */
	protected void applyVisible(boolean newValue) {
		assert isAccessible();
		if (newValue!=visible) {
			recordBooleanChange(getContext().visibleField(), this, newValue);
			boolean oldValue = visible;
			visible = newValue;
			onVisibleChanged(oldValue);
			if (visibleListeners != null) {
				ChangeNotifier notifier = (ChangeNotifier) visibleListeners.get(this);
				if (notifier != null)
				{
					notifier.fireValueChanged(createVisibleParameter(), newValue, oldValue);
				}
			}
		}
	}
	protected void onVisibleChanged(boolean oldValue) {
		assert isAccessible();
	}
	public void addVisibleListener(ValueListener3 listener) {
		assert Checks.verify(listener!=null);
		assert isAccessible();
		assert Checks.verify(!isDisposed());
		if (visibleListeners==null) {
			visibleListeners = new HashMap();
		}
		ChangeNotifier notifier = (ChangeNotifier) visibleListeners.get(this);
		if (notifier==null) {
			notifier = new ChangeNotifier();
			visibleListeners.put(this, notifier);
		}
		notifier.addListener(listener);
	}
	public void removeVisibleListener(ValueListener3 listener) {
		assert isAccessible();
		assert Checks.verify(visibleListeners!=null);
		if (visibleListeners != null) {
			ChangeNotifier notifier = (ChangeNotifier) visibleListeners.get(this);
			if (notifier==null) return;
			notifier.removeListener(listener);
			if (notifier.getListenerCount()==0) {
				visibleListeners.remove(this);
			}
		}
	}
	/**
	 * Returns null until initialize or read has created the store.
	 */
	public DataStore getDataStore() {
		return dataStore;
	}
	@Override
	public ContextAccess getContextAccess() {
		return getContext();
	}
	/**
	 * The root object, root target and clone all resolve to the host from getHost.
	 */
	@Override
	public MetadataHolder getRootObject() {
		return getHost();
	}
	
	@Override
	public ContextAccessor getContextAccessor()
	{
		return getContext();
	}
	@Override
	public Object clone() {
		return getHost();
	}
	@Override
	public MetadataTarget getRootTarget() {
		return getHost();
	}
}
