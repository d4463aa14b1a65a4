package com.drarovan.flt.document.file;

import com.drarovan.base.json.parser.JSONParserException;
import com.drarovan.base.json.parser.JSONSemanticException;
import com.drarovan.base.json.parser.JsonAccessException;
import com.drarovan.base.json.parser.JsonFileReader;
import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonValue;
import com.drarovan.base.json.scanner.JSONScannerException;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import com.drarovan.flt.document.api.document.ApiProject;

import unnamed.FileAccess;
import unnamed.ProjectDocument;
import unnamed.ProjectFileFormat;

/** Reads project files (see {@link ProjectWriter}) and prepares the folders they go in. */
public final class DocumentFiles
{
   static final String FORMAT_NAME = "drarovan-studio-project";
   static final String KEY_FORMAT = "format";
   static final String KEY_VERSION = "version";
   static final String KEY_NAME = "name";
   static final String KEY_LABEL = "label";
   static final String KEY_PROPERTIES = "properties";

   private DocumentFiles()
   {
   }

   /** Makes the folder (and its parents) unless it exists; fails when it cannot. */
   public static void ensureDirectory(final File directory) throws IOException
   {
      if(directory == null || directory.isDirectory())
         return;
      if(!directory.mkdirs() && !directory.isDirectory())
         throw new IOException("Could not create the folder " + directory);
   }

   /** Reads a project file into a new, open project document that lives in that file, named after the file. */
   public static ProjectDocument readProject(final File file) throws IOException
   {
      return readProject(file, null);
   }

   /**
    * Reads a project file into a new, open project document; with a new name, the document is a new project of that
    * name with the file's content (a template's), living in no file, else it lives in that file, named after it. The
    * tracks stored in the file are made in the project model.
    */
   public static ProjectDocument readProject(final File file, final String newName) throws IOException
   {
      if(ProjectExchange.canImport(file))
         return ProjectExchange.importProject(file);
      final JsonObject json;
      try
      {
         json = JsonFileReader.read(file);
      }
      catch(JSONParserException | JSONScannerException | JSONSemanticException e)
      {
         throw new IOException("Not a project file: " + file + " (" + e.getMessage() + ")", e);
      }
      try
      {
         if(!FORMAT_NAME.equals(json.getOptionalString(KEY_FORMAT)))
            throw new IOException("Not a project file: " + file);
         final int version = json.getInt(KEY_VERSION);
         if(ProjectFileFormat.forVersion(version) == null)
            throw new IOException("The project " + file + " was written in format version " + version
               + ", which this version of the program cannot read");
         final String access = file.canWrite() ? "rw" : "r";
         final ProjectDocument project = newName != null ? ProjectDocument.create(FileAccess.READ_WRITE, newName, null)
            : ProjectDocument.create(access.equals("rw") ? FileAccess.READ_WRITE : FileAccess.READ_ONLY,
            com.drarovan.base.io.FileNames.getDisplayName(file), file.getPath());
         final JsonObject properties = ProjectUpgrades.upgrade(json.getOptionalObject(KEY_PROPERTIES), json);
         if(properties != null)
         {
            for(final Map.Entry<String, JsonValue> e : properties.entries())
               project.setProperty(e.getKey(), e.getValue().getValue());
            if(project.getProperty(ApiProject.TRACKS) != null)
            {
               final ApiProject tracks = new ApiProject(project);
               tracks.commit("Open Project");
               tracks.dispose();
            }
            project.clearUndoHistory();
            project.markSaved();
         }
         return project;
      }
      catch(JsonAccessException e)
      {
         throw new IOException("Damaged project file " + file + ": " + e.getMessage(), e);
      }
   }
}
