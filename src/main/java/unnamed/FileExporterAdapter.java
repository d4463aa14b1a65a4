/*
 * Presents a FileExporterExtensionDefinition as FileMetadata. Extensions, MIME types and the name
 * are read from the definition on every call, so the adapter holds nothing else.
 */
package unnamed;

import com.drarovan.extension.exporter.FileExporterExtensionDefinition;

public class FileExporterAdapter extends FileMetadata
{
   private final FileExporterExtensionDefinition definition;

   public FileExporterAdapter(FileExporterExtensionDefinition definition)
   {
      // There is no null check here; a null definition fails with NullPointerException at the
      // first getter call.
      this.definition = definition;
   }

   @Override
   public String[] getSupportedFileExtensions()
   {
      return definition.getSupportedFileExtensions();
   }

   @Override
   public String[] getMimeTypes()
   {
      return definition.getMimeTypes();
   }

   @Override
   public String getName()
   {
      return definition.getName();
   }

}
