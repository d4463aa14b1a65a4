package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import unnamed.FileMetadata;

/** Reads the metadata of one kind of file. */
public interface FileMetadataReader
{
   /** The kind of file this reader reads. */
   FileMetadata getFileType();

   /** Whether the data is of the kind this reader reads (by its extension). */
   default boolean canRead(final DataStream data)
   {
      return getFileType().hasExtension(data.getFileType());
   }

   /** Reads the metadata; a file that is missing, cut short or of another format gives the exception. */
   Object read(DataStream data) throws CouldNotReadMetadataException;
}
