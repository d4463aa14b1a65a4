package com.drarovan.ramona.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.Checks;
import unnamed.TaskContext;

/**
 * The object engine of one object tree (a document, the preferences, ...): attaches objects, gives them ids, finds
 * them by id, and knows the task context (the thread) that may access them.
 */
public class Engine implements ObjectScope {

   public Engine(final TaskContext taskContext) {
      this.taskContext = taskContext;
   }

   public TaskContext getTaskContext() {
      return taskContext;
   }

   private volatile Object document;

   /** The document whose objects this engine holds (e.g. the project), or {@code null}. */
   public Object getDocument() {
      return document;
   }

   /** Called by the document that creates the engine for its objects. */
   public void setDocument(final Object document) {
      this.document = document;
   }

   /** Whether the current thread may access the objects of this engine. */
   public boolean isAccessible() {
      return taskContext == null || taskContext.isEventDispatchThread();
   }

   @Override
   public void attach(final MetadataHolder object) {
      assert Checks.check(object != null);
      object.attachTo(this);
   }

   @Override
   public void detach(final MetadataHolder object) {
      assert Checks.check(object != null);
      object.detachFrom(this);
   }

   @Override
   public MetadataHolder lookup(final long id) {
      return objects.get(id);
   }

   /** The objects attached to the engine now. */
   public java.util.Collection<MetadataHolder> getObjects() {
      return java.util.List.copyOf(objects.values());
   }

   /**
    * Hears each member change of the engine's objects before it is made (the undo history of a document records
    * them); {@code null} for none.
    */
   public void setChangeRecorder(final ChangeRecorder recorder) {
      changeRecorder = recorder;
   }

   /** Tells the change recorder that a member of an object of this engine is about to get a new value. */
   public void recordChange(final MetadataHolder object, final unnamed.MemberDescriptor member, final Object newValue) {
      final ChangeRecorder recorder = changeRecorder;
      if (recorder != null) {
         recorder.memberChanging(object, member, newValue);
      }
   }

   /** Tells the change recorder that an object is about to be inserted into (or removed from) a list member. */
   public void recordListChange(final MetadataHolder owner, final unnamed.MemberDescriptor list,
                                final MetadataHolder item, final int index, final boolean inserting) {
      final ChangeRecorder recorder = changeRecorder;
      if (recorder != null) {
         recorder.listChanging(owner, list, item, index, inserting);
      }
   }

   /** Records the member changes of an engine's objects. */
   public interface ChangeRecorder {
      void memberChanging(MetadataHolder object, unnamed.MemberDescriptor member, Object newValue);

      /**
       * An object is about to be inserted into a list member at the index (or, when not inserting, removed from it;
       * a {@code null} item at index -1 stands for all items being removed).
       */
      void listChanging(MetadataHolder owner, unnamed.MemberDescriptor list, MetadataHolder item, int index,
                        boolean inserting);
   }

   long register(final MetadataHolder object, final long requestedId) {
      long id = requestedId;
      if (id <= 0 || objects.containsKey(id)) {
         id = nextId.incrementAndGet();
      } else {
         nextId.accumulateAndGet(id, Math::max);
      }
      objects.put(id, object);
      return id;
   }

   void unregister(final MetadataHolder object) {
      objects.remove(object.getManagedId(), object);
   }

   private final TaskContext taskContext;
   private volatile ChangeRecorder changeRecorder;
   private final Map<Long, MetadataHolder> objects = new ConcurrentHashMap<>();
   private final AtomicLong nextId = new AtomicLong();
}
