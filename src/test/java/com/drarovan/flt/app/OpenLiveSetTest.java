/*
 * Writes a small .als XML file, opens it through app.openProject and checks the project model it
 * yields, then adds a track and exports the project to a .dawproject zip whose project.xml must
 * name all three tracks. Opening completes through a Result whose get() waits for it, and export
 * signals a CountDownLatch, so the test thread waits for each before checking.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;

import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.document.core.master.ProjectTrack;

import unnamed.PanelContext;
import unnamed.TrackKind;

/** Opening an Ableton Live Set in the program makes a new, unsaved project of its tracks, in the project model. */
class OpenLiveSetTest extends AppTestBase
{
   @Test
   void openingALiveSetMakesItsTracksInTheModelAndTheExportWritesTheModelsTracks() throws Exception
   {
      final File set = dir.resolve("Jam.als").toFile();
      // The first track has Speaker Manual false and Volume Manual 0.5, which the model must show
      // as muted with volume 0.5; the second has only a name.
      Files.writeString(set.toPath(), """
         <?xml version="1.0" encoding="UTF-8"?>
         <Ableton><LiveSet><Tracks>
           <AudioTrack Id="3"><Name><EffectiveName Value="Bass"/><UserName Value=""/></Name>
             <DeviceChain><Mixer><Speaker><Manual Value="false"/></Speaker><Volume><Manual Value="0.5"/></Volume>
             </Mixer></DeviceChain></AudioTrack>
           <AudioTrack Id="4"><Name><EffectiveName Value="Keys"/><UserName Value=""/></Name></AudioTrack>
         </Tracks></LiveSet></Ableton>""".strip());

      final AppControllerTestSupport.Result opened = new AppControllerTestSupport.Result();
      app.openProject(set, opened);
      final PanelContext context = (PanelContext) opened.get();
      final EventSink project = (EventSink) context.getDocument();
      assertEquals("Jam", project.getName());
      // The opened project has no file of its own, so the .als file is not where it would be
      // saved.
      assertNull(project.getFile());
      final List<ProjectTrack> tracks = project.getRootTrackGroup().children().stream()
         .map(ProjectTrack.class::cast).toList();
      assertEquals(List.of("Bass", "Keys"), tracks.stream().map(ProjectTrack::getName).toList());
      assertEquals(0.5, tracks.get(0).getChannel().getVolume());
      assertTrue(tracks.get(0).getChannel().isMute());

      final File exported = dir.resolve("Jam.dawproject").toFile();
      final CountDownLatch done = new CountDownLatch(1);
      // The track is added on the application's thread before export, so project.xml must hold the
      // model's tracks, including one the .als file never had.
      app.syncExec(() -> {
         ((com.drarovan.flt.document.core.master.Project) project).createTrackAtEnd(TrackKind.INSTRUMENT);
         app.exportProject(context, exported, done::countDown);
      });
      // Waits up to 10 seconds for the export's callback; false means it never ran.
      assertTrue(done.await(10, TimeUnit.SECONDS));
      try(ZipFile zip = new ZipFile(exported))
      {
         // project.xml is read out of the exported zip as UTF-8 text.
         final String xml = new String(zip.getInputStream(zip.getEntry("project.xml")).readAllBytes(),
            StandardCharsets.UTF_8);
         // The whole XML is passed as the failure message, so a failure shows what was written.
         assertTrue(xml.contains("name=\"Bass\"") && xml.contains("name=\"Keys\"") && xml.contains("name=\"Instrument\""),
            xml);
      }
   }
}
