package com.drarovan.flt.app.testing;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventSink;

/**
 * The selection of a project's detail editor as an in-app test uses it: what a test inserted last is selected there,
 * and edits made through it are recorded in the project's document (its event sink).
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

   /** Makes the model object the selection. */
   public void select(final Object object)
   {
      selected.clear();
      selected.add(object);
   }

   public List<Object> getSelected()
   {
      return List.copyOf(selected);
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
   private final List<Object> selected = new ArrayList<>();
}
