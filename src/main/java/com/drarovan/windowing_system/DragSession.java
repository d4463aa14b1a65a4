package com.drarovan.windowing_system;

import unnamed.DataTransfer;

/** A drag that runs on a display: its source, its data, and the drop that ended it. */
public class DragSession
{
   private final DragStartInfo source;
   private final DataTransfer data;
   private DropEffect result;

   public DragSession(final DragStartInfo source, final DataTransfer data)
   {
      this.source = source;
      this.data = data;
      data.markStarted();
   }

   public DragStartInfo getSource()
   {
      return source;
   }

   public DataTransfer getData()
   {
      return data;
   }

   public boolean isActive()
   {
      return result == null;
   }

   /** Ends the drag: the source is told of the drop (or that it left, when not allowed). */
   public void drop(final DropEffect effect, final boolean inside)
   {
      if (result != null)
         return;
      result = effect;
      new DropTask(this, source, data, effect).run();
      if (effect == DropEffect.NOT_ALLOWED)
         source.onDragExit(effect, true, data);
   }

   public DropEffect getResult()
   {
      return result;
   }
}
