package com.drarovan.flt.document.file;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

import com.drarovan.base.io.FileNames;
import com.drarovan.extension.api.project.Factory;
import com.drarovan.extension.api.project.file.SampleReference;
import com.drarovan.extension.api.project.timeline.AudioClip;
import com.drarovan.extension.api.project.timeline.AudioNoteTimeline;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.importer.ClipFileImporter;
import com.drarovan.extension.importer.FileImporterExtensionDefinition;
import com.drarovan.samplefile.NativeAudioDecoderMethod;

/**
 * Reads an audio file that the program decodes (WAV, AIFF, AU) as one audio clip over the file's length, at the start
 * of the track, named after the file: its one audio note plays the file.
 */
final class AudioFileClipImporter extends FileImporterExtensionDefinition implements ClipFileImporter
{
   static final AudioFileClipImporter INSTANCE = new AudioFileClipImporter();
   private static final UUID ID = UUID.fromString("0b1f6c52-8e0d-4c4e-9a57-3d2f1e6a9c41");

   private AudioFileClipImporter()
   {
   }

   @Override
   public void importClips(final File file, final Factory factory, final Track track, final double tempo)
      throws IOException
   {
      final SampleReference sample = factory.createSampleReference(file);
      if(sample.getDuration() <= 0)
         throw new IOException("Not an audio file that the program decodes: " + file.getName());
      final double beats = sample.getDuration() * tempo / 60.0;
      final AudioClip clip = factory.createAudioClip(0, beats);
      clip.setName(FileNames.getDisplayName(file));
      ((AudioNoteTimeline) clip.getContent().getEventTimeline()).addEvent(factory.createAudioNote(0, beats, sample));
      track.addClip(clip);
   }

   @Override
   public boolean supports(final File file)
   {
      return NativeAudioDecoderMethod.forFileName(file.getName()) != null;
   }

   @Override
   public String getName()
   {
      return "Audio file";
   }

   @Override
   public String getAuthor()
   {
      return "Drarovan";
   }

   @Override
   public String getVersion()
   {
      return "1.0";
   }

   @Override
   public UUID getId()
   {
      return ID;
   }

   @Override
   public int getRequiredAPIVersion()
   {
      return 11;
   }

   @Override
   public String[] getSupportedFileExtensions()
   {
      return Arrays.stream(NativeAudioDecoderMethod.values()).map(NativeAudioDecoderMethod::getExtension)
         .toArray(String[]::new);
   }
}
