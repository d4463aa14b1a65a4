package com.drarovan.ramona.path;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * A path from the root of an object tree to an object or to a member of an object, written as
 * {@code /relation[index]/relation/...} (the member path adds {@code .member}).
 */
public abstract class Path {

   /** Resolves the path from the given root. */
   public abstract Object resolve(MetadataHolder root) throws PathLookupException;

   @Override
   public abstract String toString();

   @Override
   public boolean equals(final Object other) {
      return other != null && other.getClass() == getClass() && other.toString().equals(toString());
   }

   @Override
   public int hashCode() {
      return toString().hashCode();
   }
}
