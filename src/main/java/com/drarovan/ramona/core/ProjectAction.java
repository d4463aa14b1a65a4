package com.drarovan.ramona.core;

import unnamed.EventSink;

/**
 * A named change of a project made as one undo step: {@link #begin} opens the step (unless the project can't be
 * changed now), {@link #end} closes it. Events raised while it runs are given to {@link #handle}.
 */
public abstract class ProjectAction {
   private EventSink project;

   protected ProjectAction() {
   }

   /**
    * Begins the action on the project as an undo step with the given name; false (and nothing begun) when the
    * project is read-only or another step is open.
    */
   public boolean begin(final EventSink project, final String name) {
      if (this.project != null) {
         throw new IllegalStateException("Action already running: " + name);
      }
      if (project.isReadOnly() || project.isInUndoStep()) {
         return false;
      }
      project.beginUndoStep(name);
      this.project = project;
      return true;
   }

   /** Ends the action: closes its undo step. */
   public void end() {
      if (project == null) {
         throw new IllegalStateException("Action not running");
      }
      final EventSink running = project;
      project = null;
      running.endUndoStep();
   }

   /** Gives an event raised during the action to the action. */
   public final void dispatch(final HandlerEvent event) {
      if (project != null) {
         handle(event);
      }
   }

   protected abstract void handle(HandlerEvent event);
}
