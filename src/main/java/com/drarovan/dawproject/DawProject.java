/*
 * Writes a DAWproject archive to disk. save streams two in-memory XML documents into a zip,
 * metadata first and then the project, and then copies each embedded file in as its own entry. The
 * toXml methods build a DOM through the small helpers child, text and parameter, format every
 * number through number, and turn the tree into indented UTF-8 bytes in serialize. validate is
 * separate and stops at the first problem; save does not call it, so callers that want the checks
 * run it first.
 */
package com.drarovan.dawproject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes DAWproject files: a zip archive holding project.xml (the {@link Project}), metadata.xml (the
 * {@link MetaData}) and the embedded files (each under the path the map gives it).
 */
public final class DawProject
{
   public static final String PROJECT_FILE = "project.xml";
   public static final String METADATA_FILE = "metadata.xml";

   private DawProject()
   {
   }

   /**
    * Writes the archive.
    *
    * @param embeddedFiles the files to put in the archive (File to its path there)
    * @throws UncheckedIOException when a file cannot be read or the archive cannot be written
    */
   public static void save(final Project project, final MetaData metaData, final Map embeddedFiles, final File file)
   {
      // Resources close in reverse order, so the zip stream writes its central directory before
      // the file stream closes.
      try (OutputStream out = Files.newOutputStream(file.toPath()); ZipOutputStream zip = new ZipOutputStream(out))
      {
         // Both documents are built fully in memory before being written. An IllegalStateException
         // from building them is not an IOException, so it passes through the catch below
         // unchanged.
         putEntry(zip, METADATA_FILE, toXml(metaData));
         putEntry(zip, PROJECT_FILE, toXml(project));
         // Each key must be a File and each value a String path; any other type fails with
         // ClassCastException at the casts. The map's iteration order decides the order of the
         // entries.
         for (final Object entry : embeddedFiles.entrySet())
         {
            final Map.Entry<?, ?> embedded = (Map.Entry<?, ?>) entry;
            final File source = (File) embedded.getKey();
            // A repeated path, or one equal to project.xml or metadata.xml, makes putNextEntry
            // throw a ZipException, which reaches the caller as UncheckedIOException.
            zip.putNextEntry(new ZipEntry((String) embedded.getValue()));
            // A source file that cannot be read, for example a missing one, throws an IOException
            // here, which is wrapped the same way.
            Files.copy(source.toPath(), zip);
            zip.closeEntry();
         }
      }
      catch (final IOException e)
      {
         throw new UncheckedIOException("Could not write " + file + ": " + e.getMessage(), e);
      }
   }

   /**
    * Checks that the project is complete: a version, a positive tempo and time signature, tracks with unique ids and
    * names, clips of positive length whose audio has a file and warps that go forward.
    *
    * @throws IllegalStateException naming the first problem found
    */
   public static void validate(final Project project)
   {
      // Checks run in a fixed order and the first one that fails throws, so later problems go
      // unreported until it is corrected.
      check(project.version != null && !project.version.isEmpty(), "the project has no version");
      // isFinite rejects infinity. A tempo of 0 gives "Invalid DAWproject: the tempo 0.0 is not
      // positive".
      check(project.tempo > 0 && Double.isFinite(project.tempo), "the tempo " + project.tempo + " is not positive");
      check(project.numerator > 0 && project.denominator > 0, "the time signature is not positive");
      final Set<String> ids = new HashSet<>();
      for (final Project.Track track : project.structure)
      {
         // HashSet.add returns false for a repeat, so a second track with id "t1" fails here. A
         // null id stops before add. Only ids must be unique; the name is only required to be
         // non-null.
         check(track.id != null && ids.add(track.id), "track id " + track.id + " is missing or not unique");
         check(track.name != null, "track " + track.id + " has no name");
         for (final Project.Clip clip : track.clips)
         {
            check(clip.duration > 0 && Double.isFinite(clip.duration),
               "a clip of track " + track.name + " has no positive length");
            if (clip.audio != null)
            {
               check(clip.audio.path != null && !clip.audio.path.isEmpty(),
                  "a clip of track " + track.name + " has audio without a file");
               // Starting both bounds at negative infinity lets the first warp pass with any
               // finite pair. Each later warp must then be strictly greater in both beat and
               // seconds. Warps (0,0),(4,2) pass; (0,0),(4,0) fail because the seconds do not
               // grow. Each warp array is read as {beat, seconds}.
               double beat = Double.NEGATIVE_INFINITY;
               double seconds = Double.NEGATIVE_INFINITY;
               for (final double[] warp : clip.audio.warps)
               {
                  check(warp[0] > beat && warp[1] > seconds,
                     "the warps of a clip of track " + track.name + " do not go forward");
                  beat = warp[0];
                  seconds = warp[1];
               }
            }
         }
      }
   }

