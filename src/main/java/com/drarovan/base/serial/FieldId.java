package com.drarovan.base.serial;

import java.util.Objects;

/**
 * Names a property of a serialized element: by its numeric id, its name, or both. Two ids are equal when their
 * numeric ids are (or, without numeric ids, their names).
 */
public class FieldId {

   public FieldId(final int id) {
      this(null, id);
   }

   public FieldId(final String name) {
      this(name, 0);
   }

   public FieldId(final String name, final int id) {
      // At least one of name and numeric id must be given, 0 counting as no id; checked only with
      // assertions enabled.
      assert name != null || id != 0;
      this.name = name;
      this.id = id;
   }

   public int getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public boolean matches(final int otherId, final String otherName) {
      // Numeric ids decide whenever both sides have one: ("gain",3) and ("gain",4) differ despite
      // the same name.
      if (id != 0 && otherId != 0) {
         return id == otherId;
      }
      // A null name never matches, not even another null name.
      return name != null && name.equals(otherName);
   }

   @Override
   public boolean equals(final Object other) {
      // Not transitive: ("a",1) equals ("a",0), which equals ("a",2), yet the first and last
      // differ.
      return other instanceof FieldId that && matches(that.id, that.name);
   }

   @Override
   public int hashCode() {
      // equal ids may share only a name or only a numeric id, so neither can feed the hash
      return 0;
   }

   @Override
   public String toString() {
      // For example "#5", "gain" or "gain#5".
      return name == null ? "#" + id : id == 0 ? name : name + "#" + id;
   }

   private final String name;
   private final int id;
}
