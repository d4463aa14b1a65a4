package com.drarovan.flt.library.metadata.master;

import unnamed.Checks;

/** An item of an {@link EntityList}: knows the list that holds it. */
public abstract class ListItem
{
   private EntityList list;

   protected ListItem()
   {
   }

   /** The list that holds the item, or null. */
   public EntityList getList()
   {
      return list;
   }

   final void setList(final EntityList newList)
   {
      assert Checks.check(newList == null || list == null);
      list = newList;
   }
}
