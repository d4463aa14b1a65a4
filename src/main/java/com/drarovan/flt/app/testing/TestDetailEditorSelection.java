package com.drarovan.flt.app.testing;

import unnamed.EventSink;

/**
 * The selection of a project's detail editor as an in-app test uses it: edits made through it are recorded in the
 * project's document (its event sink).
 */
public class TestDetailEditorSelection
{
   public TestDetailEditorSelection(final DrarovanStudioTest test, final TestProject project)
   {
      this.test = test;
      this.project = project;
   }

   /** The document that edits through the selection are recorded in. */
   public EventSink getEventSink()
   {
      return (EventSink)project.getDocument();
   }

   /** Runs the edit as one undo step of the document, on the event thread. */
   public void edit(final String title, final Runnable edit)
   {
      test.exec(() -> {
         final EventSink document = getEventSink();
         document.beginUndoStep(title);
         try
         {
            edit.run();
         }
         finally
         {
            document.endUndoStep();
         }
      });
   }

   private final DrarovanStudioTest test;
   private final TestProject project;
}
