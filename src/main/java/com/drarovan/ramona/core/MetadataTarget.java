package com.drarovan.ramona.core;

import java.util.List;

import com.drarovan.ramona.path.ObjectPath;

import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.KeyAttributes;
import unnamed.Owner2;
import unnamed.TaskContext;

/**
 * A model object as its class descriptor sees it: the type that descriptors read and write through member ids.
 * {@link MetadataHolder} implements it.
 */
public interface MetadataTarget {

   /** The id of the object (unique among the objects of its engine once attached). */
   int getId();

   /** The descriptor of the object's model class. */
   ContextAccess getObjectClass();

   ContextAccessor getContextAccessor();

   boolean isAttached();

   boolean isActive();

   boolean isDisposed();

   String getPathString();

   ObjectPath getObjectPath();

   /** The objects held by the given relation, or by all owning relations when it is {@code null}. */
   List<ManagedObject> getChildren(Owner2 relation);

   Engine getEngine();

   TaskContext getTaskContext();

   KeyAttributes getKeyAttributes(AbstractMember member);

   /** Whether this target is the given object or lies inside it (e.g. a device inside a layer of a chain). */
   default boolean matches(final Object container) {
      final MetadataHolder object = getObject();
      return object != null && (object == container || object.isWithin(container));
   }

   /** Whether this target lies inside the given one (or is it). */
   default boolean isChildOf(final MetadataTarget parent) {
      return parent != null && matches(parent.getObject());
   }

   /** The model object this target stands for (itself, or the one it wraps), or null when it stands for none. */
   default MetadataHolder getObject() {
      return this instanceof MetadataHolder holder ? holder.getMetadataHolder() : null;
   }
}
