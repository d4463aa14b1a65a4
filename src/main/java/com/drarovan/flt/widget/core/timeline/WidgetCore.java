package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ContextAccess;

/**
 * The base of the model objects that hold a widget's core state (the generated widget core classes): a model object
 * whose class descriptor is its type.
 */
public abstract class WidgetCore extends MetadataHolder
{
   protected WidgetCore()
   {
   }

   /** The class descriptor of the object. */
   public abstract ContextAccess getType();

   @Override
   public ContextAccess getContextAccess()
   {
      return getType();
   }

   /** Checks the invariants of the object; fails with an exception when one does not hold. */
   public void checkInvariants() throws InvariantFailedException
   {
      validate();
   }
}
