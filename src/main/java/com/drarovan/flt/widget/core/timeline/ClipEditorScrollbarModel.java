package com.drarovan.flt.widget.core.timeline;

import unnamed.AbstractWidget2;

/**
 * The scrollbar below a clip editor's timeline (the widget that {@link ClipEditorScrollbarWidget} describes).
 */
public class ClipEditorScrollbarModel extends AbstractWidget2
{
   public ClipEditorScrollbarModel()
   {
   }
}
