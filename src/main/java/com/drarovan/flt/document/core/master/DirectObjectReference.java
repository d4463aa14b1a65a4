/*
 * Describes reference atoms to the model through one shared descriptor with a single weak
 * reference member, the value. Reads and writes for that member's id go straight to the atom, and
 * every other id falls to the inherited handling.
 */
package com.drarovan.flt.document.core.master;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.ContextAccess;
import unnamed.FileItemParameter;
import unnamed.ReferenceStrength;

/**
 * The class descriptor of reference atoms ({@link ReferenceAtom}): a weak reference to the object referred to.
 */
public class DirectObjectReference extends ContextAccess implements AtomValueType
{
   public static final DirectObjectReference instance = new DirectObjectReference();

   private DirectObjectReference()
   {
      super("direct_object_reference", 6014);
   }

   @Override
   protected void collectFields(final List fields)
   {
      super.collectFields(fields);
      addField(getValueField(), fields);
      setAttribute("not_engine", Boolean.TRUE);
   }

   @Override
   public Class getInstanceClass()
   {
      return ReferenceAtom.class;
   }

   public FileItemParameter getValueField()
   {
      // Made on first use and kept in a static field, so every call returns the same member; its
      // id must match the one the accessors below test.
      if (valueField == null)
         valueField = new FileItemParameter("value", 0x7F41, instance, null, ReferenceStrength.WEAK, "value", true, 0);
      return valueField;
   }

   @Override
   public MetadataHolder getReference(final MetadataTarget target, final int id)
   {
      return id == 0x7F41 ? ((AbstractReferenceAtom) target).getValue() : super.getReference(target, id);
   }

   @Override
   protected void assignReference(final MetadataTarget target, final int id, final MetadataHolder value)
   {
      // Writes go through the atom's own assign rather than the generic path.
      if (id == 0x7F41)
         ((ReferenceAtom) target).assign(value);
      else
         super.assignReference(target, id, value);
   }

   private static FileItemParameter valueField;
}
