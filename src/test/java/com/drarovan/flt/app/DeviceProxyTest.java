/*
 * Tests a controller extension's DeviceProxy against a live project. Each test puts a sampler
 * device into a new project, wraps a ControlSurface in a ControllerHostProxy and makes project
 * changes through app.syncExec. The first test records the proxy's name through a value observer.
 * The other two read the target of a cursor device made by createCursorDevice: after a cursor move
 * from the test thread, and after undo, redo and closing a second project. Each test ends by
 * shutting down the surface, and disposes the host where it made a cursor device.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.control_surface.proxy.ControllerHostProxy;
import com.drarovan.flt.control_surface.proxy.DeviceProxy;
import com.drarovan.flt.document.core.master.Project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import unnamed.ControlSurface;
import unnamed.DeviceInsertUtils;
import unnamed.SampleInstrumentDevice;

/**
 * A controller extension's device proxy reports the name of the project's device it stands for; its cursor device
 * follows the project's cursor, and is none while the cursor's device is out of the project.
 */
class DeviceProxyTest extends AppTestBase
{
   @Test
   void aDeviceProxyReportsTheNameOfItsTargetDevice() throws Exception
   {
      final SampleInstrumentDevice sampler = SampleInstrumentDevice.create();
      app.syncExec(() -> {
         DeviceInsertUtils.insertDevice(sampler, (Project) app.newProject("Draft").getDocument(), true);
         sampler.setName("Bass");
      });
      final ControlSurface surface = new ControlSurface("test");
      final DeviceProxy proxy = new DeviceProxy(new ControllerHostProxy(surface, 1), "cursor device");
      // The observer's calls may come on another thread than the test's, so the list is a
      // concurrent one and the latch orders the final read after all four reports.
      final List<String> names = new CopyOnWriteArrayList<>();
      // Four reports are expected: the "-" sent on registration while there is no target, then one
      // each for setTarget, the rename and clearTarget.
      final CountDownLatch reported = new CountDownLatch(4);
      // The 3 caps the reported length, so "Bass" arrives as "Bas" and "Lead" as "Lea"; "-" is
      // what is reported while there is no target.
      proxy.name().addValueObserver(3, "-", name -> {
         names.add(name);
         reported.countDown();
      });

      // Each change gets its own syncExec, so each finishes before the next and the names arrive
      // in this order.
      app.syncExec(() -> proxy.setTarget(sampler));
      app.syncExec(() -> sampler.setName("Lead"));
      app.syncExec(proxy::clearTarget);

      assertTrue(reported.await(5, TimeUnit.SECONDS));
      assertEquals(List.of("-", "Bas", "Lea", "-"), names);
      surface.shutdown(1000);
   }

   /** A project being opened moves its cursor on the loader's thread: the cursor device follows on the event thread. */
   @Test
   void theCursorDeviceFollowsACursorMovedOffTheEventThread() throws Exception
   {
      final SampleInstrumentDevice sampler = SampleInstrumentDevice.create();
      // A one-element array lets the lambda hand the project out, since a lambda can only capture
      // effectively final locals.
      final Project[] project = new Project[1];
      app.syncExec(() -> {
         project[0] = (Project) app.newProject("Draft").getDocument();
         DeviceInsertUtils.insertDevice(sampler, project[0], true);
      });
      final ControlSurface surface = new ControlSurface("test");
      final List<String> errors = new CopyOnWriteArrayList<>();
      // The override collects errorln calls, so the test can check that moving the cursor off the
      // event thread raised none.
      final ControllerHostProxy host = new ControllerHostProxy(surface, 1)
      {
         @Override
         public void errorln(final String message)
         {
            errors.add(message);
         }
      };
      final DeviceProxy cursorDevice = host.createCursorDevice();

      // Called on the test thread on purpose, as a project loader would; the check below then
      // reads the target inside syncExec.
      project[0].getCursor().moveTo(sampler);
      app.syncExec(() -> assertSame(sampler, cursorDevice.getTarget()));
      assertEquals(List.of(), errors);
      host.dispose();
      surface.shutdown(1000);
   }

   @Test
   void theCursorDeviceIsNoneWhileItsDeviceIsUndoneFollowsItAgainAtTheRedoAndIsTheOtherProjectsAfterAClose() throws Exception
   {
      // The dialog answer gives add_files_to_track a sample file, which makes the instrument track
      // hold a sampler.
      answerFileDialogs(wav(dir, "kick.wav").getPath());
      final ControlSurface surface = new ControlSurface("test");
      final ControllerHostProxy host = new ControllerHostProxy(surface, 1);
      final DeviceProxy cursorDevice = host.createCursorDevice();
      final Object[] sampler = new Object[1];
      app.syncExec(() -> {
         app.newProject("Draft");
         assertTrue(app.invokeAction("add_instrument_track") && app.invokeAction("add_files_to_track"));
      });
      // After the actions, the cursor's position is the sampler just added; it is kept to compare
      // identities later.
      app.syncExec(() -> sampler[0] = app.getActiveWindow().getPanelContext().getDocument().getCursor().getPosition());
      // The && runs undo only once the cursor device already matched the sampler.
      app.syncExec(() -> assertTrue(sampler[0] == cursorDevice.getTarget() && app.invokeAction("undo")));
      app.syncExec(() -> assertNull(cursorDevice.getTarget()));
      app.syncExec(() -> assertTrue(app.invokeAction("redo")));
      app.syncExec(() -> assertTrue(sampler[0] == cursorDevice.getTarget()));
      // Opening "Next" and closing it returns to "Draft", whose cursor still holds the sampler.
      app.syncExec(() -> app.newProject("Next"));
      app.syncExec(() -> assertTrue(app.invokeAction("close_project")));
      app.syncExec(() -> assertSame(sampler[0], cursorDevice.getTarget()));
      host.dispose();
      surface.shutdown(1000);
   }
}
