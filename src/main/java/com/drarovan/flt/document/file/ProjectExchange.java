package com.drarovan.flt.document.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.drarovan.extension.exporter.FileExporterExtensionDefinition;
import com.drarovan.extension.exporter.ProjectFileExporter;
import com.drarovan.extension.importer.ClipFileImporter;
import com.drarovan.extension.importer.FileImporterExtensionDefinition;
import com.drarovan.extension.importer.ProjectFileImporter;
import com.drarovan.extensions.exporter.dawproject.DawProjectExporterDefinition;
import com.drarovan.flt.document.api.document.ApiProject;

import unnamed.AbletonLiveSetImporter;
import unnamed.FileAccess;
import unnamed.FileExporterAdapter;
import unnamed.FileMetadata;
import unnamed.ProjectDocument;

/**
 * The project importers and exporters of the program (Ableton Live Sets in, DAWproject out) and its clip importer
 * (audio files), registered with the extension registries: opening a file that a project importer reads makes a new,
 * unsaved project from it.
 */
public final class ProjectExchange
{
   static
   {
      FileImporterExtensionDefinition.register(AbletonLiveSetImporter.getInstance());
      FileImporterExtensionDefinition.register(AudioFileClipImporter.INSTANCE);
      FileExporterExtensionDefinition.register(DawProjectExporterDefinition.getInstance());
   }

   private ProjectExchange()
   {
   }

   /** The project importer that reads the file; null when none does. */
   public static ProjectFileImporter importerFor(final File file)
   {
      return FileImporterExtensionDefinition.forFile(file) instanceof ProjectFileImporter importer ? importer : null;
   }

   /** The clip importer that reads the file; null when none does. */
   public static ClipFileImporter clipImporterFor(final File file)
   {
      return FileImporterExtensionDefinition.forFile(file) instanceof ClipFileImporter importer ? importer : null;
   }

   public static boolean canImport(final File file)
   {
      return importerFor(file) != null;
   }

   /** The project exporter that writes files like this one (by its extension); null when none does. */
   public static ProjectFileExporter exporterFor(final File file)
   {
      final String name = file.getName();
      final int dot = name.lastIndexOf('.');
      return FileExporterExtensionDefinition.forExtension(dot < 0 ? "" : name.substring(dot + 1))
         instanceof ProjectFileExporter exporter ? exporter : null;
   }

   /** The kinds of file that projects may be exported to, for the filter of the export file dialog. */
   public static List<FileMetadata> getExportFileTypes()
   {
      final List<FileMetadata> types = new ArrayList<>();
      for (final FileExporterExtensionDefinition definition : FileExporterExtensionDefinition.getRegistered())
         if (definition instanceof ProjectFileExporter)
            types.add(new FileExporterAdapter(definition));
      return types;
   }

   /**
    * Imports the file into a new project, named after the file and not yet saved anywhere (it is not the file it
    * came from).
    */
   public static ProjectDocument importProject(final File file) throws IOException
   {
      final ProjectFileImporter importer = importerFor(file);
      if (importer == null)
         throw new IOException("No importer reads " + file);
      final ProjectDocument project = ProjectDocument.create(FileAccess.READ_WRITE,
         com.drarovan.base.io.FileNames.getDisplayName(file), null);
      final ApiProject api = new ApiProject(project);
      try
      {
         importer.importProject(file, api.getFactory(), api);
         api.commit("Import Project");
      }
      finally
      {
         api.dispose();
      }
      project.clearUndoHistory();
      return project;
   }
}