   /**
    * Every validation problem becomes an IllegalStateException with the same prefix.
    */
   private static void check(final boolean condition, final String problem)
   {
      if (!condition)
         throw new IllegalStateException("Invalid DAWproject: " + problem);
   }

   // XML

   static byte[] toXml(final MetaData metaData)
   {
      // Elements come out in this fixed order, and text drops each field that is absent.
      final Document document = newDocument();
      final Element root = document.createElement("MetaData");
      document.appendChild(root);
      text(document, root, "Title", metaData.title);
      text(document, root, "Artist", metaData.artist);
      text(document, root, "Album", metaData.album);
      text(document, root, "OriginalArtist", metaData.originalArtist);
      text(document, root, "Songwriter", metaData.songwriter);
      text(document, root, "Producer", metaData.producer);
      text(document, root, "Year", metaData.year);
      text(document, root, "Genre", metaData.genre);
      text(document, root, "Copyright", metaData.copyright);
      text(document, root, "Comment", metaData.comment);
      return serialize(document);
   }

   private static void text(final Document document, final Element parent, final String name, final String value)
   {
      // A null or empty value produces no element at all rather than an empty one.
      if (value == null || value.isEmpty())
         return;
      final Element element = document.createElement(name);
      element.setTextContent(value);
      parent.appendChild(element);
   }

   static byte[] toXml(final Project project)
   {
      final Document document = newDocument();
      final Element root = document.createElement("Project");
      root.setAttribute("version", project.version);
      document.appendChild(root);
      // Application is written only when a name is set; a missing application version becomes an
      // empty attribute.
      if (project.applicationName != null)
      {
         final Element application = child(document, root, "Application");
         application.setAttribute("name", project.applicationName);
         application.setAttribute("version", project.applicationVersion == null ? "" : project.applicationVersion);
      }
      final Element transport = child(document, root, "Transport");
      final Element tempo = child(document, transport, "Tempo");
      tempo.setAttribute("unit", "bpm");
      // number writes 120.0 as "120" and 92.5 as "92.5".
      tempo.setAttribute("value", number(project.tempo));
      final Element signature = child(document, transport, "TimeSignature");
      signature.setAttribute("numerator", Integer.toString(project.numerator));
      signature.setAttribute("denominator", Integer.toString(project.denominator));

      // Both containers exist before the loop. Each track then adds a Track under Structure and
      // its own Lanes under Arrangement.
      final Element structure = child(document, root, "Structure");
      final Element arrangement = child(document, root, "Arrangement");
      final Element lanes = child(document, arrangement, "Lanes");
      lanes.setAttribute("timeUnit", "beats");
      for (final Project.Track track : project.structure)
      {
         final Element trackElement = child(document, structure, "Track");
         trackElement.setAttribute("id", track.id);
         trackElement.setAttribute("name", track.name);
         trackElement.setAttribute("contentType", track.contentType);
         trackElement.setAttribute("loaded", "true");
         final Element channel = child(document, trackElement, "Channel");
         channel.setAttribute("role", "regular");
         // Every channel is written as a regular stereo channel, whatever the track holds.
         channel.setAttribute("audioChannels", "2");
         channel.setAttribute("solo", Boolean.toString(track.solo));
         if (!track.devices.isEmpty())
         {
            final Element devices = child(document, channel, "Devices");
            for (final String name : track.devices)
               child(document, devices, "Device").setAttribute("deviceName", name);
         }
         child(document, channel, "Mute").setAttribute("value", Boolean.toString(track.mute));
         // Pan uses a 0 to 1 normalized range and volume a 0 to 2 linear range; the values are
         // written as given, without clamping.
         parameter(child(document, channel, "Pan"), track.pan, 0, 1, "normalized");
         parameter(child(document, channel, "Volume"), track.volume, 0, 2, "linear");

         final Element trackLanes = child(document, lanes, "Lanes");
         // The lane points back to its track only through the id, which is why validate requires
         // ids to be unique.
         trackLanes.setAttribute("track", track.id);
         final Element clips = child(document, trackLanes, "Clips");
         for (final Project.Clip clip : track.clips)
            writeClip(document, clips, clip);
      }
      return serialize(document);
   }

