/*
 * Parses a Scala scale from the data's stream with ScalaScaleMetadata.parse and reports I/O
 * failures as CouldNotReadMetadataException. The nested file type supplies the "scl" extension,
 * which the default canRead matches against.
 */
package com.drarovan.flt.library.metadata.reader;

import java.io.IOException;
import java.io.InputStream;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.library.metadata.master.ScalaScaleMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import unnamed.FileMetadata;

/** Reads Scala scale files (.scl) into {@link ScalaScaleMetadata}. */
public final class ScalaScaleMetadataReader implements FileMetadataReader
{
   @Override
   public FileMetadata getFileType()
   {
      return ScalaScaleFileType.INSTANCE;
   }

   @Override
   public Object read(final DataStream data) throws CouldNotReadMetadataException
   {
      // try-with-resources closes the stream even when parsing throws.
      try (InputStream in = data.getStream())
      {
         return ScalaScaleMetadata.parse(in);
      }
      catch (final IOException e)
      {
         throw new CouldNotReadMetadataException("cannot read Scala scale " + data + ": " + e.getMessage(), e);
      }
   }

   /** The kind of file of Scala scales. */
   public static final class ScalaScaleFileType extends FileMetadata
   {
      /**
       * The private constructor makes this the only instance; both the reader's getFileType and
       * the MetadataReaders dependency list use it.
       */
      public static final ScalaScaleFileType INSTANCE = new ScalaScaleFileType();

      private ScalaScaleFileType()
      {
      }

      @Override
      public String[] getSupportedFileExtensions()
      {
         // Returns a new array on each call, so a caller that changes it cannot alter the list
         // other callers see.
         return new String[] { "scl" };
      }

      @Override
      public String[] getMimeTypes()
      {
         return new String[] { "text/x-scala-scale" };
      }

      @Override
      public String getName()
      {
         return "Scala scale";
      }
   }
}
