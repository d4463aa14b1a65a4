package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.DocumentObject;

/**
 * A named entry of a document list, with flags: it is configured once with its name and flags, then set up; its
 * class descriptor is {@link NamedParameterDescriptor}.
 */
public abstract class ParameterBase extends DocumentObject {

   protected ParameterBase() {
   }

   /** Gives the entry its name and flags (before it is set up). */
   protected final void configure(final String newName, final int newFlags) {
      assert Checks.check(newName != null);
      assert Checks.check(!setUp);
      name = newName;
      flags = newFlags;
   }

   /** Ends the set-up: from now on the entry is complete and changes of its name are recorded. */
   public void finishSetup() {
      NamedParameterDescriptor.INSTANCE.finishSetup();
      setUp = true;
   }

   /** Whether the entry is set up and consistent (for assertions). */
   public boolean descriptor() {
      return setUp && name != null;
   }

   @Override
   public unnamed.ContextAccess getContextAccess() {
      return NamedParameterDescriptor.INSTANCE;
   }

   public String getName() {
      return name;
   }

   /** Changes the name, recording the change and telling the listeners of the name member. */
   public void setName(final String newName) {
      assert Checks.check(newName != null);
      if (newName.equals(name)) {
         return;
      }
      final unnamed.StringDescriptor member = NamedParameterDescriptor.INSTANCE.getNameField();
      if (setUp) {
         recordChange(member, this, newName);
      }
      final String old = name;
      name = newName;
      fireMemberChanged(member.getId(), new unnamed.ValueContext(this, member, old, newName));
   }

   public int getFlags() {
      return flags;
   }

   void assignName(final String newName) {
      name = newName;
   }

   void assignFlags(final int newFlags) {
      flags = newFlags;
   }

   private String name = "";
   private int flags;
   private boolean setUp;
}
