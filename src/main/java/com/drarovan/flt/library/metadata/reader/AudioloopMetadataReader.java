/*
 * Opens an audio loop's zip container once to parse its metainfo and slice XML and to note whether
 * a slicing entry exists, then closes it before reading the embedded audio file through the first
 * of the given audio readers that accepts it. The attributes, the audio's duration and the
 * optional slice list are then turned into tempo, time signature, beat count, slices and an
 * optional warp mapping, which AudioloopMetadata.create assembles. I/O errors, XML errors and
 * malformed numbers surface as CouldNotReadMetadataException.
 */
package com.drarovan.flt.library.metadata.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.library.metadata.master.AudioloopMetadata;
import com.drarovan.flt.library.metadata.master.AudioloopMetadataBase;
import com.drarovan.flt.library.metadata.master.MetadataObject;
import com.drarovan.flt.library.metadata.master.SliceList;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import unnamed.AudioloopFileMetadata;
import unnamed.FileMetadata;
import unnamed.MappingContext;
import unnamed.MultisampleLoader;
import unnamed.SliceMarker;

/**
 * Reads the metadata of an audio loop: a zip container (as {@code MultisampleWriter2} writes it) holding the loop's
 * audio file, "metainfo.xml" (a {@code MetaInformation} element of {@code Attribute id= value=} pairs: creator,
 * generator, category, description, keywords, the name of the audio file, tempo and time signature) and
 * "audioslices.xml" (the {@code AudioLoopSlice} elements with their source offset and length in frames, the loop's
 * length in quarter notes), and when the loop was sliced, "bitwigslices.xml" (its slicing and playback settings,
 * read by {@code MultisampleLoader}). The audio properties are those of the audio file, read by the audio readers.
 */
public final class AudioloopMetadataReader implements FileMetadataReader
{
   /**
    * Of these entries only metainfo.xml is required; the other two may be absent.
    */
   public static final String META_INFO_ENTRY = "metainfo.xml";
   public static final String SLICES_ENTRY = "audioslices.xml";
   public static final String SLICING_ENTRY = "bitwigslices.xml";

   /**
    * readAudio tries these in list order, so an earlier reader wins when several accept the same
    * audio entry.
    */
   private final List<FileMetadataReader> audioReaders;

   public AudioloopMetadataReader(final List<FileMetadataReader> audioReaders)
   {
      // List.copyOf makes an unmodifiable copy and throws NullPointerException on a null list or
      // element, so later changes to the caller's list have no effect here.
      this.audioReaders = List.copyOf(audioReaders);
   }

   @Override
   public FileMetadata getFileType()
   {
      return AudioloopFileMetadata.getInstance();
   }

   @Override
   public Object read(final DataStream data) throws CouldNotReadMetadataException
   {
      // ZipFile opens the underlying file, which cannot address a zip nested inside another
      // archive, so archive entries are rejected up front.
      if (data.isEntry())
         throw new CouldNotReadMetadataException("an audio loop cannot lie inside another container: " + data);
      final Map<String, String> attributes;
      final Element slicesRoot;
      final boolean hasSlicing;
      // The zip is closed when this block ends, so everything needed later is copied out first;
      // the audio is reopened through its own DataStream.
      try (ZipFile zip = new ZipFile(data.getFile()))
      {
         final Document metaInfo = readXml(zip, META_INFO_ENTRY, data);
         if (metaInfo == null)
            throw new CouldNotReadMetadataException("audio loop without " + META_INFO_ENTRY + ": " + data);
         attributes = readAttributes(metaInfo.getDocumentElement());
         final Document slices = readXml(zip, SLICES_ENTRY, data);
         // A missing audioslices.xml leaves slicesRoot null, which later means no slice list and a
         // quarter count computed from the duration.
         slicesRoot = slices == null ? null : slices.getDocumentElement();
         // Only presence is checked here; MultisampleLoader parses the entry after the zip is
         // closed.
         hasSlicing = zip.getEntry(SLICING_ENTRY) != null;
      }
      catch (final IOException e)
      {
         throw new CouldNotReadMetadataException("cannot read audio loop " + data + ": " + e.getMessage(), e);
      }

      // The default together with isEmpty rejects both a missing attribute and one whose value is
      // empty.
      final String audioName = attributes.getOrDefault("AudioLoop:AudioFile", "");
      if (audioName.isEmpty())
         throw new CouldNotReadMetadataException("audio loop names no audio file: " + data);
      final DataStream audio = new DataStream(data.getFile(), audioName);
      // Throws if no audio reader both accepts the entry and returns a MetadataObject.
      final MetadataObject source = readAudio(audio, data);

      // A missing tempo gives 0.0, which makes the duration-based quarter count below zero.
      final double tempo = parseDouble(attributes.get("Media:Tempo"), 0.0, data);
      // Missing signature parts default to 4/4; the int cast truncates fractions and saturates
      // values beyond the int range.
      final int numerator = (int) parseDouble(attributes.get("Media:TimeSignatureNumerator"), 4, data);
      final int denominator = (int) parseDouble(attributes.get("Media:TimeSignatureDenominator"), 4, data);
      final SliceList sliceList = slicesRoot == null ? null : readSlices(slicesRoot, data);
      // ppqLength wins when present; otherwise duration times tempo over 60, e.g. a duration of
      // 8.0 at tempo 120 gives 16.0 quarters.
      final double quarters = slicesRoot == null || slicesRoot.getAttribute("ppqLength").isEmpty()
         ? source.getDuration() * tempo / 60.0
         : parseDouble(slicesRoot.getAttribute("ppqLength"), 0.0, data);
      // Converts quarters into beats of the denominator and rounds: 16 quarters give 16 beats in
      // x/4 and 32 in x/8, and 6 quarters in 6/8 give 12.
      final int beats = (int) Math.round(quarters * denominator / 4.0);
      final MappingContext warp;
      try
      {
         // Loaded from the whole container file; any IOException or runtime exception becomes
         // CouldNotReadMetadataException.
         warp = hasSlicing ? MultisampleLoader.load(data.getFile()) : null;
      }
      catch (final IOException | RuntimeException e)
      {
         throw new CouldNotReadMetadataException("invalid " + SLICING_ENTRY + " in audio loop " + data, e);
      }
      try
      {
         final AudioloopMetadata metadata = AudioloopMetadata.create(data, audioName, source,
            attributes.get("Document:Category"), attributes.get("Document:Creator"),
            attributes.get("Document:Genre"), attributes.get("Document:Instrument"),
            attributes.get("Document:Keywords"), tempo, beats,
            AudioloopMetadataBase.packSignature(numerator, denominator), sliceList, warp);
         // Absent generator and description become empty strings, unlike category, creator and the
         // others, which reach create as null.
         metadata.setGenerator(attributes.getOrDefault("Document:Generator", ""));
         metadata.setDescription(attributes.getOrDefault("Document:Description", ""));
         return metadata;
      }
      catch (final IOException e)
      {
         throw new CouldNotReadMetadataException("cannot read audio loop " + data + ": " + e.getMessage(), e);
      }
   }

