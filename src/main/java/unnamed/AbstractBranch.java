/*
 * Keeps a node's name, an ordered list of child nodes, an enabled flag and a reference to one
 * child as target, and reports every real change to the handleParameterChange/handleListChange
 * calls and then to listeners registered for that node. Listener registries are static HashMaps
 * shared by all instances and keyed by node; they are created on the first registration, and a
 * node's entry is dropped when its last listener goes or the node is disposed. Name, enabled and
 * target follow one path: a public setter returns early when the value is unchanged, the enabled
 * and target setters may defer through ChangeScheduler, and a protected change method records the
 * change, writes the field, runs the onXChanged hook and fires listeners. getContext throws here,
 * so every path that needs a field descriptor needs a subclass that overrides it.
 */
package unnamed;

import com.drarovan.ramona.core.BooleanParameter;
import com.drarovan.ramona.core.ListParameter;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.core.StringParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for nodes that can have children.
 */
public abstract class AbstractBranch extends MetadataHolder implements ParameterHost {
    protected String name = "";
    /**
     * Shared by every instance, mapping each node to the ChangeNotifier for its name listeners; it
     * stays null until the first addNameListener call, so every reader checks for null first.
     */
    private static HashMap nameListeners;
    
    /**
     * Null until the first insertion and again after clearChildren; getChildren, getChildCount and
     * indexOfChild treat null as an empty list.
     */
    protected List children;
    private static HashMap childListeners;
    
    protected boolean enabled = false;
    private static HashMap enabledListeners;
    
    /**
     * Null means no target; setTarget and changeTarget compare with equals, so a distinct but
     * equal child counts as no change.
     */
    protected ChildNode target;
    private static HashMap targetListeners;
    
    /**
     * Construct a new empty node.
     */
    protected AbstractBranch() {
    }
    
    protected final void initialize() {
    }
    
    @Override
    public void dispose() {
        // With assertions enabled, disposing the same node twice fails here.
        assert Preconditions.check(!isDisposed());
        // Removes this node's entry from each of the four shared registries so they no longer hold
        // a disposed node; the maps themselves stay allocated for other nodes.
        if (nameListeners != null) {
            nameListeners.remove(this);
        }
        if (childListeners != null) {
            childListeners.remove(this);
        }
        if (enabledListeners != null) {
            enabledListeners.remove(this);
        }
        if (targetListeners != null) {
            targetListeners.remove(this);
        }
        super.dispose();
    }
    
    public abstract RootNode getRoot();
    
    public Context3 getContext() {
        // Unless a subclass overrides this, any name, child, enabled or target change that alters
        // a value, and every parameter getter, throws IllegalStateException.
        throw new IllegalStateException();
    }
    
    @Override
    public StringParameter getNameParameter() {
        assert isAccessAllowed();
        // A new StringParameter is built on each call rather than cached.
        return new StringParameter(this, getContext().getNameField());
    }
    
    /**
     * Get the node's name.
     */
    public String getName() {
        assert isAccessAllowed();
        return name;
    }
    
    /**
     * Set the node's name.
     */
    protected void applyName(String newName) {
        assert isAccessAllowed();
        setName(newName);
    }
    
    public final void setName(String newName) {
        // No access check happens here; it is left to changeName, which runs only when the value
        // differs, so setting "a" on a node already named "a" returns without touching the
        // context.
        assert Preconditions.check(newName != null);
        if (newName.equals(name)) {
            return;
        }
        
        changeName(newName);
    }
    
    /**
     * Change the node's name and notify the name listeners.
     */
    protected void changeName(String newName) {
        assert isAccessAllowed();
        assert Preconditions.check(newName != null);
        
        if (newName.equals(name)) {
            return;
        }
        
        // The change is reported before the field is overwritten, so during this call the node
        // still holds the old name.
        handleParameterChange(getContext().getNameField(), this, newName);
        String oldName = name;
        name = newName;
        // The hook runs before listeners fire, so an override sees the new name in the field and
        // the old one as its argument ahead of any observer.
        onNameChanged(oldName);
        if (nameListeners != null) {
            ChangeNotifier x = (ChangeNotifier)nameListeners.get(this);
            if (x != null) {
                x.fireValueChanged(getNameParameter(), newName, oldName);
            }
        }
    }
    
    /**
     * Called after the node's name has changed.
     */
    protected void onNameChanged(String oldName) {
        assert isAccessAllowed();
    }
    
    public void addNameListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isAccessAllowed();
        assert Preconditions.check(!isDisposed());
        
