package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ContextAccess;

/** The state of the arranger's toolbar: a model object whose members its descriptor lists (the editor selection). */
public class ArrangerToolbar extends MetadataHolder
{
   @Override
   public ContextAccess getContextAccess()
   {
      return ArrangerToolbarWidget.INSTANCE;
   }
}
