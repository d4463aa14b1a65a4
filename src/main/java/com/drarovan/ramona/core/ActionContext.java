package com.drarovan.ramona.core;

import unnamed.Checks;
import unnamed.EventSink;

/**
 * A user action on a model object made as one undo step of the object's document: {@link #begin} opens it (when the
 * document takes changes now), the changes are made, {@link #commit} closes it. An object in no document is changed
 * directly (there is nothing to undo).
 */
public class ActionContext extends Transaction
{
   public ActionContext()
   {
   }

   /**
    * Begins the action on the target.
    *
    * @param target the object the action changes
    * @param title the title of the undo step
    * @param source what the action was invoked from, or null
    * @param undoable whether the action is an undo step of the target's document
    * @return whether the changes may be made
    */
   public boolean begin(final MetadataHolder target, final String title, final Object source, final boolean undoable)
   {
      assert Checks.check(target != null);
      this.target = target;
      this.source = source;
      started = true;
      final EventSink document = undoable ? target.findAncestor(EventSink.class) : null;
      if (document == null)
         return true;
      started = begin(document, title);
      return started;
   }

   /** Ends the action (closes its undo step, if it has one). */
   @Override
   public void commit()
   {
      assert Checks.check(started);
      started = false;
      if (isOpen())
         super.commit();
   }

   /** Whether the action was begun and is not ended. */
   public boolean isStarted()
   {
      return started;
   }

   private MetadataHolder target;
   private Object source;
   private boolean started;
}
