/*
 * Describes the named entries of document lists: it declares a name string member and a flags
 * integer member and maps their ids onto ParameterBase's accessors. INSTANCE is the descriptor for
 * TextParameter, and subclasses use the protected constructor. The two member objects are static
 * and built lazily with INSTANCE as owner, so every descriptor of this hierarchy shares them.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.MetadataTarget;

import unnamed.ContextAccess;
import unnamed.IntParameter;
import unnamed.StringDescriptor;

/**
 * The class descriptor of the named entries of document lists ({@link TextParameter}): their name and flags.
 */
public class NamedParameterDescriptor extends ContextAccess {

   /**
    * Created when the class loads; the static member fields declared below have no initializer, so
    * they stay null until first use and are not reset afterwards.
    */
   public static final NamedParameterDescriptor INSTANCE = new NamedParameterDescriptor();

   private NamedParameterDescriptor() {
      this("text_parameter", 6012);
   }

   /** The descriptor of a class of named entries that adds members of its own to the name and flags. */
   protected NamedParameterDescriptor(final String name, final int id) {
      super(name, id);
   }

   @Override
   protected void collectFields(final java.util.List fields) {
      super.collectFields(fields);
      addField(getNameField(), fields);
      addField(getFlagsField(), fields);
      setAttribute("not_engine", Boolean.TRUE);
   }

   @Override
   public Class getInstanceClass() {
      // Every descriptor of this class answers TextParameter unless a subclass overrides this.
      return TextParameter.class;
   }

   public StringDescriptor getNameField() {
      if (nameField == null) {
         // Owned by INSTANCE even when reached through a subclass descriptor; the name member's
         // default is the empty string.
         nameField = new StringDescriptor("name", 0x7F21, INSTANCE, "", 0);
      }
      return nameField;
   }

   public IntParameter getFlagsField() {
      if (flagsField == null) {
         flagsField = new IntParameter("flags", 0x7F22, INSTANCE, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
      }
      return flagsField;
   }

   @Override
   public String getString(final MetadataTarget target, final int id) {
      // The target is cast only for the name id, so other ids reach the superclass without needing
      // a ParameterBase.
      return id == 0x7F21 ? ((ParameterBase) target).getName() : super.getString(target, id);
   }

   @Override
   public void setString(final MetadataTarget target, final int id, final String value) {
      if (id == 0x7F21) {
         ((ParameterBase) target).setName(value);
      } else {
         super.setString(target, id, value);
      }
   }

   @Override
   protected void assignString(final MetadataTarget target, final int id, final String value) {
      // assignName writes the field without the change recording and listener notification that
      // setName performs.
      if (id == 0x7F21) {
         ((ParameterBase) target).assignName(value);
      } else {
         super.assignString(target, id, value);
      }
   }

   @Override
   public int getInt(final MetadataTarget target, final int id) {
      return id == 0x7F22 ? ((ParameterBase) target).getFlags() : super.getInt(target, id);
   }

   @Override
   protected void assignInt(final MetadataTarget target, final int id, final int value) {
      // ParameterBase offers no flags setter, so assignFlags, a direct field write, is the only
      // way this descriptor changes the flags.
      if (id == 0x7F22) {
         ((ParameterBase) target).assignFlags(value);
      } else {
         super.assignInt(target, id, value);
      }
   }

   private static StringDescriptor nameField;
   private static IntParameter flagsField;
}
