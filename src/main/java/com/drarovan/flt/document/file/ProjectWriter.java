package com.drarovan.flt.document.file;

import com.drarovan.base.json.parser.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import com.drarovan.flt.document.api.document.ApiProject;

import unnamed.EventSink;
import unnamed.ProjectFileFormat;

/**
 * Writes projects to project files (JSON: the format version, the project's name, an optional label and the
 * project's properties). The file is written whole to a temporary file first, then moved in place.
 */
public final class ProjectWriter
{
   private static final ProjectWriter instance = new ProjectWriter(null);

   private ProjectWriter(final String label)
   {
      this.label = label;
   }

   public static ProjectWriter getInstance()
   {
      return instance;
   }

   /** A writer that also writes the label (a snapshot's name, say); null for none. */
   public ProjectWriter withLabel(final String label)
   {
      return new ProjectWriter(label);
   }

   /** Writes the project to the file; the project keeps its own file and saved state. */
   public void write(final EventSink project, final File file) throws IOException
   {
      final JsonObject json = toJson(project);
      final File target = file.getAbsoluteFile();
      final File parent = target.getParentFile();
      DocumentFiles.ensureDirectory(parent);
      final File temp = new File(parent, target.getName() + ".part");
      Files.writeString(temp.toPath(), json.toString(2), StandardCharsets.UTF_8);
      Files.move(temp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
   }

   /** Saves the project to its file: written, then marked saved under that file. */
   public void save(final EventSink project, final File file) throws IOException
   {
      project.setSaving(true);
      try
      {
         write(project, file);
         project.setFile(file);
         project.markSaved();
      }
      finally
      {
         project.setSaving(false);
      }
   }

   JsonObject toJson(final EventSink project)
   {
      final JsonObject json = new JsonObject();
      json.put(DocumentFiles.KEY_FORMAT, DocumentFiles.FORMAT_NAME);
      json.put(DocumentFiles.KEY_VERSION, ProjectFileFormat.getCurrent().getVersion());
      json.put(DocumentFiles.KEY_NAME, project.getName());
      json.putOptional(DocumentFiles.KEY_LABEL, label);
      json.put(ProjectUpgrades.KEY_VERSION, ProjectUpgrades.getCurrentVersion());
      final JsonObject properties = new JsonObject();
      for(final Map.Entry<String, Object> e : project.getProperties().entrySet())
         properties.put(e.getKey(), e.getValue());
      // the tracks as the project model has them now, what was added or changed since the import or open among them
      if(project instanceof final com.drarovan.flt.document.core.master.EventSink model
         && model.getRootTrackGroup() != null)
         properties.put(ApiProject.TRACKS, new ApiProject(project).storedTracks());
      json.put(DocumentFiles.KEY_PROPERTIES, properties);
      return json;
   }

   private final String label;
}
