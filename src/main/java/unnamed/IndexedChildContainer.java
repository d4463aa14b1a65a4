/*
 * Keeps an ordered list of child `Item`s for a container node and records every insert, removal
 * and clear through `recordInsert`, `recordRemove` and `recordClear`. It also sets or clears each
 * child's parent link and notifies child listeners. The list is created on the first insert and
 * goes back to null after `removeAllChildren`. Listener support lives in one static map keyed by
 * container instance, so entries are dropped when the last listener leaves and on
 * `unregisterListener`. Type accessors return the single `ChildContainerType` instance, and node
 * accessors return the `NodeRegistry` lookup of this object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class IndexedChildContainer extends ContainerNode implements ChildListOwner
{

    protected List children;
    // change support per container, created lazily on the first listener
    private static HashMap observers;

    protected final void initialize()
    {

    }

    /**
     * Drops this container's entry from the shared static map before delegating; otherwise the map
     * would keep holding a reference to the container.
     */
    @Override
    public void unregisterListener()
    {
        assert com.drarovan.flt.document.core.master.Checks.verify(!isDisposed());
        if (observers != null)
            observers.remove(this);
        super.unregisterListener();
    }

    public ChildContainer getNode()
    {
        // Resolved through the `NodeRegistry` singleton on each call; `clone` and the other node
        // accessors below return this same lookup rather than a copy.
        return (ChildContainer)com.drarovan.ramona.core.NodeRegistry.getInstance().lookup((ChildContainer)this);
    }

    public ChildContainerType getKind()
    {
        return ChildContainerType.INSTANCE;
    }

    public List getChildren()
    {
        assert isAccessAllowed();
        // A read-only view; an empty list is returned both before the first insert and after
        // `removeAllChildren` has set the list to null.
        return children != null ? Collections.unmodifiableList(children) : Collections.EMPTY_LIST;
    }

    public com.drarovan.ramona.core.ListPropertyRef getReference()
    {
        assert isAccessAllowed();
        return new com.drarovan.ramona.core.ListPropertyRef(this, getKind().getChildrenProperty());
    }

    public int getChildCount()
    {
        assert isAccessAllowed();
        // A null list means no child was ever added or all were cleared, so the count is 0.
        return children != null ? ((List) (children)).size() : 0;
    }

    public Item getChild(int index)
    {
        assert com.drarovan.flt.document.core.master.Checks.verify(index >= 0);
        assert com.drarovan.flt.document.core.master.Checks.verify(index < getChildCount());
        assert isAccessAllowed();
        return (Item)children.get(index);
    }

    public int indexOfChild(ItemKey node)
    {
        assert com.drarovan.flt.document.core.master.Checks.verify(node != null);
        assert com.drarovan.flt.document.core.master.Checks.verify(node instanceof Item);
        assert isAccessAllowed();
        // Returns -1 when the list is absent or the node is not found; matching uses `equals`.
        return children != null ? children.indexOf(node) : -1;
    }

    public void insertChildAt(Item child, int index)
    {
        assert isAccessAllowed();
        insertChild(child, index);
    }

    public final void addChild(Item child)
    {
        assert isAccessAllowed();
        // Appends by inserting at the current count, e.g. with 3 children the new one goes to
        // index 3; going through `insertChildAt` lets an override of it apply.
        insertChildAt(child, getChildCount());
    }

    public void insertChild(Item child, int index)
    {
        // A null child fails even with assertions off. The other preconditions are checked only
        // under assertions: the child is not already present, has no parent, and the index lies in
        // 0..count inclusive.
        if (child == null)
            throw new IllegalArgumentException();
        assert com.drarovan.flt.document.core.master.Checks.verify(children == null || !children.contains(child));
        assert com.drarovan.flt.document.core.master.Checks.verify(child.getParent() == null);
        assert com.drarovan.flt.document.core.master.Checks.verify(index >= 0 && index <= getChildCount());
        assert isAccessAllowed();
        // The list is created on the first insert, with initial capacity 10.
        if (children == null)
            children = new ArrayList(10);
        // The insert is recorded before the list changes, with the index the child will occupy.
        recordInsert(getKind().getChildrenProperty(), this, child, index);
        children.add(index, child);
        // The parent link is set after the child is in the list; the `onChildAdded` hook then
        // runs, and listeners are told of one item added at `index`.
        child.setParent((ContainmentProperty) getKind().getChildrenProperty(), (com.drarovan.ramona.core.ParentNode) this);
        onChildAdded(child);
        if (observers != null)
        {
            ChildChangeSupport changeSupport = (ChildChangeSupport)observers.get(this);
            if (changeSupport != null)
            {
                changeSupport.fireChildrenAdded(new com.drarovan.ramona.core.ListPropertyRef(this, getKind().getChildrenProperty()), index, 1);
            }
        }
    }

    protected void removeChildAt(Item child, int index, boolean isMoving)
    {
        assert com.drarovan.flt.document.core.master.Checks.verify(child != null);
        assert com.drarovan.flt.document.core.master.Checks.verify(children != null);
        assert com.drarovan.flt.document.core.master.Checks.verify(children.contains(child));
        assert com.drarovan.flt.document.core.master.Checks.verify(child.getParent() == this);
        // The caller supplies both the child and its index, and the asserts require them to match;
        // e.g. index 2 must hold exactly that child.
        assert com.drarovan.flt.document.core.master.Checks.verify(index >= 0 && index < children.size());
        assert com.drarovan.flt.document.core.master.Checks.verify(((Item)children.get(index)).equals(child));
        assert isAccessAllowed();
        // Recording and firing happen before the list is changed, so listeners still see the child
        // at `index`; only then is it removed and its parent link cleared.
        recordRemove(getKind().getChildrenProperty(), this, child, index, isMoving);
        if (observers != null)
        {
            ChildChangeSupport changeSupport = (ChildChangeSupport)observers.get(this);
            if (changeSupport != null)
            {
                changeSupport.fireChildrenRemoved(new com.drarovan.ramona.core.ListPropertyRef(this, getKind().getChildrenProperty()), index, 1);
            }
        }
        children.remove(index);
        child.setParent((ContainmentProperty) null, (com.drarovan.ramona.core.ParentNode) null);
    }

    protected void removeAllChildren()
    {
        assert isAccessAllowed();
        // An absent or empty list returns early, with nothing recorded and no event fired.
        if (children == null || children.isEmpty())
            return;
        recordClear(getKind().getChildrenProperty(), this);
        if (observers != null)
        {
            ChildChangeSupport changeSupport = (ChildChangeSupport)observers.get(this);
            if (changeSupport != null)
                changeSupport.fireChildrenRemoved(new com.drarovan.ramona.core.ListPropertyRef(this, getKind().getChildrenProperty()), 0, children.size());
        }
        for (Item child : (List<Item>) children)
        {
            child.setParent((ContainmentProperty) null, (com.drarovan.ramona.core.ParentNode) null);
        }

        // The list is set to null rather than emptied, returning the container to its initial
        // state.
        children = null;
    }

    public void addListener(ChildListener listener)
    {
        assert com.drarovan.flt.document.core.master.Checks.verify(listener != null);
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(!isDisposed());
        // The map and this container's change support are both created on demand, and the listener
        // is registered against a fresh list reference.
        if (observers == null)
            observers = new HashMap();
        ChildChangeSupport changeSupport = (ChildChangeSupport)observers.get(this);
        if (changeSupport == null)
        {
            changeSupport = new ChildChangeSupport();
            observers.put(this, changeSupport);
        }
        changeSupport.addListener(getReference(), listener);
    }

    public void removeListener(ChildListener listener)
    {
        assert com.drarovan.flt.document.core.master.Checks.verify(listener != null);
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(observers != null);
        if (observers != null)
        {
            ChildChangeSupport changeSupport = (ChildChangeSupport)observers.get(this);
            if (changeSupport != null)
            {
                changeSupport.removeListener(getReference(), listener);
                // Once the last listener is gone, the entry is removed so the static map no longer
                // holds this container.
                if (!changeSupport.hasListeners())
                    observers.remove(this);
            }
        }
    }

    /**
     * Starts with no list; `children` stays null until the first insert.
     */
    protected IndexedChildContainer()
    {
    }

    @Override
    public ModelNodeType getModelNodeType()
    {
        return getKind();
    }

    @Override
    public com.drarovan.ramona.core.ModelNode getModelNode()
    {
        return getNode();
    }

    @Override
    public ContainerNodeType getContainerNodeType()
    {
        return getKind();
    }

    @Override
    public ContainerNode getContainerNode()
    {
        return getNode();
    }

    @Override
    public com.drarovan.ramona.core.ParentNode getParentNode()
    {
        return getNode();
    }

    @Override
    public ParentNodeType getParentNodeType()
    {
        return getKind();
    }

    @Override
    public Object clone()
    {
        return getNode();
    }
}
