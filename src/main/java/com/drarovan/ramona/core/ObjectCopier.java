/*
 * Copies a model object tree in two passes: the first copies each non-singleton object with its
 * attributes and strong children, recording each original-to-copy pair, and the second rewires the
 * non-strong references of each copy through that record. References to objects outside the copied
 * tree, or to singletons, stay on the original target. Every public copy method, whatever its
 * name, returns the result of copy.
 */
package com.drarovan.ramona.core;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AttributeDescriptor;
import unnamed.Checks;
import unnamed.ContextAccess;
import unnamed.FileItemParameter;
import unnamed.ObjectListParameter;
import unnamed.Owner2;
import unnamed.ReferenceStrength;

/**
 * Deep copy of model objects by reference strength: attribute values are copied, objects held by strong relations are
 * copied with their subtrees, weak and shared references keep pointing at the same object (or at its copy, when the
 * referenced object is part of the copied tree). The copy is detached.
 */
public class ObjectCopier {

   protected ObjectCopier() {
   }

   public static ObjectCopier getInstance() {
      return INSTANCE;
   }

   public static ObjectCopier get() {
      return INSTANCE;
   }

   public static ObjectCopier instance() {
      return INSTANCE;
   }

   /** Copies the object (a {@link MetadataHolder}) and the subtree it owns. */
   @SuppressWarnings("unchecked")
   public <T> T copy(final T object) {
      // A null object gives null before any type check or copying is done.
      if (object == null) {
         return null;
      }
      assert Checks.check(object instanceof MetadataHolder);
      // Identity keys keep two distinct objects apart even when their equals calls them the same.
      final Map<MetadataHolder, MetadataHolder> copies = new IdentityHashMap<>();
      final MetadataHolder result = copyTree((MetadataHolder) object, copies);
      // The reference pass runs only once the whole tree is copied. If A strongly owns B and C,
      // and B weakly refers to C, B's copy can only point at C's copy after C has been copied. The
      // same weak reference to an object D outside the tree stays on D.
      for (final Map.Entry<MetadataHolder, MetadataHolder> entry : copies.entrySet()) {
         copyReferences(entry.getKey(), entry.getValue(), copies);
      }
      return (T) result;
   }

   /**
    * This method and each one below it through proxyFor only forward to copy, so each one returns
    * a new copy.
    */
   public <T> T copyOf(final T object) {
      return copy(object);
   }

   public <T> T cloneObject(final T object) {
      return copy(object);
   }

   public <T> T deepCopy(final T object) {
      return copy(object);
   }

   public <T> T duplicate(final T object) {
      return copy(object);
   }

   public <T> T canonicalize(final T object) {
      return copy(object);
   }

   public <T> T resolve(final T object) {
      return copy(object);
   }

   /** Another name of {@link #copy(Object)} (a dialog's clone is a copy of it). */
   public <T> T wrap(final T object) {
      return copy(object);
   }

   public <T> T intern(final T object) {
      return copy(object);
   }

   public <T> T lookup(final T object) {
      return copy(object);
   }

   public <T> T find(final T object) {
      return copy(object);
   }

   public <T> T store(final T object) {
      return copy(object);
   }

   public <T> T createHandle(final T object) {
      return copy(object);
   }

   public <T> T proxyFor(final T object) {
      return copy(object);
   }

   private MetadataHolder copyTree(final MetadataHolder original, final Map<MetadataHolder, MetadataHolder> copies) {
      final ContextAccess type = original.getObjectClass();
      // A singleton is never put in the map, so references to it in other copies keep pointing at
      // the original.
      if (type.isSingleton()) {
         return original; // the one object of its class is its own copy, children and all
      }
      final MetadataHolder result = type.create();
      // The pair is recorded before the children are copied, and the reference pass later walks
      // exactly these pairs.
      copies.put(original, result);
      for (final AttributeDescriptor attribute : type.getAttributes()) {
         // The copy keeps no id taken from the original.
         if (attribute.getName().equals("managed_object_ID")) {
            continue;
         }
         attribute.setRawValue(result, copyValue(attribute.getValue(original)));
      }
      for (final Owner2 relation : type.getReferences()) {
         if (relation.getStrength() != ReferenceStrength.STRONG) {
            continue;
         }
         // The children are inserted at their original indexes, so the copied list keeps their
         // order.
         if (relation instanceof ObjectListParameter list) {
            final List items = list.getItems(original);
            for (int i = 0; i < items.size(); ++i) {
               list.insert(result, copyTree((MetadataHolder) items.get(i), copies), i);
            }
         } else if (relation instanceof FileItemParameter reference) {
            final MetadataHolder target = reference.getTarget(original);
            if (target != null) {
               reference.setTarget(result, copyTree(target, copies));
            }
         }
      }
      result.copyFrom(original);
      return result;
   }

   private static void copyReferences(final MetadataHolder original, final MetadataHolder copy,
                                      final Map<MetadataHolder, MetadataHolder> copies) {
      for (final Owner2 relation : original.getObjectClass().getReferences()) {
         // Strong relations were already filled by copyTree, and inserting them again here would
         // add duplicates.
         if (relation.getStrength() == ReferenceStrength.STRONG) {
            continue;
         }
         if (relation instanceof ObjectListParameter list) {
            final List items = list.getItems(original);
            for (int i = 0; i < items.size(); ++i) {
               final MetadataHolder item = (MetadataHolder) items.get(i);
               list.insert(copy, copies.getOrDefault(item, item), i);
            }
         } else if (relation instanceof FileItemParameter reference) {
            final MetadataHolder target = reference.getTarget(original);
            if (target != null) {
               reference.setTarget(copy, copies.getOrDefault(target, target));
            }
         }
      }
   }

   private static Object copyValue(final Object value) {
      // Only primitive arrays are cloned, so that the copy doesn't share one with the original;
      // other values, object arrays included, are shared as they are. An int[] {1, 2} becomes a
      // new array, while a String comes back as the same object.
      if (value instanceof boolean[] a) {
         return a.clone();
      }
      if (value instanceof int[] a) {
         return a.clone();
      }
      if (value instanceof long[] a) {
         return a.clone();
      }
      if (value instanceof double[] a) {
         return a.clone();
      }
      if (value instanceof float[] a) {
         return a.clone();
      }
      return value;
   }

   /**
    * The one shared copier returned by getInstance, get and instance; subclasses keep their own.
    */
   private static final ObjectCopier INSTANCE = new ObjectCopier();
}
