package com.drarovan.ramona.core;

import unnamed.RemapTable;

/** Registers, in a table, member ids that older documents wrote and the ids that replace them. */
public class IdRemapper
{
   public void remap(final RemapTable table, final int oldId, final int newId)
   {
      assert oldId != newId;
      table.put(oldId, newId);
   }
}
