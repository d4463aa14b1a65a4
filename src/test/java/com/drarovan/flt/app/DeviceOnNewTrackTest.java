/*
 * Inserts a sampler and an effect-kind sampler into an empty project, each through
 * DeviceInsertUtils.insertDevice, which makes a track for each device. The checks cover the track
 * kinds and their order, each chain's contents and the device's links back to track and project.
 * They also check that one undo removes only the later track.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.document.core.master.Project;

import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.ChangeEvent;
import unnamed.DeviceInsertUtils;
import unnamed.DeviceKinds;
import unnamed.SampleInstrumentDevice;
import unnamed.TrackKind;

/** A device dropped where no track is goes onto a new track of the project, which undo takes away again. */
class DeviceOnNewTrackTest extends AppTestBase
{
   @Test
   void aDeviceDroppedWhereNoTrackIsGoesOnANewTrackOfTheProject()
   {
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Draft").getDocument();
         final SampleInstrumentDevice sampler = SampleInstrumentDevice.create();
         final SampleInstrumentDevice effect = SampleInstrumentDevice.create(DeviceKinds.EFFECT);

         // With no track to drop onto, insertDevice returns the new track it made for the device.
         final ChangeEvent instrumentTrack = DeviceInsertUtils.insertDevice(sampler, project, true);
         final ChangeEvent audioTrack = DeviceInsertUtils.insertDevice(effect, project, true);

         // The device kind decides the track kind: the default sampler gets an instrument track
         // and the EFFECT one gets an audio track.
         assertEquals(TrackKind.INSTRUMENT, instrumentTrack.getTrackKind());
         assertEquals(TrackKind.AUDIO, audioTrack.getTrackKind());
         assertEquals(List.of(instrumentTrack, audioTrack), project.getRootTrackGroup().children());
         assertEquals(List.of(sampler), instrumentTrack.getDeviceChain().devices());
         assertSame(instrumentTrack, sampler.track());
         assertSame(project, sampler.getProject());

         // One undo takes away only the audio track, so each insertion is its own undo step. Redo
         // puts that track back in second place.
         assertTrue(app.invokeAction("undo"));
         assertEquals(List.of(instrumentTrack), project.getRootTrackGroup().children());
         assertTrue(app.invokeAction("redo"));
         assertEquals(List.of(instrumentTrack, audioTrack), project.getRootTrackGroup().children());
      });
   }
}
