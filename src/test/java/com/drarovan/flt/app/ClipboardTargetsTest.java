package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.document.core.master.device.ItemChain;
import com.drarovan.flt.document.core.master.device.Modulator;
import com.drarovan.flt.document.core.master.device.NestedChainSend;

import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.ChangeEvent;
import unnamed.DeviceInsertUtils;
import unnamed.SampleInstrumentDevice;

/** Copies of devices and modulators pasted where the cursor is: a drum pad, a device's modulators; or refused. */
class ClipboardTargetsTest extends AppTestBase
{
   @Test
   void devicesOfTwoChainsAreRefusedWithAMessage()
   {
      // Each device is inserted on a track of its own, so the selection spans two chains.
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Draft").getDocument();
         final SampleInstrumentDevice first = SampleInstrumentDevice.create();
         final SampleInstrumentDevice second = SampleInstrumentDevice.create();
         DeviceInsertUtils.insertDevice(first, project, true);
         DeviceInsertUtils.insertDevice(second, project, true);

         app.getSelections().getDeviceSelection().set(List.of(first, second));
         // The action is taken, but it refuses with a message rather than copying.
         assertTrue(app.invokeAction("copy"));
         assertEquals("Copy refused items of several chains", app.getShownMessages().getLast());
         // Nothing reached the clipboard, so there is nothing to paste.
         assertFalse(app.invokeAction("paste"));
      });
   }

   @Test
   void devicesOfTwoPadsAreRefusedWithAMessage() throws Exception
   {
      // Two files in one answer, split by a tab, become a drum machine with a pad for each.
      answerFileDialogs(wav(dir, "kick.wav") + "\t" + wav(dir, "snare.wav"));
      app.syncExec(() -> assertTrue(app.newProject("Drums") != null && app.invokeAction("add_instrument_track")
         && app.invokeAction("add_files_to_track")));
      app.syncExec(() -> {
         final ItemChain pads = ((DrumMachine) app.getActiveWindow().getPanelContext().getDocument().getCursor()
            .getPosition()).getPads();
         // The first device of each of two pads: two chains, so the same refusal.
         app.getSelections().getDeviceSelection().set(List.of(pads.getItem(0).getDevice(0), pads.getItem(1).getDevice(0)));
         assertTrue(app.invokeAction("copy"));
         assertEquals("Copy refused items of several chains", app.getShownMessages().getLast());
      });
   }

   @Test
   void aDeviceIsPastedOntoTheDrumPadThatTheCursorIsMovedToByItsId()
   {
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Draft").getDocument();
         final SampleInstrumentDevice sampler = SampleInstrumentDevice.create();
         DeviceInsertUtils.insertDevice(sampler, project, true);
         final DrumMachine drums = DrumMachine.create();
         // The target is the second pad, so a paste that landed on the first pad would not pass.
         final NestedChainSend pad = NestedChainSend.create(37);
         drums.getDrumPads().addPad(NestedChainSend.create(36));
         drums.getDrumPads().addPad(pad);
         final ChangeEvent drumTrack = DeviceInsertUtils.insertDevice(drums, project, true);

         app.getSelections().getDeviceSelection().set(List.of(sampler));
         assertTrue(app.invokeAction("copy"));
         // the agent's select in the project window: the cursor moves to the object that the id names
         new DebugAgentHost(app).selectItems(app.getActiveWindow().selection(),
            List.of(drums.getEngine().lookup(pad.getId())), "set");
         assertTrue(app.invokeAction("paste"));
         assertEquals(1, pad.getDeviceCount());
         // The pad holds a new copy of the same class, not the copied device itself.
         assertNotSame(sampler, pad.getDevice(0));
         assertSame(SampleInstrumentDevice.class, pad.getDevice(0).getClass());
         // The paste went into the pad; the drum track's own chain still holds only the drum
         // machine.
         assertEquals(List.of(drums), drumTrack.getDeviceChain().devices());

         assertTrue(app.invokeAction("undo"));
         assertEquals(0, pad.getDeviceCount());
         assertTrue(app.invokeAction("redo"));
         assertEquals(1, pad.getDeviceCount());
      });
   }

   @Test
   void aModulatorIsCopiedToAnotherDevice()
   {
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Draft").getDocument();
         final SampleInstrumentDevice source = SampleInstrumentDevice.create();
         final SampleInstrumentDevice target = SampleInstrumentDevice.create();
         DeviceInsertUtils.insertDevice(source, project, true);
         DeviceInsertUtils.insertDevice(target, project, true);
         project.getCursor().moveTo(source);
         // Adds the modulator to the device at the cursor, the source.
         assertTrue(app.invokeAction("add_modulator"));
         final Modulator lfo = source.modulators().entries().getFirst();

         app.getSelections().getDeviceSelection().set(List.of(lfo));
         assertTrue(app.invokeAction("copy"));
         // The cursor picks where the paste goes: the target's modulators.
         project.getCursor().moveTo(target);
         assertTrue(app.invokeAction("paste"));
         final Modulator pasted = target.modulators().entries().getFirst();
         assertNotSame(lfo, pasted);
         assertEquals(lfo.effectDevice(), pasted.effectDevice());
         // The copy belongs to the target, not to the device it was copied from.
         assertSame(target, pasted.getGrid().getDevice());
         // The source keeps its one modulator; a copy is not a move.
         assertEquals(List.of(lfo), source.modulators().entries());

         assertTrue(app.invokeAction("undo"));
         assertEquals(0, target.modulators().size());
      });
   }
}
