package com.drarovan.windowing_system;

import unnamed.DragData;

/** The source of a drag: told how its data was dropped (or that the drag left without a drop). */
public interface DragStartInfo
{
   /** The data was dropped with the effect; {@code inside} when on a window of this program. */
   default void handleDrop(final DropEffect effect, final boolean inside, final DragData data)
   {
      if (effect != DropEffect.NOT_ALLOWED)
         onDropped(data);
   }

   /** The platform's drag ended with the effect ({@code inside}: the drop was handled by a window of this program). */
   default void onDragFinished(final DropEffect effect, final boolean inside, final DragData data)
   {
      handleDrop(effect, inside, data);
      if (effect == DropEffect.NOT_ALLOWED)
         onDragExit(effect, false, data);
   }

   /** The platform's drag was cancelled (escape, or the data left without a drop). */
   default void onDragCanceled(final DragData data)
   {
      onDragExit(DropEffect.NOT_ALLOWED, true, data);
   }

   void onDropped(DragData data);

   void onDragExit(DropEffect effect, boolean cancelled, DragData data);

   /** Whether the data may be dropped outside the program's windows. */
   default boolean canDropOutside()
   {
      return true;
   }
}
