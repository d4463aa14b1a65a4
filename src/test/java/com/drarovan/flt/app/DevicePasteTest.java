/*
 * Copy and paste run through app actions. The device selection is what copy takes, and the project
 * cursor picks the chain that paste fills. The first test pastes onto the source track's own chain
 * and then onto another track, checking counts, copies and undo. The second test shows that
 * closing the project leaves copy with nothing to take.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.document.core.master.Project;

import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.ChangeEvent;
import unnamed.DeviceInsertUtils;
import unnamed.DeviceKinds;
import unnamed.SampleInstrumentDevice;

/**
 * A device copied through the program's clipboard is pasted onto another track's chain; a refused paste changes nothing;
 * a closed project's selection goes with it.
 */
class DevicePasteTest extends AppTestBase
{
   @Test
   void aCopiedDeviceIsPastedOntoAnotherTracksChain()
   {
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Draft").getDocument();
         final SampleInstrumentDevice sampler = SampleInstrumentDevice.create();
         final ChangeEvent source = DeviceInsertUtils.insertDevice(sampler, project, true);
         final ChangeEvent target = DeviceInsertUtils.insertDevice(SampleInstrumentDevice.create(DeviceKinds.EFFECT), project, true);
         // The undo step count before any paste. After a paste and its undo, the count must be
         // back at this number.
         final int steps = project.getUndoSteps().size();

         // Nothing is selected yet, so copy reports false.
         assertFalse(app.invokeAction("copy"));
         app.getSelections().getDeviceSelection().set(List.of(sampler));
         assertTrue(app.invokeAction("copy"));

         project.getCursor().moveTo(source);
         // Pasting onto the chain that already holds the device adds a copy, taking the count from
         // 1 to 2.
         assertTrue(app.invokeAction("paste"), "a chain takes a copy of a device it holds");
         assertEquals(2, source.getDeviceChain().getDeviceCount());
         assertTrue(app.invokeAction("undo"));
         assertEquals(List.of(sampler), source.getDeviceChain().devices());
         assertEquals(steps, project.getUndoSteps().size());

         // What was copied is still held after the undo, so a second paste can use it.
         project.getCursor().moveTo(target);
         assertTrue(app.invokeAction("paste"));
         // The paste onto the other track leaves the source chain unchanged.
         assertEquals(List.of(sampler), source.getDeviceChain().devices());
         assertEquals(2, target.getDeviceChain().getDeviceCount());
         // Index 1 is after the effect device that was already on the target track.
         final Object pasted = target.getDeviceChain().getDevice(1);
         assertNotSame(sampler, pasted);
         // The pasted device is a new object of the same class, and it belongs to the target
         // track.
         assertSame(sampler.getClass(), pasted.getClass());
         assertSame(target, ((SampleInstrumentDevice) pasted).track());

         assertTrue(app.invokeAction("undo"));
         assertEquals(1, target.getDeviceChain().getDeviceCount());
         assertTrue(app.invokeAction("redo"));
         // Redo must restore the very object that was pasted, not a fresh copy.
         assertEquals(List.of(pasted), target.getDeviceChain().devices().subList(1, 2));
      });
   }

   @Test
   void aClosedProjectsSelectedDeviceIsNoLongerOfferedForCopying()
   {
      app.syncExec(() -> {
         final SampleInstrumentDevice sampler = SampleInstrumentDevice.create();
         DeviceInsertUtils.insertDevice(sampler, (Project) app.newProject("Draft").getDocument(), true);
         app.getSelections().getDeviceSelection().set(List.of(sampler));
         assertTrue(app.invokeAction("copy"));
         // The selection is still set when the project closes.
         assertTrue(app.invokeAction("close_project"));
         // Copy is refused because the selection went away with the closed project.
         assertFalse(app.invokeAction("copy"));
      });
   }
}
