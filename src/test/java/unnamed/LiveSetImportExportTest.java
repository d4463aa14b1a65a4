/*
 * Checks the import of a Live Set and the export of a project end to end, in temporary folders.
 * Each import builds the Set XML from one template pointing at a freshly written silent WAV,
 * writes it gzipped or plain as an .als file and opens it through DocumentFiles.readProject; the
 * assertions read the result through ApiProject. Later steps save the imported document in the
 * current project format and read it back, or export it as a DAWproject zip whose entries are
 * checked as text.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.extension.api.project.ProjectMetadata;
import com.drarovan.extension.api.project.timeline.AudioClip;
import com.drarovan.extension.api.project.timeline.AudioNote;
import com.drarovan.extension.api.project.timeline.AudioNoteTimeline;
import com.drarovan.extension.api.project.track.MonitorMode;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extensions.exporter.dawproject.DawProjectExporterDefinition;
import com.drarovan.flt.document.api.document.ApiProject;
import com.drarovan.flt.document.file.DocumentFiles;

/** Importing an Ableton Live Set into a project, and exporting a project as a DAWproject archive. */
class LiveSetImportExportTest
{
   /**
    * The XML of a Live Set with one audio track holding a clip, two devices and a volume envelope,
    * and a tempo of 96 on the master track; these are the values the import tests assert.
    */
   private static String liveSet(final String samplePath)
   {
      // The %s in the sample path is filled by formatted, and strip removes the line break the
      // text block ends with. The envelope finds its target through PointeeId 20, which matches
      // the AutomationTarget id of Volume.
      return """
         <?xml version="1.0" encoding="UTF-8"?>
         <Ableton MajorVersion="5" MinorVersion="11.0_433">
           <LiveSet>
             <Tracks>
               <AudioTrack Id="8">
                 <Name><EffectiveName Value="1-Audio"/><UserName Value="Drums"/></Name>
                 <DeviceChain>
                   <AudioInputRouting><Target Value="AudioIn/External/S0"/></AudioInputRouting>
                   <Mixer>
                     <Pan><Manual Value="-0.5"/><AutomationTarget Id="17"/></Pan>
                     <Speaker><Manual Value="true"/><AutomationTarget Id="16"/></Speaker>
                     <Volume><Manual Value="0.5"/><AutomationTarget Id="20"/></Volume>
                   </Mixer>
                   <MainSequencer>
                     <MonitoringEnum Value="2"/>
                     <Sample><ArrangerAutomation><Events>
                       <AudioClip Id="0" Time="4">
                         <CurrentStart Value="4"/><CurrentEnd Value="8"/><Name Value="Loop"/>
                         <Loop><LoopStart Value="0"/><LoopEnd Value="4"/><StartRelative Value="0"/><LoopOn Value="false"/></Loop>
                         <WarpMarkers>
                           <WarpMarker Id="0" SecTime="0" BeatTime="0"/>
                           <WarpMarker Id="1" SecTime="1" BeatTime="2"/>
                         </WarpMarkers>
                         <SampleRef><FileRef><Path Value="%s"/></FileRef><DefaultDuration Value="44100"/><DefaultSampleRate Value="44100"/></SampleRef>
                         <PitchCoarse Value="2"/><PitchFine Value="50"/><SampleVolume Value="1"/>
                         <Fades><FadeInLength Value="0.25"/><FadeOutLength Value="0.5"/><CrossfadeInState Value="0"/></Fades>
                         <IsWarped Value="true"/><WarpMode Value="1"/>
                       </AudioClip>
                     </Events></ArrangerAutomation></Sample>
                   </MainSequencer>
                   <DeviceChain><Devices><Reverb Id="0"/><Eq8 Id="1"/></Devices></DeviceChain>
                 </DeviceChain>
                 <AutomationEnvelopes><Envelopes>
                   <AutomationEnvelope Id="0">
                     <EnvelopeTarget><PointeeId Value="20"/></EnvelopeTarget>
                     <Automation><Events><FloatEvent Time="0" Value="0.25"/><FloatEvent Time="4" Value="1"/></Events></Automation>
                   </AutomationEnvelope>
                 </Envelopes></AutomationEnvelopes>
               </AudioTrack>
             </Tracks>
             <MasterTrack><DeviceChain><Mixer><Tempo><Manual Value="96"/></Tempo></Mixer></DeviceChain></MasterTrack>
           </LiveSet>
         </Ableton>
         """.formatted(samplePath).strip();
   }

