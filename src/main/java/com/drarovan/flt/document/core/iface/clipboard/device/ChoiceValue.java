package com.drarovan.flt.document.core.iface.clipboard.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.Checks;
import unnamed.RangeBounds;

/**
 * What a choice paste puts in place: the chosen items (in order) and the paste mode that the user chose for them
 * (e.g. replace or layer), as the drum pad slot and mixer channel paste tasks hand them on.
 */
final class ChoiceValue
{
   ChoiceValue(final Collection<? extends RangeBounds> items, final Object pasteMode)
   {
      assert Checks.check(items != null && !items.isEmpty(), "a choice paste needs at least one item");
      this.items = new ArrayList<>(items);
      this.pasteMode = pasteMode;
   }

   Collection<RangeBounds> getItems()
   {
      return Collections.unmodifiableList(items);
   }

   RangeBounds getItem(final int index)
   {
      return items.get(index);
   }

   final Object pasteMode;
   private final List<RangeBounds> items;
}
