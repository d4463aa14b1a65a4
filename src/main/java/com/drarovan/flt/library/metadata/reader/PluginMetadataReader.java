/*
 * Asks the plug-in host to scan a plug-in file or bundle and wraps the plug-ins it finds in
 * PluginFileMetadata for this reader's file type. A directory holding at least one plug-in is
 * wrapped once more as PluginContainerMetadata.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.device.PluginHost;
import com.drarovan.flt.library.metadata.master.PluginContainerMetadata;
import com.drarovan.flt.library.metadata.master.PluginFileMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.FileMetadata;
import unnamed.PluginFileType;

/**
 * Reads the metadata of plug-in files of one kind: the plug-ins that the plug-in host finds in them. A bundle (a
 * folder) is a plug-in container.
 */
public final class PluginMetadataReader implements FileMetadataReader
{
   public PluginMetadataReader(final PluginFileType type)
   {
      this.type = type;
   }

   @Override
   public FileMetadata getFileType()
   {
      return type;
   }

   @Override
   public Object read(final DataStream data) throws CouldNotReadMetadataException
   {
      final File file = data.toFile();
      final List<PluginFileMetadata.Plugin> plugins;
      try
      {
         // An IOException from the scan is wrapped; runtime exceptions pass through unchanged.
         plugins = PluginHost.getInstance().scan(file);
      }
      catch(IOException e)
      {
         throw new CouldNotReadMetadataException("cannot scan the plug-in file " + file + ": " + e.getMessage(), e);
      }
      final PluginFileMetadata metadata = new PluginFileMetadata(file, type, plugins);
      // A plain file, or a folder in which no plug-in was found, yields the plain file metadata.
      return file.isDirectory() && !plugins.isEmpty() ? new PluginContainerMetadata(metadata) : metadata;
   }

   /**
    * Set by the constructor and returned as the file type, so the default canRead matches this
    * kind's extensions.
    */
   private final PluginFileType type;
}
