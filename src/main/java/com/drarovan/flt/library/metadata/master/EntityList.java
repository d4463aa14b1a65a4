package com.drarovan.flt.library.metadata.master;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Checks;
import unnamed.ValueContext;

/**
 * A metadata entity that is an ordered list of items (the metadata of several files, such as the results of a
 * library search). Its listeners are told of each insertion and removal (member {@link #ITEMS_ID}).
 */
public abstract class EntityList extends MetadataAccessor
{
   /** The member id under which changes of the items are told. */
   public static final int ITEMS_ID = 1100;

   private final List<ListItem> items = new ArrayList<>();

   protected EntityList()
   {
   }

   public abstract EntityListInfo getMeta();

   public abstract EntityList getChildren();

   /** The items, in order (a copy). */
   public List getItems()
   {
      return Collections.unmodifiableList(new ArrayList<>(items));
   }

   public int getItemCount()
   {
      return items.size();
   }

   public ListItem getItem(final int index)
   {
      return items.get(index);
   }

   public void addItem(final ListItem item)
   {
      insertItem(item, items.size());
   }

   public void insertItem(final ListItem item, final int index)
   {
      assert Checks.check(item != null && item.getList() == null);
      assert Checks.check(index >= 0 && index <= items.size());
      items.add(index, item);
      item.setList(this);
      fireMemberChanged(ITEMS_ID, new ValueContext(this, null, null, item));
   }

   public ListItem removeItem(final int index)
   {
      final ListItem item = items.remove(index);
      item.setList(null);
      fireMemberChanged(ITEMS_ID, new ValueContext(this, null, item, null));
      return item;
   }
}
