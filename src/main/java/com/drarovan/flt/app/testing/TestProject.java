package com.drarovan.flt.app.testing;

import com.drarovan.base.async.FutureResult;
import com.drarovan.flt.app.AppController;
import com.drarovan.flt.document.core.master.TrackContainer;
import com.drarovan.flt.document.core.master.TrackCreator;
import com.drarovan.flt.document.core.master.TrackGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ChangeEvent;
import unnamed.EventSink;
import unnamed.PanelContext;
import unnamed.TrackKind;

/**
 * A project document as an in-app test drives it: the open project of the application (found among its open
 * documents), saved, closed and deleted through the application.
 */
public class TestProject
{
   /** How long saving a project may take. */
   public static final long SAVE_TIMEOUT_SECONDS = 60;

   public TestProject(final DrarovanStudioTest test, final EventSink document)
   {
      this(test, document, 0, 0);
   }

   public TestProject(final DrarovanStudioTest test, final EventSink document, final int barCount, final int sceneCount)
   {
      assert test != null && document != null;
      this.test = test;
      this.document = document;
      this.barCount = barCount;
      this.sceneCount = sceneCount;
      if(document instanceof com.drarovan.flt.document.core.master.EventSink project
         && !(project.getListeners() instanceof TestListenerRegistry))
         project.setListeners(new TestListenerRegistry(project.getListeners()));
   }

   /** The project document (the {@link com.drarovan.flt.document.core.master.EventSink} of the project). */
   public Object getDocument()
   {
      return document;
   }

   // --- tracks ---

   /** The tracks of the project (as {@link TestTrack}s), in the order of its track groups. */
   public List<Object> getTrackList()
   {
      return test.get(() -> {
         final List<Object> tracks = new ArrayList<>();
         if(document instanceof com.drarovan.flt.document.core.master.EventSink project
            && project.getRootTrackGroup() != null)
            collectTracks(project.getRootTrackGroup(), tracks);
         return tracks;
      });
   }

   private void collectTracks(final TrackGroup group, final List<Object> tracks)
   {
      for(final TrackContainer child : group.children())
      {
         if(child instanceof ChangeEvent track)
            tracks.add(new TestTrack(test, track));
         else if(child instanceof TrackGroup nested)
            collectTracks(nested, tracks);
      }
   }

   /** Another name of {@link #getTrackList()}. */
   public List<Object> getTracks()
   {
      return getTrackList();
   }

   /** The selection of the project's detail editor (one for the project). */
   public TestDetailEditorSelection detailEditorSelection()
   {
      if(selection == null)
         selection = new TestDetailEditorSelection(test, this);
      return selection;
   }

   public TestDetailEditorSelection getSelection()
   {
      return detailEditorSelection();
   }

   public TestTransport transport()
   {
      return new TestTransport(test, this);
   }

   public TestCueMarkers cueMarkers()
   {
      return new TestCueMarkers(test, this);
   }

   /** The first track of the kind; one is made at the end of the project when it has none. */
   public TestTrack getTrack(final TrackKind kind)
   {
      for(final Object track : getTrackList())
         if(((TestTrack)track).getKind() == kind)
            return (TestTrack)track;
      return createTrack(kind);
   }

   /** Makes a track of the kind at the end of the project. */
   public TestTrack createTrack(final TrackKind kind)
   {
      if(!(document instanceof TrackCreator creator))
      {
         test.fail("Project " + document.getName() + " cannot make tracks");
         return null;
      }
      return new TestTrack(test, test.get(() -> creator.createTrackAtEnd(kind)));
   }

   /** The application's view of the open project, or null when it is not open (any more). */
   public PanelContext getPanelContext()
   {
      for(final PanelContext context : controller().getOpenDocuments().getValue())
         if(context.getDocument() == document)
            return context;
      return null;
   }

   /** Waits until the document has made the edits queued for it and is no longer busy. */
   public void waitUntilIdle()
   {
      final long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(SAVE_TIMEOUT_SECONDS);
      while(true)
      {
         test.exec(document::flushPendingEdits);
         if(!document.isBusy())
            return;
         if(System.currentTimeMillis() > deadline)
         {
            test.fail("Project " + document.getName() + " did not become idle");
            return;
         }
         try
         {
            Thread.sleep(10);
         }
         catch(InterruptedException e)
         {
            Thread.currentThread().interrupt();
            return;
         }
      }
   }

   /** Saves the project to its file (the application's default file for its name when it has none yet). */
   public void save()
   {
      final PanelContext context = getPanelContext();
      if(context == null)
      {
         test.fail("Project " + document.getName() + " is not open and cannot be saved");
         return;
      }
      final File file = document.getFile() != null ? document.getFile()
         : controller().getDefaultProjectFile(document.getName());
      final FutureResult<Object> saved = new FutureResult<>();
      test.exec(() -> controller().saveProject(context, file, saved));
      test.waitForAsyncTask("Save " + file, saved, SAVE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
   }

   /** Closes the project (nothing happens when it is closed already). */
   public void close()
   {
      test.exec(() -> {
         final PanelContext context = getPanelContext();
         if(context != null)
            controller().closeDocument(context);
      });
   }

   /** Closes the project and deletes its file. */
   public void delete()
   {
      close();
      final File file = document.getFile();
      if(file != null && file.exists() && !file.delete())
         test.fail("Could not delete " + file);
   }

   private AppController controller()
   {
      return test.getApplication().getController();
   }

   @Override
   public String toString()
   {
      return "TestProject[" + document.getName() + "]";
   }

   private final DrarovanStudioTest test;
   private final EventSink document;
   private final int barCount;
   private final int sceneCount;
   private TestDetailEditorSelection selection;
}