   private static File writeSample(final Path folder) throws IOException
   {
      // 44100 Hz, 16-bit, one channel, signed, little-endian, so each frame takes two bytes.
      final AudioFormat format = new AudioFormat(44100, 16, 1, true, false);
      // 44100 frames of two zero bytes each: one second of silence, matching the DefaultDuration
      // and DefaultSampleRate of 44100 in the template.
      final byte[] silence = new byte[44100 * 2];
      final File file = folder.resolve("beat.wav").toFile();
      AudioSystem.write(new AudioInputStream(new java.io.ByteArrayInputStream(silence), format, 44100),
         AudioFileFormat.Type.WAVE, file);
      return file;
   }

   /**
    * Writes the sample and the Set into the folder and imports the Set; gzip chooses between a
    * compressed and a plain file under the same .als name, and the first two tests use one each.
    */
   private static ProjectDocument importSet(final Path folder, final boolean gzip) throws IOException
   {
      final File sample = writeSample(folder);
      final File set = folder.resolve("song.als").toFile();
      // The absolute path goes into the XML so that the sample can be found wherever the importer
      // resolves paths from.
      final byte[] xml = liveSet(sample.getAbsolutePath()).getBytes(StandardCharsets.UTF_8);
      try (OutputStream out = gzip ? new GZIPOutputStream(Files.newOutputStream(set.toPath()))
         : Files.newOutputStream(set.toPath()))
      {
         out.write(xml);
      }
      return DocumentFiles.readProject(set);
   }

   @Test
   void aLiveSetIsImportedIntoTheDocument(@TempDir final Path folder) throws IOException
   {
      final ProjectDocument document = importSet(folder, true);
      final ApiProject project = new ApiProject(document);
      // 96 comes from the Tempo of the master track.
      assertEquals(96.0, project.getTempo());
      final List<Track> tracks = project.getRootTrackGroup().getTracks();
      assertEquals(1, tracks.size());
      final Track track = tracks.get(0);
      // The UserName Drums is expected over the EffectiveName 1-Audio.
      assertEquals("Drums", track.getName());
      // MonitoringEnum 2 is expected to read as OFF, and the routing target AudioIn/External/S0 as
      // a source named Input S0.
      assertEquals(MonitorMode.OFF, track.getMonitorMode());
      assertEquals("Input S0", track.sourceSelector().getSource().getName());
      assertEquals(0.5, track.getChain().getMixer().getVolume().getValue());
      assertEquals(-0.5, track.getChain().getMixer().getPan().getValue());
      // The Reverb and the Eq8 of the inner device chain.
      assertEquals(2, track.getChain().getDeviceChain().getDevices().size());
      // The two FloatEvents of the envelope aimed at id 20.
      assertEquals(2, track.getChain().getMixer().getVolume().getAutomation().getPoints().size());

      final AudioClip clip = (AudioClip) track.getClips().get(0);
      assertEquals("Loop", clip.getName());
      assertEquals(4.0, clip.getStart());
      // CurrentStart 4 and CurrentEnd 8 give a start of 4 and a duration of 8 - 4 = 4.
      assertEquals(4.0, clip.getDuration());
      assertEquals(0.25, clip.getFadeInTime());
      assertEquals(0.5, clip.getFadeOutTime());
      final AudioNote note = ((AudioNoteTimeline) clip.getContent().getEventTimeline()).getEvents().get(0);
      // PitchCoarse 2 plus PitchFine 50 cents gives 2.5 semitones.
      assertEquals(2.5, note.getTranspose().getValue(), 1e-9);
      // The sample lasts 44100 / 44100 = 1 second, and the warp marker at SecTime 1 sits at
      // BeatTime 2, so the note spans 2 beats.
      assertEquals(2.0, note.getDuration(), 1e-9);
      assertTrue(note.getWarpEvents().areWarpMarkersValid());
      assertEquals("beat.wav", note.getSample().getFile().getName());

      // Saving in the current format and reading it back checks that the name, the clip length and
      // the automation points survive the round trip.
      final File saved = folder.resolve("song." + ProjectFileFormat.getCurrent().getExtension()).toFile();
      com.drarovan.flt.document.file.ProjectWriter.getInstance().write(document, saved);
      final ApiProject reopened = new ApiProject(DocumentFiles.readProject(saved));
      final Track readBack = reopened.getRootTrackGroup().getTracks().get(0);
      assertEquals("Drums", readBack.getName());
      assertEquals(4.0, readBack.getClips().get(0).getDuration());
      assertEquals(2, readBack.getChain().getMixer().getVolume().getAutomation().getPoints().size());
   }

