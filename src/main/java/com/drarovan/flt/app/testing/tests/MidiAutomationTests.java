/*
 * Engine tests on a fresh project with one instrument track, adding one MIDI channel-controller
 * automation lane on channel 4 with subtype 1. The first test checks the fields of the resulting
 * parameter atom, then duplicates the track and checks that the copy has the same lane and
 * parameter. The second test deletes the lane and checks that its parameter is removed with it.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.Test;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestMidiParameterAtom;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;

import unnamed.MidiEventType;
import unnamed.TrackKind;

@TestCategory(value = "Engine")
public class MidiAutomationTests extends DrarovanStudioIntegrationTest {
    @Test
    public void testCreateLaneAndDuplicateTrack() {
        final TestProject project = createTestProject(8, 0);
        TestTrack track = project.getTrack(TrackKind.INSTRUMENT);
        
        check("Track Count", project.getTrackList().size()).isEqualTo(1);
        check("Automation lanes before", track.getAutomationLaneCount()).isEqualTo(0);
        // Arguments are channel, event type and subtype, as the parameter checks that follow
        // confirm.
        track.addAutomationLane(4, MidiEventType.CHANNEL_CONTROLLER, 1);
        check("Automation lanes after", track.getAutomationLaneCount()).isEqualTo(1);
        
        // The track had no parameters before, so index 0 is the new lane's parameter.
        TestMidiParameterAtom parameter = (TestMidiParameterAtom)track.getParameters().get(0);
        check("Parameter channel", parameter.getChannel()).isEqualTo(4);
        check("Parameter type", parameter.getType()).isEqualTo(MidiEventType.CHANNEL_CONTROLLER);
        check("Parameter subtype", parameter.getSubtype()).isEqualTo(1);
        
        track.duplicate();
        // The check expects the duplicate to be the second track in the list, at index 1.
        TestTrack duplicatedTrack = (TestTrack)project.getTrackList().get(1);
        
        check("Automation lanes of duplicate", duplicatedTrack.getAutomationLaneCount()).isEqualTo(1);
        parameter = (TestMidiParameterAtom)duplicatedTrack.getParameters().get(0);
        check("Parameter channel", parameter.getChannel()).isEqualTo(4);
        check("Parameter type", parameter.getType()).isEqualTo(MidiEventType.CHANNEL_CONTROLLER);
        check("Parameter subtype", parameter.getSubtype()).isEqualTo(1);
    }

    @Test
    public void testCreateLaneAndDelete() {
        final TestProject project = createTestProject(8, 0);
        TestTrack track = project.getTrack(TrackKind.INSTRUMENT);
        
        check("Track Count", project.getTrackList().size()).isEqualTo(1);
        check("Automation lanes before", track.getAutomationLaneCount()).isEqualTo(0);
        track.addAutomationLane(4, MidiEventType.CHANNEL_CONTROLLER, 1);
        check("Automation lanes after add", track.getAutomationLaneCount()).isEqualTo(1);
        check("Parameter count after add", track.getParameters().size()).isEqualTo(1);
        // Deleting the only lane must also remove its parameter, leaving both counts at 0.
        track.deleteLane(0);

        check("Automation lanes after delete", track.getAutomationLaneCount()).isEqualTo(0);
        check("Parameter count after delete", track.getParameters().size()).isEqualTo(0);
    }
}
