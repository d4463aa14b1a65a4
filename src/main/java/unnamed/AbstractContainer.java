/*
 * Base for objects that hold an owner reference, an ordered list of child items and an enabled
 * flag, and that announce changes to each. Each mutation calls its will... hook
 * (willChangeReference, willInsertChild, willRemoveChild, willClearChildren, willChangeBoolean)
 * before touching the field, then updates state and notifies. Owner listeners live in a
 * per-instance ChangeNotifier created on the first addListener. Child observers live in a static
 * map shared by all containers, keyed by container and filled lazily by addObserver. Most members
 * assert isAccessible first, and the interface getters at the end return either the
 * registry-resolved handle or the ObjectType singleton.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.HandleRegistry;
import com.drarovan.ramona.core.ListParameter;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ReferenceParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class AbstractContainer extends AbstractEmptyHolder implements ObjectAccessors
{
    // Child observers of all containers, keyed by container
    private static HashMap childChangeSupports;
    /**
     * Null means no owner; it changes only through changeOwner, which runs the hooks and fires
     * listeners.
     */
    protected Owner owner;
    /**
     * Stays null until the first insertChild and is set back to null by removeAllChildren, so
     * every reader treats null as an empty list.
     */
    protected List children;
    protected boolean enabled = false;
    /**
     * Null until the first addListener; while null, owner changes notify nobody.
     */
    protected ChangeNotifier listeners;

    protected AbstractContainer()
    {
    }

    protected final void initialize()
    {
    }

    @Override
    public void dispose()
    {
        assert Checks.isTrue(!isDisposed());
        // Dropping this container's entry stops the static map from holding a disposed container
        // and its observers.
        if (childChangeSupports != null)
            childChangeSupports.remove(this);
        super.dispose();
    }

    public ProviderSelector getHandle()
    {
        // The cast requires the concrete subclass to implement ProviderSelector; otherwise it
        // throws ClassCastException before the registry is consulted.
        return (ProviderSelector) HandleRegistry.getInstance().resolve((ProviderSelector) this);
    }

    public ObjectType getType()
    {
        return ObjectType.INSTANCE;
    }

    public Owner getOwner()
    {
        assert isAccessible();
        return owner;
    }

    protected void updateOwnerRef(Reference reference)
    {
        assert isAccessible();
        setOwnerRef(reference);
    }

    protected void setOwnerRef(Reference reference)
    {
        assert isAccessible();
        // Narrows a general Reference to Owner; null clears the owner.
        assert Checks.isTrue(reference == null || reference instanceof Owner);
        assert isAccessible();
        setOwner((Owner) reference);
    }

    public final void setOwner(Owner newOwner)
    {
        assert Checks.isTrue(newOwner == null || newOwner instanceof Owner);
        assert isAccessible();
        // Returns early when both are null or owner.equals(newOwner), so assigning the same owner
        // runs no hook and fires no event.
        if ((owner == null) && (newOwner == null) || (owner != null) && (newOwner != null) && owner.equals(newOwner))
            return;
        changeOwner(newOwner);
    }

    protected void changeOwner(Owner newOwner)
    {
        assert Checks.isTrue(newOwner == null || newOwner instanceof Owner);
        assert isAccessible();
        // Repeats the comparison because changeOwner is protected and may be called directly; null
        // to X, X to an unequal Y, and X to null all pass.
        if (((owner == null) && (newOwner != null)) || ((owner != null) && !owner.equals(newOwner)))
        {
            // The hook runs while the old owner is still in the field.
            willChangeReference(this.getType().getOwnerProperty(), this, newOwner, false);
            final Owner oldOwner = owner;
            owner = newOwner;
            // The subclass hook runs before listeners fire, so its reactions are done when
            // listeners see the new owner; the event carries new then old value.
            onOwnerChanged(oldOwner);
            if (listeners != null)
            {
                final ReferenceParameter parameter = new ReferenceParameter(this, this.getType().getOwnerProperty());
                listeners.fireValueChanged(parameter, newOwner, oldOwner);
            }
        }
    }

    protected void onOwnerChanged(Owner oldOwner)
    {
        assert isAccessible();
    }

    public void addListener(ValueListener3 listener)
    {
        assert Checks.isTrue(listener != null);
        assert isAccessible();
        assert Checks.isTrue(!isDisposed());
        // The notifier is created lazily, so containers without owner listeners never allocate
        // one.
        if (listeners == null)
            listeners = new ChangeNotifier();
        listeners.addListener(listener);
    }

    public void removeListener(ValueListener3 listener)
    {
        assert Checks.isTrue(listener != null);
        assert isAccessible();
        // Asserts that a listener was added earlier; with assertions off, a call with no notifier
        // does nothing.
        assert Checks.isTrue(listeners != null);
        if (listeners != null)
            listeners.removeListener(listener);
    }

    public List getChildren()
    {
        assert isAccessible();
        // Callers get a read-only view that follows later changes to the list, or the shared empty
        // list when none exists.
        return children == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(children);
    }

    public ListParameter getChildRef()
    {
        assert isAccessible();
        return new ListParameter(this, getType().getChildrenProperty());
    }

    public int getChildCount()
    {
        assert isAccessible();
        return children == null ? 0 : children.size();
    }

    public Item getChild(int index)
    {
        // Valid indexes are 0 to count minus 1; with no children the count is 0, so every index
        // fails.
        assert Checks.isTrue(index >= 0);
        assert Checks.isTrue(index < this.getChildCount());
        assert isAccessible();
        return (Item) children.get(index);
    }

    public int indexOfChild(ItemKey key)
    {
        assert Checks.isTrue(key != null);
        assert Checks.isTrue(key instanceof Item);
        assert isAccessible();
        // Matches by equals and returns -1 both when the item is absent and when the list was
        // never created.
        return children == null ? -1 : children.indexOf(key);
    }

    public void addChild(Item item, int index)
    {
        assert isAccessible();
        insertChild(item, index);
    }

    public final void addChild(Item item)
    {
        assert isAccessible();
        // Appends by passing the current count: with 3 children the item goes to index 3.
        addChild(item, this.getChildCount());
    }

    public void removeChild(Item item, boolean permanent)
    {
        assert isAccessible();
        // The item must be a current child; an absent item yields index -1, which removeChildAt's
        // assertions reject.
        removeChildAt(item, children.indexOf(item), permanent);
    }

    public void insertChild(Item item, int index)
    {
        // Null items are rejected even with assertions disabled; the remaining preconditions (not
        // already present, no container yet, index from 0 to count inclusive) are checked only by
        // assertions.
        if (item == null)
            throw new IllegalArgumentException();
        assert Checks.isTrue(children == null || !children.contains(item));
        assert Checks.isTrue(item.getContainer() == null);
        assert Checks.isTrue(index >= 0 && index <= this.getChildCount());
        assert isAccessible();
        if (children == null)
            children = new ArrayList(10);
        willInsertChild(this.getType().getChildrenProperty(), this, item, index);
        children.add(index, item);
        // Gives the item its back-link to this container; the remove paths clear it with nulls,
        // which insertChild's no-container assertion depends on.
        item.setContainer((Owner2) this.getType().getChildrenProperty(), (MetadataHolder) this);
        registerChild(item);
        if (childChangeSupports != null)
        {
            final ChildChangeSupport support = (ChildChangeSupport) childChangeSupports.get(this);
            if (support != null)
                support.childrenAdded(new ListParameter(this, getType().getChildrenProperty()), index, 1);
        }
    }

    /**
     * The caller passes both the item and its current index, and the assertions check that they
     * agree.
     */
    protected void removeChildAt(Item item, int index, boolean permanent)
    {
        assert Checks.isTrue(item != null);
        assert Checks.isTrue(children != null);
        assert Checks.isTrue(children.contains(item));
        assert Checks.isTrue(item.getContainer() == this);
        assert Checks.isTrue(index >= 0 && index < children.size());
        assert Checks.isTrue(((Item) children.get(index)).equals(item));
        assert isAccessible();
        willRemoveChild(this.getType().getChildrenProperty(), this, item, index, permanent);
        // Unlike insertion, observers are told before the list changes, so during the callback the
        // item is still at index.
        if (childChangeSupports != null)
        {
            final ChildChangeSupport support = (ChildChangeSupport) childChangeSupports.get(this);
            if (support != null)
                support.childrenRemoved(new ListParameter(this, getType().getChildrenProperty()), index, 1);
        }
        children.remove(index);
        // Clearing the back-link lets the item be inserted into another container.
        item.setContainer((Owner2) null, (MetadataHolder) null);
    }

    protected void removeAllChildren()
    {
        assert isAccessible();
        // An empty or never-created list runs no hook and fires no event.
        if (children != null && !children.isEmpty())
        {
            willClearChildren(this.getType().getChildrenProperty(), this);
            if (childChangeSupports != null)
            {
                final ChildChangeSupport support = (ChildChangeSupport) childChangeSupports.get(this);
                if (support != null)
                    support.childrenRemoved(new ListParameter(this, getType().getChildrenProperty()), 0, children.size());
            }
            for (final Item item : (List<Item>) children)
                item.setContainer((Owner2) null, (MetadataHolder) null);
            // The list is dropped rather than cleared; the next insertChild creates a fresh one.
            children = null;
        }
    }

    public void addObserver(ChildListener childListener)
    {
        assert Checks.isTrue(childListener != null);
        assert isAccessible();
        assert Checks.isTrue(!isDisposed());
        // The shared map and this container's support are both created on first use, and the
        // listener is registered against a new children ListParameter.
        if (childChangeSupports == null)
            childChangeSupports = new HashMap();
        ChildChangeSupport support = (ChildChangeSupport) childChangeSupports.get(this);
        if (support == null)
        {
            support = new ChildChangeSupport();
            childChangeSupports.put(this, support);
        }
        support.addListener(this.getChildRef(), childListener);
    }

    public void removeObserver(ChildListener childListener)
    {
        assert Checks.isTrue(childListener != null);
        assert isAccessible();
        assert Checks.isTrue(childChangeSupports != null);
        if (childChangeSupports != null)
        {
            final ChildChangeSupport support = (ChildChangeSupport) childChangeSupports.get(this);
            if (support != null)
            {
                support.removeListener(this.getChildRef(), childListener);
                // When the last observer goes, the entry is removed, so later inserts and removals
                // find no support and skip notification.
                if (!support.hasListeners())
                    childChangeSupports.remove(this);
            }
        }
    }

    public boolean isEnabled()
    {
        assert isAccessible();
        return enabled;
    }

    protected void changeEnabled(boolean enabled)
    {
        assert isAccessible();
        // changeEnabled and updateEnabled are overridable steps that both end at the final
        // setEnabled.
        this.updateEnabled(enabled);
    }

    protected void updateEnabled(boolean enabled)
    {
        assert isAccessible();
        setEnabled(enabled);
    }

    public final void setEnabled(boolean enabled)
    {
        // An unchanged value returns before anything is recorded or applied.
        if (enabled == this.enabled)
            return;
        // While changes are being recorded the update goes through the recorder
        if (ObjectUtil.isRecording)
            ObjectUtil.record(this, this.getType().getEnabledProperty(), () -> this.setEnabledInternal(enabled));
        else
            setEnabledInternal(enabled);
    }

    /**
     * Compares again because it is reached both directly and through the recorded action, and an
     * equal value must not run the hook.
     */
    protected void setEnabledInternal(boolean enabled)
    {
        assert isAccessible();
        if (enabled != this.enabled)
        {
            willChangeBoolean(this.getType().getEnabledProperty(), this, enabled);
            final boolean old = this.enabled;
            this.enabled = enabled;
            // The subclass hook receives the previous value; no listener event is fired for the
            // enabled flag, unlike the owner.
            onEnabledChanged(old);
        }
    }

    protected void onEnabledChanged(boolean old)
    {
        assert isAccessible();
    }

    @Override
    public Object clone()
    {
        return this.getHandle();
    }

    /**
     * This and the getters below return the resolved handle when a handle-type view is asked for,
     * and the ObjectType singleton when a descriptor view is asked for.
     */
    @Override
    public MetadataHolder getMetadataHolder()
    {
        return this.getHandle();
    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return this.getHandle();
    }

    @Override
    public ContextAccess getContextAccess()
    {
        return getType();
    }

    @Override
    public ContextAccessor getContextAccessor()
    {
        return getType();
    }

    @Override
    public HandleInfo getHandleInfo()
    {
        return this.getHandle();
    }

    @Override
    public StateHandle getStateHandle()
    {
        return this.getHandle();
    }

    @Override
    public SelectorBase getSelectorBase()
    {
        return this.getHandle();
    }

    @Override
    public ObjectInfo getObjectInfo()
    {
        return this.getType();
    }

    @Override
    public StateInfo getStateInfo()
    {
        return this.getType();
    }

    @Override
    public SelectorInfo getSelectorInfo()
    {
        return this.getHandle();
    }

    @Override
    public ValueInfo getValueInfo()
    {
        return this.getType();
    }

    @Override
    public TypeBase getTypeBase()
    {
        return this.getType();
    }

    @Override
    public AbstractEmptyHolder getEmptyHolder()
    {
        return this.getHandle();
    }

    @Override
    public TypeInfo getTypeInfo()
    {
        return this.getType();
    }
}
