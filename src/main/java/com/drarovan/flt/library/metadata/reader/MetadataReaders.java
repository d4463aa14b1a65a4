package com.drarovan.flt.library.metadata.reader;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import unnamed.AIFFFileMetadata;
import unnamed.AudioloopFileMetadata;
import unnamed.Checks;
import unnamed.DeviceReferenceBase;
import unnamed.FileMetadata;
import unnamed.PluginFileType;

/**
 * The library's metadata readers: reads the metadata of a file (or of an entry of a container file) with the reader
 * for its kind, and keeps what was read until the file changes. Three cached groups: the primary reader for audio
 * files (AIFF, AAC), the secondary for audio loops and the tertiary for the other kinds (Scala scales);
 * {@code refresh()} on each drops what it keeps, so the next browse reads each file again.
 */
public final class MetadataReaders
{
   private static final AiffMetadataReader AIFF = new AiffMetadataReader();
   private static final AacMetadataReader AAC = new AacMetadataReader();

   private static final CachingMetadataReader PRIMARY =
      new CachingMetadataReader("audio metadata reader", List.of(AIFF, AAC));
   private static final CachingMetadataReader SECONDARY =
      new CachingMetadataReader("audio loop metadata reader", List.of(new AudioloopMetadataReader(List.of(AIFF, AAC))));
   private static final CachingMetadataReader TERTIARY =
      new CachingMetadataReader("scale metadata reader", List.of(new ScalaScaleMetadataReader()));
   private static final CachingMetadataReader PLUGINS = new CachingMetadataReader("plug-in metadata reader",
      PluginFileType.all().stream().map(type -> (FileMetadataReader) new PluginMetadataReader(type)).toList());

   /** The kinds of file whose metadata the readers read (the metadata types depend on them). */
   public static final List<FileMetadata> collectDependencies = List.of(AIFFFileMetadata.getInstance(),
      DeviceReferenceBase.getInstance(), AudioloopFileMetadata.getInstance(),
      ScalaScaleMetadataReader.ScalaScaleFileType.INSTANCE);

   private static final MetadataReaders INSTANCE = new MetadataReaders();

   private MetadataReaders()
   {
   }

   public static MetadataReaders getInstance()
   {
      return INSTANCE;
   }

   public static MetadataReaders getDefault()
   {
      return INSTANCE;
   }

   public static CachingMetadataReader getPrimaryReader()
   {
      return PRIMARY;
   }

   public static CachingMetadataReader getSecondaryReader()
   {
      return SECONDARY;
   }

   public static CachingMetadataReader getTertiaryReader()
   {
      return TERTIARY;
   }

   /** Drops what every reader keeps. */
   public static void refreshAll()
   {
      PRIMARY.refresh();
      SECONDARY.refresh();
      TERTIARY.refresh();
      PLUGINS.refresh();
   }

   /** The metadata of the file (an {@code AIFFMetadata}, {@code AacMetadata}, {@code AudioloopMetadata}, ...). */
   public <T> T read(final File file) throws CouldNotReadMetadataException
   {
      assert Checks.check(file != null);
      return read(new DataStream(file));
   }

   /** The metadata of the file at the path. */
   public <T> T read(final String path) throws CouldNotReadMetadataException
   {
      assert Checks.check(path != null);
      return read(new File(path));
   }

   public <T> T read(final Path path) throws CouldNotReadMetadataException
   {
      return read(path.toFile());
   }

   /** The metadata of the file or archive entry at the location. */
   public <T> T read(final com.drarovan.base.io.FileLocation location) throws CouldNotReadMetadataException
   {
      return read(location.toDataStream());
   }

   /** The metadata of the data (a file, or an entry of a container file). */
   @SuppressWarnings("unchecked")
   public <T> T read(final DataStream data) throws CouldNotReadMetadataException
   {
      final CachingMetadataReader reader = findReader(data);
      if (reader == null)
         throw new CouldNotReadMetadataException("no metadata reader for files of type \"" + data.getFileType()
            + "\": " + data);
      try
      {
         return (T) reader.read(data);
      }
      catch (final RuntimeException e)
      {
         throw new CouldNotReadMetadataException("cannot read the metadata of " + data + ": " + e, e);
      }
   }

   private static CachingMetadataReader findReader(final DataStream data)
   {
      for (final CachingMetadataReader reader : List.of(PRIMARY, SECONDARY, TERTIARY, PLUGINS))
         if (reader.canRead(data))
            return reader;
      return null;
   }
}
