package com.drarovan.extension.exporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import unnamed.FileMetadata;

/**
 * Describes an extension that exports projects to files of some kinds (name, author, version, id, API version, file
 * extensions). Exporters are registered with the program, which offers them when the user exports a project.
 */
public abstract class FileExporterExtensionDefinition
{
   private static final List<FileExporterExtensionDefinition> REGISTERED = new ArrayList<>();

   /** Registers an exporter (one registered twice stays once). */
   public static synchronized void register(final FileExporterExtensionDefinition definition)
   {
      if (!REGISTERED.contains(definition))
         REGISTERED.add(definition);
   }

   public static synchronized List<FileExporterExtensionDefinition> getRegistered()
   {
      return Collections.unmodifiableList(new ArrayList<>(REGISTERED));
   }

   /** The registered exporter that writes files of the extension; null when there is none. */
   public static synchronized FileExporterExtensionDefinition forExtension(final String extension)
   {
      for (final FileExporterExtensionDefinition definition : REGISTERED)
         for (final String supported : definition.getSupportedFileExtensions())
            if (supported.equalsIgnoreCase(extension))
               return definition;
      return null;
   }

   public abstract String getName();

   public abstract String getAuthor();

   public abstract String getVersion();

   public abstract UUID getId();

   public abstract int getRequiredAPIVersion();

   /** The extensions (without the dot) of the files written. */
   public abstract String[] getSupportedFileExtensions();

   /** The kind of the files written; null when the exporter describes them by its extensions only. */
   public FileMetadata getFileType()
   {
      return null;
   }

   /** The MIME types of the files written: those of its file kind, none without one. */
   public String[] getMimeTypes()
   {
      final FileMetadata type = getFileType();
      return type == null ? new String[0] : type.getMimeTypes();
   }

   @Override
   public String toString()
   {
      return getName() + " " + getVersion() + " (" + getAuthor() + ")";
   }
}
