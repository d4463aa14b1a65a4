package com.drarovan.windowing_system;

import unnamed.DataTransfer;
import unnamed.InputEvent2;

/**
 * A drag that runs on a display: its source, its data, the effects the source allows, and the drop that ended it. A
 * window keeps one for drags that its pointers (a finger, a pen) carry themselves: it is idle until {@link #start}.
 */
public class DragSession
{
   /** All effects allowed. */
   public static final int ANY_OPERATION = -1;

   private DragStartInfo source;
   private DataTransfer data;
   private ComponentContext context;
   private int allowedOperations = ANY_OPERATION;
   private DropEffect result;
   private boolean running;

   /** An idle session. */
   public DragSession()
   {
   }

   /** A session that runs from the start. */
   public DragSession(final DragStartInfo source, final DataTransfer data)
   {
      data.markStarted();
      start(source, data, ANY_OPERATION);
   }

   /** Starts a drag of the data from the source; allowedOperations is a bit set of DropEffect ordinals (-1: any). */
   public void start(final DragStartInfo source, final DataTransfer data, final int allowedOperations)
   {
      assert unnamed.Checks.check(data != null);
      if (isActive())
         drop(DropEffect.NOT_ALLOWED, false);
      this.source = source;
      this.data = data;
      this.allowedOperations = allowedOperations;
      data.setOwner(source != null);
      this.context = new ComponentContext(data, source);
      this.result = null;
      this.running = true;
   }

   /** The context of the drag (its data and source) while it runs, or null. */
   public ComponentContext getContext()
   {
      return isActive() ? context : null;
   }

   public boolean isActive()
   {
      return running && result == null;
   }

   /** Whether the source allows a drop with the effect. */
   public boolean allows(final DropEffect effect)
   {
      return effect == DropEffect.NOT_ALLOWED || allowedOperations == ANY_OPERATION
         || (allowedOperations & 1 << effect.ordinal()) != 0;
   }

   /** A pointer moved: while the drag runs it carries the data (returns true: the event is the drag's). */
   public boolean dispatchDragEvent(final InputEvent2 event)
   {
      if (!isActive())
         return false;
      onDragMoved(event);
      return true;
   }

   /** A pointer came up: while the drag runs this is the drop (returns true: the event is the drag's). */
   public boolean tryHandleDragEnd(final InputEvent2 event)
   {
      if (!isActive())
         return false;
      final DropEffect effect = onDragReleased(event);
      drop(allows(effect) ? effect : DropEffect.NOT_ALLOWED, effect != DropEffect.NOT_ALLOWED);
      return true;
   }

   /** Hook: the data was carried to the event's position. */
   protected void onDragMoved(final InputEvent2 event)
   {
   }

   /** Hook: the data was let go at the event's position; returns the effect of the drop there. */
   protected DropEffect onDragReleased(final InputEvent2 event)
   {
      return DropEffect.NOT_ALLOWED;
   }

   /** Ends the drag: the source is told of the drop (or that it left, when not allowed). */
   public void drop(final DropEffect effect, final boolean inside)
   {
      if (!isActive())
         return;
      result = effect;
      running = false;
      new DropTask(this, source, data, effect).run();
      if (effect == DropEffect.NOT_ALLOWED && source != null)
         source.onDragExit(effect, true, data);
   }
}
