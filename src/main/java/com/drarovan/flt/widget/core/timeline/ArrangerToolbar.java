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

   /** The selection of the editor that the toolbar acts on, or null. */
   public MetadataHolder getEditorSelection()
   {
      return ArrangerToolbarWidget.INSTANCE.getEditorSelectionProperty().getTarget(this);
   }
}
