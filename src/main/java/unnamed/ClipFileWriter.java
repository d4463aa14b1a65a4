package unnamed;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.io.FileNames;
import com.drarovan.flt.document.core.iface.DropRegion;
import com.drarovan.flt.document.core.iface.clipboard.ClipboardFileWriter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Writes clipboard content into a folder as clip files (see {@link ClipFileHeader}), a file each, named after what it
 * holds: the header names its kind ("sample" for audio, "note", a curve for automation), its {@code name} and the
 * beats it covers ({@code start}, {@code end}), an audio clip's header the path of its sample ({@code sample}); the
 * notes of note content follow the header, a line each: key, channel, start, duration, velocity. The listener hears
 * when the files are written, or why they could not be.
 */
public final class ClipFileWriter implements ClipboardFileWriter
{
   /** The extension of the files written. */
   public static final String EXTENSION = ArrangerClipFileType.instance().getSupportedFileExtensions()[0];

   @Override
   public void writeClip(final ClipItem clip, final File folder, final CompletionListener listener)
   {
      report(listener, () -> writeItem(clip, folder));
   }

   @Override
   public void writeClipAt(final AudioClipItem clip, final double start, final double end, final File folder,
      final CompletionListener listener)
   {
      report(listener, () -> writeClip(clip, start, end, folder));
   }

   @Override
   public void writeAudio(final ClipContent content, final File folder, final CompletionListener listener)
   {
      report(listener, () -> writeItem(content, folder));
   }

   @Override
   public void writeAudioAt(final DropRegion region, final double start, final double end, final File folder,
      final CompletionListener listener)
   {
      report(listener, () -> write(folder, "Audio", SampleClipMetadata.KIND, start, end, "", List.of()));
   }

   @Override
   public void writeNotes(final NoteContent content, final File folder, final CompletionListener listener)
   {
      report(listener, () -> writeItem(content, folder));
   }

   @Override
   public void writeAutomation(final AutomationContent content, final File folder, final CompletionListener listener)
   {
      report(listener, () -> writeItem(content, folder));
   }

   /** Writes a file for each item (a clip, or content of notes, automation or audio). */
   @Override
   public void writeMultiple(final Set items, final File folder, final PresetMode mode,
      final CompletionListener listener)
   {
      report(listener, () -> {
         for (final Object item : items)
            writeItem(item, folder);
      });
   }

   private static void writeItem(final Object item, final File folder) throws IOException
   {
      switch (item)
      {
         case final ClipItem clip ->
         {
            final ClipContent content = (ClipContent) clip.getClip();
            writeClip(clip, content.getStart(), content.getEnd(), folder);
         }
         case final NoteContent notes ->
         {
            final List<String> lines = new ArrayList<>();
            if (notes instanceof final MutableClip clip)
               for (final NoteData note : clip.getNotes())
                  lines.add(note.getKey() + " " + note.getChannel() + " " + note.getStart() + " " + note.getDuration()
                     + " " + note.getVelocity());
            write(folder, "Notes", NoteMetadata.KIND, notes.getStart(), notes.getEnd(), "", lines);
         }
         case final AutomationContent automation -> write(folder, "Automation", ParametricMetadata.CURVE_KIND,
            automation.getStart(), automation.getEnd(), "", List.of());
         default ->
         {
            final ClipContent audio = (ClipContent) item;
            write(folder, "Audio", SampleClipMetadata.KIND, audio.getStart(), audio.getEnd(), "", List.of());
         }
      }
   }

   private static void writeClip(final ClipItem clip, final double start, final double end, final File folder)
      throws IOException
   {
      final String path = clip.getClip() instanceof final ArrangerClip arranged ? arranged.getSamplePath() : null;
      final String sample = path != null ? "sample=" + path + "\n" : "";
      write(folder, clip.getName(), clip.isNoteClip() ? NoteMetadata.KIND : SampleClipMetadata.KIND, start, end,
         sample, List.of());
   }

   private static void write(final File folder, final String name, final String kind, final double start,
      final double end, final String properties, final List<String> lines) throws IOException
   {
      final String safeName = FileNames.toSafeName(name == null || name.isBlank() ? kind : name);
      File file = new File(folder, safeName + "." + EXTENSION);
      for (int i = 2; file.exists(); i++)
         file = new File(folder, safeName + " " + i + "." + EXTENSION);
      final StringBuilder text = new StringBuilder(ClipFileHeader.MAGIC + " " + kind + "\nname=" + safeName
         + "\nstart=" + start + "\nend=" + end + "\n" + properties + "\n");
      lines.forEach(line -> text.append(line).append('\n'));
      Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
   }

   private interface Writing
   {
      void run() throws IOException;
   }

   private static void report(final CompletionListener listener, final Writing writing)
   {
      try
      {
         writing.run();
      }
      catch (final IOException | RuntimeException e)
      {
         listener.onFailure(e);
         return;
      }
      listener.taskCompleted();
   }
}