   private static void writeClip(final Document document, final Element clips, final Project.Clip clip)
   {
      final Element element = child(document, clips, "Clip");
      if (clip.name != null)
         element.setAttribute("name", clip.name);
      element.setAttribute("time", number(clip.time));
      element.setAttribute("duration", number(clip.duration));
      element.setAttribute("playStart", number(clip.playStart));
      // A loop is written only when both bounds are set; a single bound is dropped.
      if (clip.loopStart != null && clip.loopEnd != null)
      {
         element.setAttribute("loopStart", number(clip.loopStart));
         element.setAttribute("loopEnd", number(clip.loopEnd));
      }
      element.setAttribute("fadeTimeUnit", "beats");
      element.setAttribute("fadeInTime", number(clip.fadeInTime));
      element.setAttribute("fadeOutTime", number(clip.fadeOutTime));
      // A clip without audio carries only its timing and fade attributes.
      if (clip.audio == null)
         return;
      // Audio is nested one level deeper: the outer Clip holds a Clips element with one inner
      // Clip. That inner Clip holds the Warps element with the Audio file and the Warp points.
      final Element inner = child(document, element, "Clips");
      final Element audioClip = child(document, inner, "Clip");
      audioClip.setAttribute("time", number(clip.audioTime));
      // The inner clip's length is the beat of the last warp, or the outer duration when there are
      // no warps. Warps (0,0),(8,4) give a duration of "8".
      final double length = clip.audio.warps.isEmpty() ? clip.duration
         : clip.audio.warps.get(clip.audio.warps.size() - 1)[0];
      audioClip.setAttribute("duration", number(length));
      final Element warps = child(document, audioClip, "Warps");
      warps.setAttribute("timeUnit", "beats");
      warps.setAttribute("contentTimeUnit", "seconds");
      final Element audio = child(document, warps, "Audio");
      audio.setAttribute("duration", number(clip.audio.duration));
      if (clip.audio.algorithm != null)
         audio.setAttribute("algorithm", clip.audio.algorithm);
      child(document, audio, "File").setAttribute("path", clip.audio.path);
      // Warp points follow the Audio element in list order, with time in beats and contentTime in
      // seconds, as the Warps element declares.
      for (final double[] warp : clip.audio.warps)
      {
         final Element point = child(document, warps, "Warp");
         point.setAttribute("time", number(warp[0]));
         point.setAttribute("contentTime", number(warp[1]));
      }
   }

   private static void parameter(final Element element, final double value, final double min, final double max,
                                 final String unit)
   {
      element.setAttribute("value", number(value));
      element.setAttribute("min", number(min));
      element.setAttribute("max", number(max));
      element.setAttribute("unit", unit);
   }

   private static Element child(final Document document, final Element parent, final String name)
   {
      final Element element = document.createElement(name);
      parent.appendChild(element);
      return element;
   }

   private static String number(final double value)
   {
      // Whole values below 1e15 print without a fraction, so 4.0 gives "4" and -0.0 gives "0". The
      // bound keeps the long cast exact. Larger values, NaN and infinity use Double.toString, so
      // 1e15 gives "1.0E15".
      return value == Math.rint(value) && Math.abs(value) < 1e15 ? Long.toString((long) value) : Double.toString(value);
   }

   private static Document newDocument()
   {
      try
      {
         // A fresh factory and builder are made for each document.
         return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      }
      catch (final ParserConfigurationException e)
      {
         throw new IllegalStateException(e);
      }
   }

   private static byte[] serialize(final Document document)
   {
      try
      {
         // A transformer with no stylesheet copies the DOM as it is. A new one is made for each
         // call, so no transformer state is shared between documents.
         final Transformer transformer = TransformerFactory.newInstance().newTransformer();
         transformer.setOutputProperty(OutputKeys.INDENT, "yes");
         transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
         final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
         transformer.transform(new DOMSource(document), new StreamResult(bytes));
         return bytes.toByteArray();
      }
      catch (final TransformerException e)
      {
         throw new IllegalStateException(e);
      }
   }

   /**
    * The whole byte array goes into one entry, which is closed before the next one starts.
    */
   private static void putEntry(final ZipOutputStream zip, final String name, final byte[] content) throws IOException
   {
      zip.putNextEntry(new ZipEntry(name));
      zip.write(content);
      zip.closeEntry();
   }
}
