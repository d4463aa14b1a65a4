package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * Changes of model objects inside transactions. Between {@link #beginTransaction()} and the matching
 * {@link #endTransaction()} deferred changes are collected (the last change of one member of one object wins) and
 * carried out when the outermost transaction ends; outside a transaction they are carried out at once.
 */
public final class ObjectUtil {

   private ObjectUtil() {
      this.object = null;
   }

   private ObjectUtil(final com.drarovan.ramona.core.ModelObject object) {
      this.object = object;
   }

   /** The object seen through the questions below, or null for none. */
   public static ObjectUtil of(final com.drarovan.ramona.core.ModelObject object) {
      return object == null ? null : new ObjectUtil(object);
   }

   private final com.drarovan.ramona.core.ModelObject object;

   /** The object seen through the questions below (another name of {@link #of}). */
   public static ObjectUtil find(final com.drarovan.ramona.core.ModelObject object) {
      return of(object);
   }

   /** Whether the object is in place: attached to its document, which is not closed. */
   public boolean isComplete() {
      return isAttached(object) && !isClosed(object);
   }

   /** Whether nothing is to be derived from the object: it is read only or its document is closed. */
   public boolean isDisabled() {
      return isReadOnly(object) || isClosed(object);
   }

   /** The slice source that holds the object (the nearest one among its owners), or null. */
   public SliceSource getPrimarySource() {
      return object.findAncestor(SliceSource.class);
   }

   /** Whether an owner of the object slices it. */
   public boolean isPrimary() {
      return getPrimarySource() != null;
   }

   /** The slice source of the object's document, when no owner slices it; else null. */
   public SliceSource getSecondarySource() {
      if (isPrimary() || object.getEngine() == null) {
         return null;
      }
      return object.getEngine().getDocument() instanceof SliceSource source ? source : null;
   }

   /** Whether the object's document (not an owner) slices it. */
   public boolean isSecondary() {
      return getSecondarySource() != null;
   }

   /** Whether the object can no longer be changed (it is disposed). */
   public boolean isLocked() {
      return isReadOnly(object);
   }

   /** Whether what is derived from the object should be brought up to date: it is live in a document. */
   public boolean needsRefresh() {
      return isAttached(object) && !isClosed(object);
   }

   /** Whether changes are deferred now (a transaction is open). */
   public static volatile boolean deferringChanges;

   /** Another name for {@link #deferringChanges}. */
   public static volatile boolean deferredEnabled;

   /** Another name for {@link #deferringChanges}: changes are recorded into the open transaction. */
   public static volatile boolean isRecording;

   public static synchronized void beginTransaction() {
      ++depth;
      setDeferring(true);
   }

   public static void endTransaction() {
      final List<Runnable> changes;
      synchronized (ObjectUtil.class) {
         assert Checks.check(depth > 0);
         if (--depth > 0) {
            return;
         }
         setDeferring(false);
         changes = new ArrayList<>(deferred.values());
         deferred.clear();
      }
      for (final Runnable change : changes) {
         change.run();
      }
   }

   public static synchronized boolean isInTransaction() {
      return depth > 0;
   }

   public static boolean isInTransaction(final Object object) {
      return isInTransaction() || object instanceof MetadataHolder h && h.isInTransaction();
   }

   /** Whether the object is being edited (a transaction is open). */
   public static boolean isEditing(final Object object) {
      return isInTransaction(object);
   }

   /** Whether the object cannot be changed (it is disposed). */
   public static boolean isReadOnly(final Object object) {
      return object instanceof MetadataHolder h && h.isDisposed();
   }

   /** Whether the object (a session, a model object) is gone: none, disposed, or closed as a resource. */
   public static boolean isClosed(final Object object) {
      return object == null || isReadOnly(object)
         || object instanceof java.util.concurrent.atomic.AtomicBoolean closed && closed.get();
   }

   /** The object as an optional: empty where there is none (a lane or curve not placed in the model yet). */
   public static java.util.Optional<com.drarovan.ramona.core.ModelObject> wrap(
      final com.drarovan.ramona.core.ModelObject object) {
      return java.util.Optional.ofNullable(object);
   }

   public static boolean isAttached(final Object object) {
      return object instanceof MetadataHolder h && h.isAttached();
   }

   /** Carries out the change of the object's member now, or when the open transaction ends. */
   public static void deferChange(final Object object, final Object member, final Runnable change) {
      Objects.requireNonNull(change);
      synchronized (ObjectUtil.class) {
         if (depth > 0) {
            deferred.put(new Key(object, member), change);
            return;
         }
      }
      change.run();
   }

   /** Carries out the change of the object's member as one transaction. */
   public static void record(final Object object, final Object member, final Runnable change) {
      beginTransaction();
      try {
         change.run();
      } finally {
         endTransaction();
      }
   }

   public static void runWithContext(final Object object, final int memberId, final Runnable change) {
      record(object, memberId, change);
   }

   public static void runWithContext(final Object object, final MemberDescriptor member, final Runnable change) {
      runWithContext(object, member.getId(), change);
   }

   private static void setDeferring(final boolean value) {
      deferringChanges = value;
      deferredEnabled = value;
      isRecording = value;
      ChangeScheduler.deferChanges = value;
   }

   private record Key(Object object, Object member) {
      @Override
      public boolean equals(final Object other) {
         return other instanceof Key k && k.object == object && Objects.equals(k.member, member);
      }

      @Override
      public int hashCode() {
         return System.identityHashCode(object) * 31 + Objects.hashCode(member);
      }
   }

   private static int depth;
   private static final Map<Key, Runnable> deferred = new LinkedHashMap<>();
}