   @Test
   void aPlainXmlSetIsReadToo(@TempDir final Path folder) throws IOException
   {
      // The same Set without gzip; reading it still yields the one track.
      final ProjectDocument document = importSet(folder, false);
      assertEquals(1, new ApiProject(document).getRootTrackGroup().getTracks().size());
   }

   @Test
   void aQuarterTransientResolutionSlicesAtTheCoarsestGrid(@TempDir final Path folder) throws IOException
   {
      final File set = folder.resolve("quarter.als").toFile();
      // Adds a TransientResolution of 2 right after the warp mode and writes the Set as plain XML.
      Files.writeString(set.toPath(), liveSet(writeSample(folder).getAbsolutePath())
         .replace("<WarpMode Value=\"1\"/>", "<WarpMode Value=\"1\"/><TransientResolution Value=\"2\"/>"));
      final File saved = folder.resolve("quarter." + ProjectFileFormat.getCurrent().getExtension()).toFile();
      com.drarovan.flt.document.file.ProjectWriter.getInstance().write(DocumentFiles.readProject(set), saved);
      // The saved file is read as text, and value 2 must appear there as the transient_rate EIGHT.
      assertTrue(Files.readString(saved.toPath()).contains("\"transient_rate\": \"EIGHT\""));
   }

   @Test
   void aFileThatIsNeitherXmlNorGzipGivesTheImportersError(@TempDir final Path folder) throws IOException
   {
      final File set = folder.resolve("broken.als").toFile();
      Files.writeString(set.toPath(), "this is not a live set");
      final IOException error = assertThrows(IOException.class, () -> DocumentFiles.readProject(set));
      // Plain text that is neither XML nor gzip data must fail with the Live importer's own
      // message, unchanged.
      assertEquals("Can only open files saved in Live 8.1 or newer", error.getMessage());
   }

   @Test
   void aProjectIsExportedAsDawProject(@TempDir final Path folder) throws IOException
   {
      final ProjectDocument document = importSet(folder, true);
      final ApiProject project = new ApiProject(document);
      // The title is set before export so that metadata.xml can be checked.
      project.setMetadataText(ProjectMetadata.TITLE, "Song");
      final File out = folder.resolve("song.dawproject").toFile();
      DawProjectExporterDefinition.getInstance().exportProject(out, project);

      final Map<String, String> entries = new HashMap<>();
      // Collects each zip entry by name as UTF-8 text; readAll stops at the end of the current
      // entry, because a ZipInputStream reports end of stream there.
      try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(out.toPath())))
      {
         for (ZipEntry entry; (entry = zip.getNextEntry()) != null; )
            entries.put(entry.getName(), new String(readAll(zip), StandardCharsets.UTF_8));
      }
      assertTrue(entries.get("project.xml").contains("name=\"Drums\""));
      // The sample is expected to be copied into the archive under audio/ and referenced by that
      // relative path.
      assertTrue(entries.get("project.xml").contains("path=\"audio/beat.wav\""));
      assertTrue(entries.get("metadata.xml").contains("<Title>Song</Title>"));
      assertTrue(entries.containsKey("audio/beat.wav"));
      // Besides this export, the DAWproject type must be offered among the export file types.
      assertTrue(com.drarovan.flt.document.file.ProjectExchange.getExportFileTypes().stream()
         .anyMatch(type -> type.hasExtension("dawproject")));
   }

   private static byte[] readAll(final InputStream in) throws IOException
   {
      final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      in.transferTo(bytes);
      return bytes.toByteArray();
   }
}
