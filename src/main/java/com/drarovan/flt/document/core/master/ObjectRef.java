package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.Engine;
import com.drarovan.ramona.core.MetadataHolder;

/** A reference to a document object by its id (e.g. one of the objects that a device refers to). */
public final class ObjectRef
{
   public static ObjectRef of(final long id)
   {
      return new ObjectRef(id);
   }

   private ObjectRef(final long id)
   {
      this.id = id;
   }

   public long getId()
   {
      return id;
   }

   /** The object with the id among the engine's objects, or {@code null} when there is none. */
   public MetadataHolder resolve(final Engine engine)
   {
      return engine != null ? engine.lookup(id) : null;
   }

   @Override
   public boolean equals(final Object other)
   {
      return other instanceof final ObjectRef ref && ref.id == id;
   }

   @Override
   public int hashCode()
   {
      return Long.hashCode(id);
   }

   @Override
   public String toString()
   {
      return "ObjectRef[" + id + "]";
   }

   private final long id;
}
