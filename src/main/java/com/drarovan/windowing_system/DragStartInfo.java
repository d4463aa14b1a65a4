package com.drarovan.windowing_system;

import unnamed.DataTransfer;
import unnamed.DragData;

/** The source of a drag: told how its data was dropped (or that the drag left without a drop). */
public interface DragStartInfo
{
   /** The data was dropped with the effect; {@code inside} when on a window of this program. */
   default void handleDrop(final DropEffect effect, final boolean inside, final DataTransfer data)
   {
      if (effect != DropEffect.NOT_ALLOWED)
         onDropped(data);
   }

   void onDropped(DragData data);

   void onDragExit(DropEffect effect, boolean cancelled, DragData data);

   /** Whether the data may be dropped outside the program's windows. */
   default boolean canDropOutside()
   {
      return true;
   }
}
