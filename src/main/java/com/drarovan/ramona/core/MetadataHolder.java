package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.ramona.path.ObjectPath;

import unnamed.Checks;
import unnamed.ChildChangeSupport;
import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.KeyAttributes;
import unnamed.ListenerRegistry;
import unnamed.MemberDescriptor;
import unnamed.Owner2;
import unnamed.TaskContext;
import unnamed.ValueListener3;

/**
 * The base of every model object ({@code ManagedObject} in the ramona classes): its id, its class descriptor, its
 * parent and the relation that holds it, attaching to an {@link Engine} and disposing, children, listeners per member,
 * and the store for member values that no generated accessor keeps in a field.
 */
public abstract class MetadataHolder
      implements ManagedObject, Node, unnamed.SliderBase, unnamed.ControlHandle, unnamed.ItemHandle, SelectionItem {

   protected MetadataHolder() {
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Identity and class

   /** The id given by the engine on attaching (0 while detached and never attached). */
   public long getManagedId() {
      return managedId;
   }

   /** Sets the id before attaching, e.g. when reading a document that stores ids. */
   public void setManagedId(final long id) {
      assert Checks.check(!isAttached());
      managedId = id;
   }

   @Override
   public int getId() {
      return (int) managedId;
   }

   /** The class descriptor; generated classes override this with their own descriptor. */
   public ContextAccess getContextAccess() {
      final ContextAccess result = ContextAccess.forObjectClass(getClass());
      if (result == null) {
         throw new IllegalStateException("no class descriptor registered for " + getClass().getName());
      }
      return result;
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return getContextAccess();
   }

   @Override
   public ContextAccess getObjectClass() {
      return getContextAccess();
   }

   /** The model object that this object stands for: itself, unless it wraps another one. */
   public MetadataHolder getMetadataHolder() {
      return this;
   }

   public MetadataTarget getMetadataTarget() {
      return getMetadataHolder();
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Tree

   public MetadataHolder getParent() {
      return parent;
   }

   /** The relation (list or reference member of the parent) that holds this object. */
   public MemberDescriptor getParentRelation() {
      return parentRelation;
   }

   /** Called by the parent when it takes or releases this object. Attaches to / detaches from the parent's engine. */
   public void setParent(final MetadataHolder newParent, final MemberDescriptor relation) {
      assert Checks.check(newParent != this);
      if (newParent == parent && relation == parentRelation) {
         return;
      }
      final Engine oldEngine = engine;
      parent = newParent;
      parentRelation = relation;
      final Engine newEngine = newParent == null ? null : newParent.getEngine();
      if (oldEngine != null && oldEngine != newEngine) {
         oldEngine.detach(this);
      }
      if (newEngine != null && newEngine != engine) {
         newEngine.attach(this);
      }
   }

   public void setOwner(final Owner2 relation, final MetadataHolder newParent) {
      setParent(newParent, relation);
   }

   /** The index of this object in its parent's list, or -1 when the parent holds it by a single reference. */
   public int getIndexInParent() {
      if (parent == null || !(parentRelation instanceof Owner2 relation)) {
         return -1;
      }
      final List<ManagedObject> siblings = parent.getChildren(relation);
      return relation instanceof unnamed.ObjectListParameter ? siblings.indexOf(this) : -1;
   }

   /**
    * This object and the objects below it whose class descriptor's name starts with the prefix ({@code ""} finds
    * all), parents before their children.
    */
   public List<MetadataHolder> findObjects(final String typePrefix) {
      final List<MetadataHolder> result = new ArrayList<>();
      collectObjects(typePrefix, result);
      return result;
   }

   private void collectObjects(final String typePrefix, final List<MetadataHolder> result) {
      final ContextAccess type = getObjectClass();
      if (type.getName().startsWith(typePrefix)) {
         result.add(this);
      }
      for (final ManagedObject child : getChildren(null)) {
         if (child instanceof final MetadataHolder holder) {
            holder.collectObjects(typePrefix, result);
         }
      }
   }

   public MetadataHolder getRoot() {
      MetadataHolder result = this;
      while (result.getParent() != null) {
         result = result.getParent();
      }
      return result;
   }

   public boolean isDescendantOf(final MetadataHolder ancestor) {
      for (MetadataHolder o = getParent(); o != null; o = o.getParent()) {
         if (o == ancestor) {
            return true;
         }
      }
      return false;
   }

   /** Whether this object is the given one or lies below it. */
   public boolean isInside(final MetadataHolder ancestor) {
      return this == ancestor || isDescendantOf(ancestor);
   }

   /** Another name for {@link #isInside(MetadataHolder)}. */
   public boolean isWithin(final Object ancestor) {
      return ancestor instanceof final MetadataHolder holder && isInside(holder);
   }

   /** Whether one of the ancestors (not this object) is of the given Java type. */
   public boolean hasAncestor(final Class<?> type) {
      return getParent() != null && getParent().findParent(type) != null;
   }

   /** The nearest ancestor (or this object) of the given Java type. */
   public MetadataHolder findParent(final Class<?> type) {
      for (MetadataHolder o = this; o != null; o = o.getParent()) {
         if (type.isInstance(o)) {
            return o;
         }
      }
      return null;
   }

   @Override
   public List<ManagedObject> getChildren(final Owner2 relation) {
      final List<ManagedObject> result = new ArrayList<>();
      final ContextAccess type = getObjectClass();
      for (final Owner2 r : relation == null ? type.getChildRelations() : List.of(relation)) {
         final ReferenceMember list = r.getReferenceList(this);
         for (int i = 0, n = list.getCount(); i < n; ++i) {
            final MetadataTarget child = list.getElement(i);
            if (child instanceof ManagedObject m) {
               result.add(m);
            }
         }
      }
      return result;
   }

   /** The child held by the named relation (at the index, for lists). */
   public MetadataHolder findChild(final String relationName, final int index) {
      final MemberDescriptor member = getObjectClass().getMember(relationName);
      if (!(member instanceof Owner2 relation)) {
         return null;
      }
      final ReferenceMember list = relation.getReferenceList(this);
      final int i = Math.max(index, 0);
      return i < list.getCount() ? (MetadataHolder) list.getElement(i) : null;
   }

   /** The nearest ancestor (not this object) of the given Java type, or {@code null}. */
   @SuppressWarnings("unchecked")
   public <T> T findAncestor(final Class<T> type) {
      for (MetadataHolder o = getParent(); o != null; o = o.getParent()) {
         if (type.isInstance(o)) {
            return (T) o;
         }
      }
      return null;
   }

   /** The object itself when it is of the given type (an extension it offers), else its nearest such ancestor. */
   public Object getExtension(final Class<?> type) {
      return type.isInstance(this) ? this : findAncestor(type);
   }

   /** Whether the object offers a component of the given type: it is one or lies within one. */
   public boolean hasComponent(final Class<?> type) {
      return getExtension(type) != null;
   }

   /** The path from the given ancestor (a model object) down to this object. */
   public ObjectPath pathTo(final Object ancestor) {
      assert Checks.check(ancestor instanceof MetadataHolder && isInside((MetadataHolder) ancestor));
      final List<ObjectPath.Step> steps = getObjectPath().getSteps();
      final int skip = ((MetadataHolder) ancestor).getObjectPath().getSteps().size();
      return new ObjectPath(steps.subList(skip, steps.size()));
   }

   @Override
   public ObjectPath getObjectPath() {
      return ObjectPath.of(this);
   }

   @Override
   public String getPathString() {
      return getObjectPath().toString();
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Attach, dispose, access

   @Override
   public Engine getEngine() {
      return engine;
   }

   @Override
   public TaskContext getTaskContext() {
      return engine == null ? null : engine.getTaskContext();
   }

   @Override
   public boolean isAttached() {
      return engine != null;
   }

   @Override
   public boolean isActive() {
      return isAttached() && !disposed;
   }

   @Override
   public boolean isDisposed() {
      return disposed;
   }

   /**
    * Attaches this object and its children (those it holds through a part of its own too, as a drum machine its pads)
    * to the engine; called through {@link Engine#attach(MetadataHolder)}.
    */
   void attachTo(final Engine newEngine) {
      assert Checks.check(!disposed);
      if (engine == newEngine) {
         return;
      }
      if (engine != null) {
         detachFrom(engine);
      }
      engine = newEngine;
      managedId = newEngine.register(this, managedId);
      for (final ManagedObject child : getChildren(null)) {
         if (child instanceof MetadataHolder h && h.isDescendantOf(this)) {
            h.attachTo(newEngine);
         }
      }
      onAttached();
   }

   void detachFrom(final Engine oldEngine) {
      if (engine != oldEngine) {
         return;
      }
      for (final ManagedObject child : getChildren(null)) {
         if (child instanceof MetadataHolder h && h.isDescendantOf(this)) {
            h.detachFrom(oldEngine);
         }
      }
      onDetached();
      oldEngine.unregister(this);
      engine = null;
   }

   /**
    * Sets the object up after it is created: generated classes create their parts here (after calling this); the
    * base has nothing to set up.
    */
   protected void initialize() {
   }

   /**
    * Reads the object's saved state from the document being read: each attribute member that the document stores
    * for the object takes the stored value (without telling listeners).
    */
   public void read(final com.drarovan.ramona.serial.DocumentInput input)
         throws com.drarovan.base.serial.InvalidDocumentException {
      assert Checks.check(input != null);
      final ContextAccess type = getObjectClass();
      for (final unnamed.AttributeDescriptor attribute : type.getAttributes()) {
         if (input.hasValue(this, attribute)) {
            type.assignMemberValue(this, attribute.getId(), input.readValue(this, attribute));
         }
      }
   }

   /** Makes this object the root of an object tree of the given engine. */
   public void attachAsRoot(final Engine newEngine) {
      assert Checks.check(parent == null);
      newEngine.attach(this);
   }

   protected void onAttached() {
   }

   protected void onDetached() {
   }

   /** Releases the object: detaches it, drops its listeners and disposes its children. */
   public void dispose() {
      if (disposed) {
         return;
      }
      for (final ManagedObject child : getChildren(null)) {
         if (child instanceof MetadataHolder h && h.getParent() == this) {
            h.dispose();
         }
      }
      if (engine != null) {
         engine.detach(this);
      }
      memberListeners = null;
      childSupport = null;
      disposed = true;
   }

   /** Whether the current thread may access this object (the engine's thread, or any while detached). */
   public boolean isAccessible() {
      return engine == null || engine.isAccessible();
   }

   public boolean isAccessAllowed() {
      return isAccessible();
   }

   public boolean isOwnerThread() {
      return isAccessible();
   }

   public boolean isOnEventThread() {
      return isAccessible();
   }

   public boolean isDocumentThread() {
      return isAccessible();
   }

   public boolean canAccess() {
      return isAccessible();
   }

   /** Accessible and not disposed. */
   public boolean isValid() {
      return !disposed && isAccessible();
   }

   /** Whether a change of this object's tree is in progress (between {@link #beginTransaction()} and its end). */
   public boolean isInTransaction() {
      final MetadataHolder root = getRoot();
      return root.transactionDepth > 0;
   }

   public void beginTransaction() {
      ++getRoot().transactionDepth;
   }

   public void endTransaction() {
      final MetadataHolder root = getRoot();
      assert Checks.check(root.transactionDepth > 0);
      --root.transactionDepth;
   }

   /**
    * Checks the consistency of the object (generated classes add their own checks): a disposed object is detached, an
    * object with a parent is held by one of the parent's relations, and attached children share the engine.
    */
   public void validate() throws InvariantFailedException {
      if (disposed && engine != null) {
         throw new InvariantFailedException();
      }
      if (parent != null && parentRelation == null) {
         throw new InvariantFailedException();
      }
      if (parent != null && parent.getEngine() != engine) {
         throw new InvariantFailedException();
      }
   }

   /**
    * Runs {@link #validate()} for an assertion: true when the invariants hold, else an {@link AssertionError}. (The
    * model has no {@code checkInvariants()} at this level: generated device classes use that name for their class
    * descriptor.)
    */
   public boolean checkIntegrity() {
      try {
         validate();
      } catch (final InvariantFailedException e) {
         throw new AssertionError("invariant failed in " + this, e);
      }
      return true;
   }

   @Override
   public KeyAttributes getKeyAttributes(final AbstractMember member) {
      return member.getMember().getKeyAttributes();
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Copies (the covariant copy methods of the generated classes end here)

   /** A deep copy of this object (strong relations copied, other references shared). */
   public MetadataHolder copy() {
      return ObjectCopier.getInstance().copy(this);
   }

   public MetadataHolder copyAsMetadataHolder() {
      return copy();
   }

   public MetadataTarget copyAsMetadataTarget() {
      return copy();
   }

   public MetadataHolder copyMetadataHolder() {
      return copy();
   }

   public MetadataTarget copyMetadataTarget() {
      return copy();
   }

   public MetadataHolder copyHolder() {
      return copy();
   }

   public MetadataTarget copyTarget() {
      return copy();
   }

   /**
    * Creates the members that the class keeps as objects of their own (e.g. the properties of a generic device,
    * {@code unnamed.AbstractDevice}); such a class overrides it, calling super first. The base class has none.
    */
   protected void createFields() {
   }

   /** Creates the field members of a new object ({@link #createFields()}); for the code that creates objects. */
   public final void initFields() {
      createFields();
   }

   /**
    * Completes the object after the reader has set its members from a document; a class whose field members may be
    * absent from a document overrides it to create those, calling super first. The base class has none.
    */
   public void source(final com.drarovan.ramona.serial.DocumentReader reader)
         throws com.drarovan.base.serial.InvalidDocumentException {
      assert Checks.check(reader != null);
   }

   /**
    * Completes a copy of the original after the copier has set its members ({@link ObjectCopier}); a class that keeps
    * state outside its members overrides it to take that over, calling super first. The base class has none.
    */
   public void copyFrom(final MetadataHolder original) {
      assert Checks.check(original != null);
   }

   /** The class descriptor as the metadata of this object as a holder of members (pairs with {@link #copyHolder()}). */
   public unnamed.HolderMetadata getHolderMetadata() {
      return getContextAccess();
   }

   /** The class descriptor as the metadata of this object as a target (pairs with {@link #copyTarget()}). */
   public unnamed.TargetMetadata getTargetMetadata() {
      return getContextAccess();
   }

   public MetadataHolder copyAsHolder() {
      return copy();
   }

   public MetadataTarget copyAsTarget() {
      return copy();
   }

   public MetadataHolder cloneHolder() {
      return copy();
   }

   public MetadataTarget cloneTarget() {
      return copy();
   }

   public MetadataHolder asMetadataHolder() {
      return getMetadataHolder();
   }

   public MetadataTarget asMetadataTarget() {
      return getMetadataHolder();
   }

   @Override
   public Object clone() {
      return copy();
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Member values without a generated field, and listeners per member

   public boolean hasStoredValue(final int memberId) {
      return storedValues != null && storedValues.containsKey(memberId);
   }

   public Object getStoredValue(final int memberId) {
      return storedValues == null ? null : storedValues.get(memberId);
   }

   public void putStoredValue(final int memberId, final Object value) {
      if (storedValues == null) {
         storedValues = new HashMap<>();
      }
      storedValues.put(memberId, value);
   }

   public void addMemberListener(final int memberId, final ValueListener3 listener) {
      assert Checks.check(listener != null);
      assert Checks.check(!disposed);
      if (memberListeners == null) {
         memberListeners = new HashMap<>();
      }
      memberListeners.computeIfAbsent(memberId, k -> new ListenerRegistry()).addListener(listener);
   }

   public void removeMemberListener(final int memberId, final ValueListener3 listener) {
      final ListenerRegistry registry = memberListeners == null ? null : memberListeners.get(memberId);
      if (registry != null) {
         registry.removeListener(listener);
         if (!registry.hasListeners()) {
            memberListeners.remove(memberId);
         }
      }
   }

   public boolean hasMemberListener(final int memberId, final ValueListener3 listener) {
      final ListenerRegistry registry = memberListeners == null ? null : memberListeners.get(memberId);
      return registry != null && registry.getListeners().contains(listener);
   }

   /**
    * Tells the engine's change recorder (the document's undo history) that the member of the object is about to get
    * the new value; members that are not member descriptors only count as a change of the document.
    */
   protected void notifyChange(final Object member, final MetadataHolder object, final Object newValue) {
      final Engine engine = getEngine();
      if (engine != null && member instanceof final unnamed.MemberDescriptor descriptor) {
         engine.recordChange(object, descriptor, newValue);
      }
   }

   /** Tells the listeners of the member about a change (the event is mostly a {@code ValueContext}). */
   public void fireMemberChanged(final int memberId, final Object event) {
      final ListenerRegistry registry = memberListeners == null ? null : memberListeners.get(memberId);
      if (registry != null) {
         registry.fireEvent(event);
      }
      fireTreeChanged(memberId, event);
   }

   /** Adds a listener told of every member change of this object and of the objects below it, as a {@link MemberChange}. */
   public void addListener(final ValueListener3 listener) {
      assert Checks.check(listener != null);
      if (treeListeners == null) {
         treeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
      }
      treeListeners.add(listener);
   }

   public void removeListener(final ValueListener3 listener) {
      if (treeListeners != null) {
         treeListeners.remove(listener);
      }
   }

   /** Tells the listeners of this object and of its ancestors (see {@link #addListener}) of a member change. */
   private void fireTreeChanged(final int memberId, final Object event) {
      MemberChange change = null;
      for (MetadataHolder o = this; o != null; o = o.getParent()) {
         if (o.treeListeners != null && !o.treeListeners.isEmpty()) {
            if (change == null) {
               change = new MemberChange(this, memberId, event);
            }
            for (final ValueListener3 listener : o.treeListeners) {
               listener.eventOccurred(change);
            }
         }
      }
   }

   public ChildChangeSupport getChildChangeSupport(final int memberId, final boolean create) {
      if (childSupport == null) {
         if (!create) {
            return null;
         }
         childSupport = new HashMap<>();
      }
      return create ? childSupport.computeIfAbsent(memberId, k -> new ChildChangeSupport()) : childSupport.get(memberId);
   }

   /**
    * Registers, before a generated setter assigns it, the new value of a member of an object with the change recorder
    * of the object's engine (see {@link Engine#setChangeRecorder}); nothing is recorded for a detached object.
    */
   protected static void recordChange(final MemberDescriptor member, final MetadataHolder object, final Object newValue) {
      assert Checks.check(member != null);
      assert Checks.check(object != null);
      final Engine objectEngine = object.getEngine();
      if (objectEngine != null) {
         objectEngine.recordChange(object, member, newValue);
      }
   }

   /** Registers with the change recorder that the item is about to be inserted into the list member at the index. */
   protected void notifyInserting(final MemberDescriptor list, final MetadataHolder owner, final MetadataHolder item,
                                  final int index) {
      assert Checks.check(item != null);
      final Engine objectEngine = owner.getEngine();
      if (objectEngine != null) {
         objectEngine.recordListChange(owner, list, item, index, true);
      }
   }

   /**
    * Registers with the change recorder that the item at the index is about to be removed from the list member (the
    * flag tells whether the item is to be disposed, which the recorder may need to undo the removal).
    */
   protected void notifyRemoving(final MemberDescriptor list, final MetadataHolder owner, final MetadataHolder item,
                                 final int index, final boolean disposing) {
      assert Checks.check(item != null);
      final Engine objectEngine = owner.getEngine();
      if (objectEngine != null) {
         objectEngine.recordListChange(owner, list, item, index, false);
      }
   }

   /** Registers with the change recorder that all items of the list member are about to be removed. */
   protected void notifyClearing(final MemberDescriptor list, final MetadataHolder owner) {
      final Engine objectEngine = owner.getEngine();
      if (objectEngine != null) {
         objectEngine.recordListChange(owner, list, null, -1, false);
      }
   }

   /** Makes a child that this object has just taken part of this object's engine (when it is attached). */
   protected void registerChild(final MetadataHolder child) {
      assert Checks.check(child != null && child.getParent() == this);
      if (engine != null && child.getEngine() != engine) {
         engine.attach(child);
      }
   }

   // The names under which the generated classes register their changes.

   protected static void registerStringChange(final MemberDescriptor member, final MetadataHolder object,
                                              final String newValue) {
      recordChange(member, object, newValue);
   }

   protected static void registerIntChange(final MemberDescriptor member, final MetadataHolder object,
                                           final int newValue) {
      recordChange(member, object, newValue);
   }

   @Override
   public String toString() {
      String className;
      try {
         className = getObjectClass().getName();
      } catch (final IllegalStateException e) {
         className = getClass().getSimpleName();
      }
      return className + "#" + managedId;
   }

   private long managedId;
   private MetadataHolder parent;
   private MemberDescriptor parentRelation;
   private Engine engine;
   private boolean disposed;
   private int transactionDepth;
   private Map<Integer, Object> storedValues;
   private Map<Integer, ListenerRegistry> memberListeners;
   private Map<Integer, ChildChangeSupport> childSupport;
   private List<ValueListener3> treeListeners;
}