        // Both the shared map and the per-node notifier are created on demand; a later listener
        // for the same node reuses the notifier.
        if (nameListeners == null) {
            nameListeners = new HashMap();
        }
        ChangeNotifier x = (ChangeNotifier)nameListeners.get(this);
        if (x == null) {
            x = new ChangeNotifier();
            nameListeners.put(this, x);
        }
        x.addListener(listener);
    }
    
    public void removeNameListener(ValueListener3 listener) {
        assert isAccessAllowed();
        // With assertions enabled this fails if no node has ever had a name listener; without them
        // the null check makes the call a no-op.
        assert Preconditions.check(nameListeners != null);
        
        if (nameListeners != null) {
            ChangeNotifier x = (ChangeNotifier)nameListeners.get(this);
            if (x != null) {
                x.removeListener(listener);
                // An emptied notifier is dropped so the map no longer refers to this node; the
                // next addNameListener creates a fresh one.
                if (x.getListenerCount() == 0) {
                    nameListeners.remove(this);
                }
            }
        }
    }
    
    public List getChildren() {
        assert isAccessAllowed();
        // The view tracks later insertions and removals but rejects changes made through it; a
        // node that never had children gets the shared empty list.
        return (children == null
                ? Collections.EMPTY_LIST
                : Collections.unmodifiableList(children));
    }
    
    @Override
    public ListParameter getChildrenParameter() {
        assert isAccessAllowed();
        return new ListParameter(this, getContext().getChildrenField());
    }
    
    @Override
    public int getChildCount() {
        assert isAccessAllowed();
        return (children == null ? 0 : children.size());
    }
    
    public ChildNode getChild(int index) {
        assert Preconditions.check(index >= 0);
        assert Preconditions.check(index < getChildCount());
        assert isAccessAllowed();
        // With assertions disabled, an out-of-range index reaches List.get and throws
        // IndexOutOfBoundsException, or NullPointerException while the list is still null.
        return (ChildNode)children.get(index);
    }
    
    public int indexOfChild(Node3 node) {
        assert Preconditions.check(node != null);
        assert Preconditions.check(node instanceof ChildNode);
        assert isAccessAllowed();
        // Gives -1 both when the list was never created and when no element equals node.
        return (children == null ? -1 : children.indexOf(node));
    }
    
    /**
     * Insert a child node at the specified index.
     */
    public void insertChild(ChildNode child, int index) {
        assert isAccessAllowed();
        insertChildAt(child, index);
    }
    
    /**
     * Append the specified node to the current set of children.
     */
    public final void addChild(ChildNode child) {
        assert isAccessAllowed();
        // Appends by inserting at the current count: with three children the new one goes in at
        // index 3.
        insertChild(child, getChildCount());
    }
    
    /**
     * Remove the specified child node.
     */
    public void removeChild(ChildNode child, boolean deleteEvents) {
        assert isAccessAllowed();
        
        // The list must exist and hold child; an absent child yields index -1, which the
        // assertions in removeChildAt reject.
        int index = children.indexOf(child);
        removeChildAt(child, index, deleteEvents);
    }
    
    /**
     * Insert an object as a child at the specified index.
     */
    public void insertChildAt(ChildNode child, int index) {
        // Unlike the assertion checks below, this check runs even with assertions disabled.
        if (child == null) {
            throw new IllegalArgumentException();
        }
        
        assert Preconditions.check(children == null || !children.contains(child));
        // A child must be detached from any former parent first; removeChildAt and clearChildren
        // reset the parent to null for that purpose.
        assert Preconditions.check(child.getParent() == null);
        assert Preconditions.check(index >= 0 && index <= getChildCount());
        assert isAccessAllowed();
        
        if (children == null) {
            children = new ArrayList(10);
        }
        
        // Reported before the list changes, so the handler sees the list without the child at
        // index.
        handleListChange(getContext().getChildrenField(), this, child, index);
        children.add(index, child);
        child.setParent((ListField)getContext().getChildrenField(), (MetadataHolder)this);
        registerChild(child);
        if (childListeners != null) {
            ChildChangeSupport support = (ChildChangeSupport)childListeners.get(this);
            if (support != null) {
                // Listeners fire last, after the child is in place, parented and registered.
                // Example: with three children, inserting at 1 fires an add of one element at
                // index 1, and the former elements at 1 and 2 shift to 2 and 3.
                support.fireChildrenAdded(new ListParameter(this, getContext().getChildrenField()), index, 1);
            }
        }
    }
    
    /**
     * Remove the specified child node from the specified index.
     */
    protected void removeChildAt(ChildNode child, int index, boolean deleteEvents) {
        assert Preconditions.check(child != null);
        assert Preconditions.check(children != null);
        assert Preconditions.check(children.contains(child));
        assert Preconditions.check(child.getParent() == this);
        assert Preconditions.check(index >= 0 && index < children.size());
        // The index and the child must agree: the element stored at index has to equal child.
        assert Preconditions.check(((ChildNode)children.get(index)).equals(child));
        assert isAccessAllowed();
        
        // The removal is reported first, passing deleteEvents through.
        handleListChange(getContext().getChildrenField(), this, child, index, deleteEvents);
        if (childListeners != null) {
            ChildChangeSupport support = (ChildChangeSupport)childListeners.get(this);
            if (support != null) {
                // Here listeners fire while the child is still in the list and still parented, the
                // opposite of the order used on insertion.
                support.fireChildrenRemoved(new ListParameter(this, getContext().getChildrenField()), index, 1);
            }
        }
        children.remove(index);
        // Clearing the parent lets the child pass the null-parent assertion when inserted
        // elsewhere.
        child.setParent((ListField)null, (MetadataHolder)null);
    }
    
    /**
     * Remove all children.
     */
    protected void clearChildren() {
        assert isAccessAllowed();
        
        // An absent or empty list is a no-op, so no handler call or event happens.
        if (children != null && !children.isEmpty()) {
            handleListClear(getContext().getChildrenField(), this);
            
            if (childListeners != null) {
                ChildChangeSupport support = (ChildChangeSupport)childListeners.get(this);
                if (support != null) {
                    // One batch event covers every child from index 0: with four children it
                    // reports a removal of 4 elements at 0, fired before any child is detached.
                    support.fireChildrenRemoved(new ListParameter(this, getContext().getChildrenField()), 0, children.size());
                }
            }
            
            Iterator i = children.iterator();
            while (i.hasNext()) {
                ChildNode child = (ChildNode)i.next();
                child.setParent((ListField)null, (MetadataHolder)null);
            }
            
            // The list is dropped rather than emptied; the next insertion allocates a new one.
            children = null;
        }
    }
    
    /**
     * Register a child listener on this node.
     */
    public void addChildListener(ChildListener listener) {
        assert Preconditions.check(listener != null);
        assert isAccessAllowed();
        assert Preconditions.check(!isDisposed());
        
        if (childListeners == null) {
            childListeners = new HashMap();
        }
        ChildChangeSupport support = (ChildChangeSupport)childListeners.get(this);
        if (support == null) {
            support = new ChildChangeSupport();
            childListeners.put(this, support);
        }
        // Each listener is registered together with the children parameter of this node.
        support.addListener(getChildrenParameter(), listener);
    }
    
    /**
     * Unregister a child listener on this node.
     */
    public void removeChildListener(ChildListener listener) {
        assert Preconditions.check(listener != null);
        assert isAccessAllowed();
        assert Preconditions.check(childListeners != null);
        
        if (childListeners != null) {
            ChildChangeSupport support = (ChildChangeSupport)childListeners.get(this);
            if (support != null) {
                support.removeListener(getChildrenParameter(), listener);
                // Emptiness is tested with hasListeners here, where the value registries use
                // getListenerCount.
                if (!support.hasListeners()) {
                    childListeners.remove(this);
                }
            }
        }
    }
    
    public BooleanParameter getEnabledValue() {
        assert isAccessAllowed();
        return new BooleanParameter(this, getContext().getEnabledField());
    }
    
    public boolean isEnabled() {
        assert isAccessAllowed();
        return enabled;
    }
    
    public void updateEnabled(boolean enable) {
        assert isAccessAllowed();
        setEnabled(enable);
    }
    
    public final void setEnabled(final boolean enable) {
        // The early return compares against the value at call time, so changeEnabled checks again
        // when it runs. Example: while enabled is false, two deferred setEnabled(true) calls both
        // schedule; the first to run sets true, and the second finds no difference and does
        // nothing.
        if (enable == enabled) {
            return;
        }
        // The switch is a static flag on ChangeScheduler, so it governs deferral for every node at
        // once.
        if (ChangeScheduler.deferChanges) {
            ChangeScheduler.schedule(this, getContext().getEnabledField(), () -> changeEnabled(enable));
        } else {
            changeEnabled(enable);
        }
    }
    
    /**
     * Change the enabled state of the node and notify the enabled listeners.
     */
    protected void changeEnabled(boolean enable) {
        assert isAccessAllowed();
        
        if (enable != enabled) {
            // As with the name, the change is reported while the field still holds the old value.
            handleParameterChange(getContext().getEnabledField(), this, enable);
            boolean oldEnabled = enabled;
            enabled = enable;
            onEnabledChanged(oldEnabled);
            if (enabledListeners != null) {
                ChangeNotifier x = (ChangeNotifier)enabledListeners.get(this);
                if (x != null) {
                    // Listeners receive the new value first and the old one second.
                    x.fireValueChanged(getEnabledValue(), enable, oldEnabled);
                }
            }
        }
    }
    
    /**
     * Called after the node's enabled state has changed.
     */
    protected void onEnabledChanged(boolean oldEnabled) {
        assert isAccessAllowed();
    }
    
    public void addEnabledListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isAccessAllowed();
        assert Preconditions.check(!isDisposed());
        
        if (enabledListeners == null) {
            enabledListeners = new HashMap();
        }
        ChangeNotifier x = (ChangeNotifier)enabledListeners.get(this);
        if (x == null) {
            x = new ChangeNotifier();
            enabledListeners.put(this, x);
        }
        x.addListener(listener);
    }
    
    public void removeEnabledListener(ValueListener3 listener) {
        assert isAccessAllowed();
        assert Preconditions.check(enabledListeners != null);
        
        if (enabledListeners != null) {
            ChangeNotifier x = (ChangeNotifier)enabledListeners.get(this);
            if (x != null) {
                x.removeListener(listener);
                if (x.getListenerCount() == 0) {
                    enabledListeners.remove(this);
                }
            }
        }
    }
    
    public ChildNode getTarget() {
        assert isAccessAllowed();
        return target;
    }
    
    public void setTarget(Node3 node) {
        assert isAccessAllowed();
        assert Preconditions.check(node == null || node instanceof ChildNode);
        assert isAccessAllowed();
        // The cast follows only an assertion; with assertions disabled, a node that is not a
        // ChildNode fails here with ClassCastException, while null passes through.
        setTarget((ChildNode)node);
    }
    
    public final void setTarget(final ChildNode child) {
        assert Preconditions.check(child == null || child instanceof ChildNode);
        assert isAccessAllowed();
        
        // Returns when both are null or both are non-null and equal; a non-null target with a null
        // argument goes on, which clears the target.
        if (target == null && child == null
                || target != null && child != null && target.equals(child)) {
            return;
        }
        if (ChangeScheduler.deferChanges) {
            ChangeScheduler.schedule(this, getContext().getTargetField(), () -> changeTarget(child));
        } else {
            changeTarget(child);
        }
    }
    
    /**
     * Change the node's current target and notify the target listeners.
     */
    protected void changeTarget(ChildNode child) {
        assert Preconditions.check(child == null || child instanceof ChildNode);
        assert isAccessAllowed();
        
        // Example: target is A and child is null; A.equals(null) is false, so the change proceeds
        // and target becomes null.
        if (target == null && child != null
                || target != null && !target.equals(child)) {
            // Recorded before the field is overwritten, matching the name and enabled paths.
            handleParameterChange(getContext().getTargetField(), this,
                                  child, false);
            ChildNode oldTarget = target;
            target = child;
            onTargetChanged(oldTarget);
            if (targetListeners != null) {
                ChangeNotifier x = (ChangeNotifier)targetListeners.get(this);
                if (x != null) {
                    // A fresh ReferenceParameter is built for the event, and listeners get the new
                    // target followed by the old one.
                    x.fireValueChanged(new ReferenceParameter(this,
                                           getContext().getTargetField()), child,
                                       oldTarget);
                }
            }
        }
    }
    
    /**
     * Called after the node's target has changed.
     */
    protected void onTargetChanged(ChildNode oldTarget) {
        assert isAccessAllowed();
    }
    
    public void addTargetListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isAccessAllowed();
        assert Preconditions.check(!isDisposed());
        
        if (targetListeners == null) {
            targetListeners = new HashMap();
        }
        ChangeNotifier x = (ChangeNotifier)targetListeners.get(this);
        if (x == null) {
            x = new ChangeNotifier();
            targetListeners.put(this, x);
        }
        x.addListener(listener);
    }
    
    public void removeTargetListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isAccessAllowed();
        // As with the other registries, this assertion fails if no node has ever had a target
        // listener.
        assert Preconditions.check(targetListeners != null);
        
        if (targetListeners != null) {
            ChangeNotifier x = (ChangeNotifier)targetListeners.get(this);
            if (x != null) {
                x.removeListener(listener);
                if (x.getListenerCount() == 0) {
                    targetListeners.remove(this);
                }
            }
        }
    }
    
    @Override
    public MetadataHolder getRootHolder() {
        // The root node serves as both root holder and root target.
        return getRoot();
    }
    
    @Override
    public ValueTypeInfo getValueTypeInfo() {
        // Like getResetType, this hands back the context and so throws unless getContext is
        // overridden.
        return getContext();
    }
    
    @Override
    public MetadataTarget getRootTarget() {
        return getRoot();
    }
    
    @Override
    public ResetType getResetType() {
        return getContext();
    }
    
    /**
     * Returns the root node instead of a copy.
     */
    @Override
    public Object clone() {
        // No copy is made and super.clone is not called; callers receive the same object getRoot
        // returns.
        return getRoot();
    }
}
