/*
 * Keeps an ordered, lazily created list of child objects for a container, attaching each child to
 * this container and its owner on insert and detaching it on removal or clear. Listeners live in
 * one static map shared by all instances and keyed by container. Each entry is created by the
 * first addAutomation and dropped when its last listener is removed or the container is destroyed.
 * Inserts run the before-hook, change the list, attach the child, call onChildAdded and then fire
 * an event, while removals fire their event before the list changes. Every copy accessor goes
 * through resolveSelf, and every type accessor goes through getDefaultContext.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.ChildListRef;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractChildContainer2 extends ContainerBase implements ChildContainer {
   // listener support per container, only created once a listener is added
   private static HashMap automationByOwner;
   /**
    * Stays null until the first insert and is set back to null by clearAllChildren, so every
    * reader must handle null.
    */
   protected List children;


   protected AbstractChildContainer2() {
      super();
   }

   protected final void initState() {

   }

   @Override
   public void destroy() {
      // The static map entry is removed before super.destroy so that the shared map stops holding
      // a reference to the destroyed container and its listeners.
      assert Checks.verify(!this.isDestroyed());

      if(automationByOwner != null) {
         automationByOwner.remove(this);
      }

      super.destroy();
   }

   /**
    * Asks the ObjectCopier singleton for a copy of this container; clone and each copyAs method
    * return this result.
    */
   public ContainerObject resolveSelf() {
      ObjectCopier factory = ObjectCopier.getInstance();
      return (ContainerObject)factory.copy((ContainerObject)this);
   }

   public ContainerTypeInfo getDefaultContext() {
      return ContainerTypeInfo.INSTANCE;
   }

   public List getChildren() {
      assert this.isAccessible();

      // Callers get a read-only view, or an empty list when no child was ever added, so children
      // can only change through insertChild, removeChildAt and clearAllChildren.
      return this.children == null?Collections.emptyList():Collections.unmodifiableList(this.children);
   }

   public ChildListRef newChildRef() {
      assert this.isAccessible();

      // Each call builds a new reference that pairs this container with the owner from the default
      // context.
      return new ChildListRef(this, this.getDefaultContext().getOwner());
   }

   public int getChildCount() {
      assert this.isAccessible();

      return this.children == null?0:this.children.size();
   }

   public ChildObject getChild(int index) {
      // Valid indexes run from 0 to getChildCount() minus one, so no index is valid while the
      // container has no children.
      assert Checks.verify(index >= 0);

      assert Checks.verify(index < this.getChildCount());

      assert this.isAccessible();

      return (ChildObject)this.children.get(index);
   }

   public int indexOfChild(ModelObject object) {
      assert Checks.verify(object != null);

      assert Checks.verify(object instanceof ChildObject);

      assert this.isAccessible();

      // Returns -1 both when the list is null and when the object is not in it.
      return this.children == null?-1:this.children.indexOf(object);
   }

   public void addChild(ChildObject child, int index) {
      assert this.isAccessible();

      this.insertChild(child, index);
   }

   public void clear() {
      assert this.isAccessible();

      this.clearAllChildren();
   }

   public void removeChild(ChildObject child, boolean moving) {
      assert this.isAccessible();

      // The child must currently be in this container; its index is found here so that
      // removeChildAt receives a matching child and index.
      int index = this.children.indexOf(child);
      this.removeChildAt(child, index, moving);
   }

   public void insertChild(ChildObject child, int index) {
      // A null child is rejected even with assertions disabled, while the other preconditions
      // below are only asserted.
      if(child == null) {
         throw new IllegalArgumentException();
      } else {
         assert Checks.verify(this.children == null || !this.children.contains(child));

         assert Checks.verify(child.getParent() == null);

         // An index equal to the current count appends; with 3 children, index 3 adds the new
         // child at the end.
         assert Checks.verify(index >= 0 && index <= this.getChildCount());

         assert this.isAccessible();

         if(this.children == null) {
            int initialCapacity = 10;
            this.children = new ArrayList(10);
         }

         // The hook runs before the list changes, so it sees the old children with index naming
         // the slot about to be filled.
         beforeChildInserted(this.getDefaultContext().getOwner(), this, child, index);
         this.children.add(index, child);
         // The child is attached to the owner and to this container; removeChildAt later expects
         // child.getParent() to be this container.
         child.attach((Owner2)this.getDefaultContext().getOwner(), (MetadataHolder)this);
         this.onChildAdded(child);

         // The event comes last and reports one item at index, so listeners see a list that
         // already contains the new child.
         if(automationByOwner != null) {
            ChildChangeSupport support = (ChildChangeSupport)automationByOwner.get(this);
            if(support != null) {
               support.fireInserted(new ChildListRef(this, this.getDefaultContext().getOwner()), index, 1);
            }
         }

      }
   }

   protected void removeChildAt(ChildObject child, int index, boolean moving) {
      assert Checks.verify(child != null);

      assert Checks.verify(this.children != null);

      assert Checks.verify(this.children.contains(child));

      assert Checks.verify(child.getParent() == this);

      assert Checks.verify(index >= 0 && index < this.children.size());

      assert Checks.verify(((ChildObject)this.children.get(index)).equals(child));

      assert this.isAccessible();

      // The hook and the removal event both run before the list changes, so listeners can still
      // find the child at index.
      beforeChildRemoved(this.getDefaultContext().getOwner(), this, child, index, moving);
      if(automationByOwner != null) {
         ChildChangeSupport support = (ChildChangeSupport)automationByOwner.get(this);
         if(support != null) {
            support.fireRemoved(new ChildListRef(this, this.getDefaultContext().getOwner()), index, 1);
         }
      }

      this.children.remove(index);
      // After removal from the list, the child is detached by attaching it to null for both owner
      // and parent.
      child.attach((Owner2)null, (MetadataHolder)null);
   }

   protected void clearAllChildren() {
      assert this.isAccessible();

      // Clearing an empty or never-filled container does nothing: no hook runs and no event fires.
      if(this.children != null && !this.children.isEmpty()) {
         beforeChildrenCleared(this.getDefaultContext().getOwner(), this);
         if(automationByOwner != null) {
            ChildChangeSupport support = (ChildChangeSupport)automationByOwner.get(this);
            if(support != null) {
               // One event covers the whole range, from 0 to the current size; for example, with 4
               // children it reports 4 items starting at 0.
               support.fireRemoved(new ChildListRef(this, this.getDefaultContext().getOwner()), 0, this.children.size());
            }
         }

         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            ChildObject child = (ChildObject)iterator.next();
            child.attach((Owner2)null, (MetadataHolder)null);
         }

         // The list is dropped instead of emptied, so the next insert creates a new one.
         this.children = null;
      }

   }

   public void addAutomation(ChildListener listener) {
      assert Checks.verify(listener != null);

      assert this.isAccessible();

      assert Checks.verify(!this.isDestroyed());

      // Both the shared map and this container's support object are created on first use.
      if(automationByOwner == null) {
         automationByOwner = new HashMap();
      }

      ChildChangeSupport support = (ChildChangeSupport)automationByOwner.get(this);
      if(support == null) {
         support = new ChildChangeSupport();
         automationByOwner.put(this, support);
      }

      support.addListener(this.newChildRef(), listener);
   }

   public void removeAutomation(ChildListener listener) {
      assert Checks.verify(listener != null);

      assert this.isAccessible();

      assert Checks.verify(automationByOwner != null);

      // With assertions disabled, a call made when no listener was ever added simply does nothing.
      if(automationByOwner != null) {
         ChildChangeSupport support = (ChildChangeSupport)automationByOwner.get(this);
         if(support != null) {
            support.removeListener(this.newChildRef(), listener);
            // The entry is dropped once its last listener is gone, so the map keeps no empty
            // support objects and the next add starts a new one.
            if(!support.hasListeners()) {
               automationByOwner.remove(this);
            }
         }
      }

   }

   /**
    * Every type accessor below returns the same ContainerTypeInfo.INSTANCE, and every copy
    * accessor, including clone, returns a fresh copy from resolveSelf.
    */
   @Override
   public ValueTypeInfo getValueTypeInfo() {
      return this.getDefaultContext();
   }

   @Override
   public MetadataTarget copyAsMetadataTarget() {
      return this.resolveSelf();
   }

   @Override
   public ContainerBaseType getContainerBaseType() {
      return this.getDefaultContext();
   }

   @Override
   public ContainerBase copyAsContainerBase() {
      return this.resolveSelf();
   }

   @Override
   public ListOwnerType getListOwnerType() {
      return this.getDefaultContext();
   }

   @Override
   public ListOwner copyAsListOwner() {
      return this.resolveSelf();
   }

   @Override
   public MetadataHolder copyAsMetadataHolder() {
      return this.resolveSelf();
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return this.getDefaultContext();
   }

   @Override
   public Object clone() {
      return this.resolveSelf();
   }
}
