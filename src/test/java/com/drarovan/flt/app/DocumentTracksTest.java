/*
 * Builds a project with an audio track and an effect track, mutes the audio track's channel and
 * adds a MIDI automation lane. It then dumps the agent's "document" hierarchy and checks that the
 * dump holds each of these. All of it runs in one syncExec.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.ProjectTrack;
import com.drarovan.ramona.core.DumpMode;
import com.drarovan.ramona.core.ObjectDumper;

import org.junit.jupiter.api.Test;

import unnamed.MidiAutomationType;
import unnamed.TrackKind;

/** The agent's document hierarchy holds the project's tracks, their chains, channels and lanes. */
class DocumentTracksTest extends AppTestBase
{
   @Test
   void theDocumentHierarchyListsTheTracks()
   {
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Draft").getDocument();
         final ProjectTrack track = (ProjectTrack) project.createTrackAtEnd(TrackKind.AUDIO);
         project.createTrackAtEnd(TrackKind.EFFECT_TRACK);
         track.getChannel().setMute(true);
         track.getAutomationLanes().addMidiLane(0, MidiAutomationType.CHANNEL_CONTROLLER, 7, null);

         // The dump goes nine levels deep in CHANGED mode. The check expects the tempo 110.0 even
         // though the test never sets one, so that value is a new project's own. The whole dump is
         // the failure message, so a miss shows what was there.
         final String dump = ObjectDumper.dump(new DebugAgentHost(app).getModelHierarchies().get("document"), 9,
            DumpMode.CHANGED);
         assertTrue(dump.contains("\"kind\": \"AUDIO_TRACK\"") && dump.contains("\"kind\": \"EFFECT_TRACK\"")
            && dump.contains("\"mute\": true") && dump.contains("\"relationship\": \"chain\"")
            && dump.contains("\"relationship\": \"lanes\"") && dump.contains("\"tempo\": 110.0"), dump);
      });
   }
}
