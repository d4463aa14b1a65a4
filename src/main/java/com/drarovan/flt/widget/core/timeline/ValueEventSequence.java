package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ContextAccess;

/** The state of a widget that shows a sequence of value events (automation, expressions) along time. */
public class ValueEventSequence extends MetadataHolder
{
   @Override
   public ContextAccess getContextAccess()
   {
      return ValueEventSequenceWidget.INSTANCE;
   }
}
