package com.drarovan.flt.document.core.master;

import java.util.Collection;
import java.util.List;

import unnamed.ClipSlot;

/**
 * What a copy or move of launcher clips made: the slots it changed, those of them whose clips were selected before,
 * and the slot at the top left of the result (where the selection goes), which may be null.
 */
public final class SlotCopyResult
{
   public SlotCopyResult( final Collection<? extends ClipSlot> slots, final Collection<? extends ClipSlot> selectedSlots,
      final ClipSlot firstSlot )
   {
      this.slots = List.copyOf( slots );
      this.selectedSlots = List.copyOf( selectedSlots );
      this.firstSlot = firstSlot;
   }

   public List<ClipSlot> getSlots()
   {
      return slots;
   }

   private final List<ClipSlot> slots;
   private final List<ClipSlot> selectedSlots;
   private final ClipSlot firstSlot;
}
