package com.drarovan.base.serial;

import java.util.Objects;

/**
 * Names the class of a serialized element: its numeric class id and, where known, its class name.
 */
public class ClassKey {

   public ClassKey(final int id) {
      this(id, null);
   }

   public ClassKey(final int id, final String name) {
      this.id = id;
      this.name = name;
   }

   public int getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   @Override
   public boolean equals(final Object other) {
      // Id 0 counts as unknown and then names decide. Not transitive: (1,"x") equals (0,"x"),
      // which equals (2,"x"), yet (1,"x") and (2,"x") differ.
      return other instanceof ClassKey that && (id != 0 && that.id != 0 ? id == that.id : Objects.equals(name, that.name));
   }

   @Override
   public int hashCode() {
      // Keys may match by id or by name alone, so no single field can feed a consistent hash.
      return 0;
   }

   @Override
   public String toString() {
      // For example "Gain#7", or "class#7" without a name.
      return name == null ? "class#" + id : name + "#" + id;
   }

   private final int id;
   private final String name;
}
