package com.drarovan.flt.app.testing;

import com.drarovan.base.async.FutureResult;
import com.drarovan.base.testing.AttachOrLaunchRunner;
import com.drarovan.base.testing.ChoiceValue;

import java.lang.reflect.Constructor;
import java.util.concurrent.TimeUnit;

import unnamed.CursorData;
import unnamed.PanelContext;

/**
 * The base of the in-app tests of Drarovan Studio: the application under test, its test data, and waiting for
 * the application's asynchronous work.
 */
public abstract class DrarovanStudioTest extends ChoiceValue
{
   /** The application under test (while the test runs or lists its children). */
   public TestApplication getApplication()
   {
      final AttachOrLaunchRunner runner = getTestRunner();
      // Outside a run there is no runner, and this fails with the test's path in the message.
      if(runner == null)
         throw new IllegalStateException("Test " + getTestPath() + " is not running");
      return runner.getHarness().getApplication();
   }

   /** A file of the test data folder (see {@link TestData}). */
   public CursorData getTestDataFile(final String relativePath)
   {
      // The path is taken relative to the test data folder that TestData resolves.
      return CursorData.fromFile(TestData.getFile(relativePath));
   }

   /**
    * Creates a new, empty project in the application (opened in a window of its own, closed again after the test)
    * for a test that works in an arrangement of the given length in bars, with the given number of launcher scenes.
    */
   public TestProject createTestProject(final int barCount, final int sceneCount)
   {
      // Zero bars or scenes is allowed; the check runs only with assertions enabled.
      assert barCount >= 0 && sceneCount >= 0;
      // The counter is raised before use, so a test's projects are named e.g. "MyTest-1",
      // "MyTest-2" and never clash within one test object.
      final String name = getClass().getSimpleName() + "-" + (++createdProjects);
      final PanelContext context = get(() -> getApplication().getController().newProject(name));
      final TestProject project = new TestProject(this, context.getDocument(), barCount, sceneCount);
      // Makes it the current project, so later clips take their tempo from it.
      openedProject(project);
      return project;
   }

   /** The test object of the class for the model object: made by its constructor that takes the test and it. */
   public <T> T createTestObject(final Object model, final Class<T> type)
   {
      // Only public constructors are searched, in no set order; the first whose two parameters
      // accept this test and the model wins.
      for(final Constructor<?> constructor : type.getConstructors())
      {
         final Class<?>[] parameters = constructor.getParameterTypes();
         if(parameters.length == 2 && parameters[0].isInstance(this) && parameters[1].isInstance(model))
         {
            try
            {
               return type.cast(constructor.newInstance(this, model));
            }
            catch(ReflectiveOperationException e)
            {
               // Also covers an exception thrown by the constructor itself, which reflection
               // wraps.
               throw new IllegalStateException("Cannot make a " + type.getSimpleName() + " of " + model, e);
            }
         }
      }
      // Reached when no public constructor takes (test, model) in that order.
      throw new IllegalArgumentException("A " + type.getSimpleName() + " cannot stand for " + model);
   }

   /**
    * A new arranger clip lying at the start for the duration (beats), at the tempo of the current project, not yet
    * on a track; with withLane its content has its first event lane.
    */
   public TestAudioNoteClipEvent createAudioNoteClipEvent(final double start, final double duration,
      final boolean withLane)
   {
      final unnamed.ArrangerClip clip = new unnamed.ArrangerClip(start, duration);
      // Without a current project the clip's tempo is not set.
      if(currentProject != null)
         clip.setTempo(get(() -> unnamed.AudioRecorder.getTempo((unnamed.EventSink)currentProject.getDocument())));
      // Without withLane the content gets no event lane here.
      if(withLane)
         clip.getContent().lane(true);
      return new TestAudioNoteClipEvent(this, clip);
   }

   /** Tells the test the project it works on now. */
   public void openedProject(final TestProject project)
   {
      currentProject = project;
   }

   /** The project the test works on now (the one it created or opened last), or null. */
   public TestProject getCurrentProject()
   {
      return currentProject;
   }

   /** Waits for an asynchronous task's result; a timeout or failure fails the test. */
   public Object waitForAsyncTask(final String what, final FutureResult future, final long timeout, final TimeUnit unit)
   {
      try
      {
         return future.awaitWithTimeout(timeout, unit, false);
      }
      catch(RuntimeException e)
      {
         // A RuntimeException while waiting fails the test; null is returned only if fail()
         // returns.
         fail(what + " failed", e);
         return null;
      }
   }

   private TestProject currentProject;
   /**
    * Counts the projects made by this test object, for their names.
    */
   private int createdProjects;
}
