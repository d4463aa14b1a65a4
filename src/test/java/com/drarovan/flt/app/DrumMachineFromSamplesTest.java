/*
 * Makes drum machines from WAV files in two ways and inspects the result inside syncExec. The
 * first test builds one directly with DrumMachineFactory and inserts it with DeviceInsertUtils,
 * then checks the new track, its single device, and each pad's key and sampler file. The second
 * builds one through the add_instrument_track and add_files_to_track actions, with the file dialog
 * answered, then checks that ManagedIdLookup finds each pad's sampler by its id below the track.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.ProjectTrack;
import com.drarovan.flt.document.core.master.device.DeviceElement;
import com.drarovan.flt.document.core.master.device.DeviceNode;
import com.drarovan.flt.document.core.master.device.DeviceObject;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.document.core.master.device.ItemChain;
import com.drarovan.flt.document.core.master.device.NestedChainSend;
import com.drarovan.ramona.core.ManagedIdLookup;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import unnamed.ChangeEvent;
import unnamed.DeviceInsertUtils;
import unnamed.DrumMachineFactory;
import unnamed.SampleInstrumentDevice;
import unnamed.TrackKind;

/** Sample files made into a drum machine (a pad with a sampler for each file) go onto a new instrument track. */
class DrumMachineFromSamplesTest extends AppTestBase
{
   @Test
   void aDrumMachineMadeFromTwoSamplesHoldsAPadPerFileOnANewTrack() throws IOException
   {
      final File kick = wav(dir, "kick.wav");
      final File snare = wav(dir, "snare.wav");
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Drums").getDocument();
         final DeviceObject drums;
         try
         {
            // createDrumMachineWithSamples throws a checked IOException, which a Runnable lambda
            // can't throw, so it is rethrown unchecked.
            drums = DrumMachineFactory.createDrumMachineWithSamples(new DataStream[] {new DataStream(kick), new DataStream(snare)});
         }
         catch (final IOException e)
         {
            throw new UncheckedIOException(e);
         }

         // The device is inserted with no track given; the returned value is used as the new track
         // it landed on.
         final ChangeEvent track = DeviceInsertUtils.insertDevice((DeviceNode) drums, project, true);

         assertEquals(TrackKind.INSTRUMENT, track.getTrackKind());
         // The root group holds only this track, so the insert added exactly one.
         assertEquals(List.of(track), project.getRootTrackGroup().children());
         assertEquals(List.of(drums), track.getDeviceChain().devices());
         final ItemChain pads = DrumMachineFactory.getDrumPadContainer(drums);
         assertEquals(2, pads.getItemCount());
         final List<File> files = List.of(kick, snare);
         for (int i = 0; i < files.size(); i++)
         {
            final NestedChainSend pad = pads.getItem(i);
            // Keys follow file order from 36, so kick sits on key 36 and snare on 37.
            assertEquals(36 + i, pad.getKey());
            // assertInstanceOf returns the device already cast, so the sampler's samples can be
            // read.
            final SampleInstrumentDevice sampler = assertInstanceOf(SampleInstrumentDevice.class, pad.getDevice(0));
            assertEquals(files.get(i), sampler.getSamples().getFirst().getFile());
         }
         assertSame(project, ((DeviceNode) drums).getProject());
      });
   }

   /** The agent's {@code select ... ids=} finds an object by its id below the document, as this lookup does. */
   @Test
   void eachPadsSamplerIsFoundByAnIdOfItsOwn() throws IOException
   {
      // Two paths joined by a tab answer one dialog with both files, giving two pads.
      answerFileDialogs(wav(dir, "kick.wav") + "\t" + wav(dir, "snare.wav"));
      final AtomicReference<Project> project = new AtomicReference<>();
      app.syncExec(() -> {
         project.set((Project) app.newProject("Drums").getDocument());
         assertTrue(app.invokeAction("add_instrument_track") && app.invokeAction("add_files_to_track"));
      });
      app.syncExec(() -> {
         final ProjectTrack track = (ProjectTrack) project.get().getRootTrackGroup().children().getFirst();
         // The drum machine is the first device on the project's first track; its pad items come
         // back as Object and are cast to NestedChainSend.
         for (final Object pad : ((DrumMachine) track.getDeviceChain().devices().getFirst()).getPads().getItems())
         {
            final DeviceElement sampler = ((NestedChainSend) pad).getDevice(0);
            // assertSame requires the lookup to return the very same sampler object, not an equal
            // one.
            assertSame(sampler, ManagedIdLookup.find(track, sampler.getId()));
         }
      });
   }
}