   private MetadataObject readAudio(final DataStream audio, final DataStream loop) throws CouldNotReadMetadataException
   {
      // A reader that accepts the data but returns something other than a MetadataObject is
      // skipped; an exception from a reader ends the search.
      for (final FileMetadataReader reader : audioReaders)
      {
         if (reader.canRead(audio))
         {
            final Object result = reader.read(audio);
            if (result instanceof MetadataObject metadata)
               return metadata;
         }
      }
      throw new CouldNotReadMetadataException("no reader for the audio file " + audio.getEntryName() + " of audio loop "
         + loop);
   }

   private static Document readXml(final ZipFile zip, final String name, final DataStream data)
      throws IOException, CouldNotReadMetadataException
   {
      // Returns null for an absent entry so that the caller decides whether it is required.
      final ZipEntry entry = zip.getEntry(name);
      if (entry == null)
         return null;
      final byte[] bytes = zip.getInputStream(entry).readAllBytes();
      try
      {
         final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         // A document with a DOCTYPE declaration fails with SAXException and so ends as
         // CouldNotReadMetadataException.
         factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
         factory.setExpandEntityReferences(false);
         return factory.newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
      }
      catch (final ParserConfigurationException | SAXException e)
      {
         throw new CouldNotReadMetadataException("invalid " + name + " in audio loop " + data, e);
      }
   }

   private static Map<String, String> readAttributes(final Element root)
   {
      final Map<String, String> result = new HashMap<>();
      // getElementsByTagName matches Attribute elements at any depth below the root, in document
      // order.
      final NodeList list = root.getElementsByTagName("Attribute");
      for (int i = 0; i < list.getLength(); ++i)
      {
         final Element attribute = (Element) list.item(i);
         // A missing id or value reads as an empty string under DOM rules, and a repeated id keeps
         // the value of its last occurrence.
         result.put(attribute.getAttribute("id"), attribute.getAttribute("value"));
      }
      return result;
   }

   private static SliceList readSlices(final Element root, final DataStream data) throws CouldNotReadMetadataException
   {
      final List<SliceMarker> markers = new ArrayList<>();
      // Zero AudioLoopSlice elements give an empty SliceList, while a missing entry gives null.
      final NodeList list = root.getElementsByTagName("AudioLoopSlice");
      for (int i = 0; i < list.getLength(); ++i)
      {
         final Element slice = (Element) list.item(i);
         // A missing offset or length counts as 0, and fractions are truncated toward zero.
         final long offset = (long) parseDouble(slice.getAttribute("sourceOffset"), 0, data);
         final long length = (long) parseDouble(slice.getAttribute("sourceLength"), 0, data);
         if (offset < 0 || length < 0)
            throw new CouldNotReadMetadataException("negative slice in audio loop " + data);
         // Each marker runs from offset to offset plus length, e.g. sourceOffset 1000 and
         // sourceLength 500 give 1000 to 1500.
         markers.add(SliceMarker.ofPart(offset, offset + length));
      }
      return new SliceList(markers);
   }

   private static double parseDouble(final String text, final double fallback, final DataStream data)
      throws CouldNotReadMetadataException
   {
      if (text == null || text.isBlank())
         return fallback;
      try
      {
         final double value = Double.parseDouble(text.trim());
         // Double.parseDouble accepts "NaN" and "Infinity", so they are rejected here and reported
         // like any other malformed number.
         if (Double.isNaN(value) || Double.isInfinite(value))
            throw new NumberFormatException(text);
         return value;
      }
      catch (final NumberFormatException e)
      {
         throw new CouldNotReadMetadataException("invalid number \"" + text + "\" in audio loop " + data, e);
      }
   }
}
