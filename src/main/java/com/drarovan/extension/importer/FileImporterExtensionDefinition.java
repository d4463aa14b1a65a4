package com.drarovan.extension.importer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Describes an extension that imports files of some kinds into projects (name, author, version, id, API version,
 * file extensions). Importers are registered with the program, which uses them for the files they read.
 */
public abstract class FileImporterExtensionDefinition
{
   private static final List<FileImporterExtensionDefinition> REGISTERED = new ArrayList<>();

   /** Registers an importer (one registered twice stays once). */
   public static synchronized void register(final FileImporterExtensionDefinition definition)
   {
      if (!REGISTERED.contains(definition))
         REGISTERED.add(definition);
   }

   public static synchronized List<FileImporterExtensionDefinition> getRegistered()
   {
      return Collections.unmodifiableList(new ArrayList<>(REGISTERED));
   }

   /** The registered importer that reads the file (by its extension); null when there is none. */
   public static synchronized FileImporterExtensionDefinition forFile(final File file)
   {
      for (final FileImporterExtensionDefinition definition : REGISTERED)
         if (definition.supports(file))
            return definition;
      return null;
   }

   /** Whether the importer reads files with the file's extension. */
   public boolean supports(final File file)
   {
      final String name = file.getName();
      final int dot = name.lastIndexOf('.');
      final String extension = dot < 0 ? "" : name.substring(dot + 1);
      for (final String supported : getSupportedFileExtensions())
         if (supported.equalsIgnoreCase(extension))
            return true;
      return false;
   }

   public abstract String getName();

   public abstract String getAuthor();

   public abstract String getVersion();

   public abstract UUID getId();

   public abstract int getRequiredAPIVersion();

   /** The extensions (without the dot) of the files read. */
   public abstract String[] getSupportedFileExtensions();

   @Override
   public String toString()
   {
      return getName() + " " + getVersion() + " (" + getAuthor() + ")";
   }
}
