package com.drarovan.flt.document.file;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;
import java.util.stream.Stream;

import com.drarovan.base.io.DataStream;
import com.drarovan.base.io.FileNames;
import com.drarovan.extension.api.project.Factory;
import com.drarovan.extension.api.project.file.SampleReference;
import com.drarovan.extension.api.project.timeline.AudioClip;
import com.drarovan.extension.api.project.timeline.AudioNoteTimeline;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.importer.ClipFileImporter;
import com.drarovan.extension.importer.FileImporterExtensionDefinition;
import com.drarovan.flt.document.core.iface.clipboard.clip.ClipContent;
import com.drarovan.flt.document.core.iface.clipboard.clip.DescribedClip;
import com.drarovan.flt.document.core.iface.clipboard.clip.FileMetadata;
import com.drarovan.samplefile.NativeAudioDecoderMethod;

import unnamed.ClipFileWriter;
import unnamed.SampleClipMetadata;

/**
 * Reads an audio file that the program decodes (WAV, AIFF, AU) as one audio clip over the file's length, at the start
 * of the track, named after the file: its one audio note plays the file. A clip file of a sample (as the clipboard
 * writes it, see {@link ClipFileWriter}) is read as the audio clip it describes: its name, its place ({@code start},
 * {@code end}) and the file its note plays ({@code sample}).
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
      if(isClipFile(file))
      {
         final ClipContent content = ClipContent.read(new DataStream(file));
         final FileMetadata header = content instanceof final DescribedClip described
            && SampleClipMetadata.KIND.equals(described.getKind()) ? described.getHeader() : null;
         if(header == null || header.getProperty("sample") == null)
            throw new IOException("No audio clip in " + file.getName());
         try
         {
            final double start = Double.parseDouble(header.getProperty("start"));
            addClip(factory, track, header.getProperty("name"), start,
               Double.parseDouble(header.getProperty("end")) - start,
               factory.createSampleReference(new File(header.getProperty("sample"))));
         }
         catch(final NullPointerException | NumberFormatException e)
         {
            throw new IOException("An audio clip without its place in " + file.getName(), e);
         }
         return;
      }
      final SampleReference sample = factory.createSampleReference(file);
      if(sample.getDuration() <= 0)
         throw new IOException("Not an audio file that the program decodes: " + file.getName());
      addClip(factory, track, FileNames.getDisplayName(file), 0, sample.getDuration() * tempo / 60.0, sample);
   }

   /** Adds an audio clip to the track whose one audio note plays the sample over the clip's length. */
   private static void addClip(final Factory factory, final Track track, final String name, final double start,
      final double beats, final SampleReference sample)
   {
      final AudioClip clip = factory.createAudioClip(start, beats);
      clip.setName(name);
      ((AudioNoteTimeline) clip.getContent().getEventTimeline()).addEvent(factory.createAudioNote(0, beats, sample));
      track.addClip(clip);
   }

   private static boolean isClipFile(final File file)
   {
      return file.getName().endsWith("." + ClipFileWriter.EXTENSION);
   }

   @Override
   public boolean supports(final File file)
   {
      return NativeAudioDecoderMethod.forFileName(file.getName()) != null || isClipFile(file);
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
      return Stream.concat(Arrays.stream(NativeAudioDecoderMethod.values()).map(NativeAudioDecoderMethod::getExtension),
         Stream.of(ClipFileWriter.EXTENSION)).toArray(String[]::new);
   }
}
