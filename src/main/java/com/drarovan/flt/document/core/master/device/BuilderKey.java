package com.drarovan.flt.document.core.master.device;

import java.util.Objects;

/**
 * The key of a builder: the kind of contribution that registers it (the class of the contribution given) and the
 * target it builds for.
 */
public final class BuilderKey {
   private final Class<?> kind;
   private final Object target;

   public BuilderKey(final Object contribution, final Object target) {
      assert unnamed.Checks.check(contribution != null);
      this.kind = contribution instanceof final Class<?> c ? c : contribution.getClass();
      this.target = target;
   }

   @Override
   public boolean equals(final Object o) {
      return o instanceof final BuilderKey other && other.kind == kind && Objects.equals(other.target, target);
   }

   @Override
   public int hashCode() {
      return Objects.hash(kind, target);
   }

   @Override
   public String toString() {
      return "BuilderKey[" + kind.getSimpleName() + " -> " + target + "]";
   }
}
