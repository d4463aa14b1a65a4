package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * An atom that refers to an object ({@code direct_object_reference}); the class that {@link DirectObjectReference}
 * creates.
 */
public class ReferenceAtom extends AbstractReferenceAtom
{
   protected ReferenceAtom()
   {
   }

   public static ReferenceAtom create(final MetadataHolder value)
   {
      final ReferenceAtom result = (ReferenceAtom) DirectObjectReference.instance.create();
      result.setValue(value);
      return result;
   }

   void assign(final MetadataHolder newValue)
   {
      value = newValue;
   }
}
