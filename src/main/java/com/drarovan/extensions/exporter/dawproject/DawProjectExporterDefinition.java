/*
 * Registers the DAWproject exporter as an extension. It reports a fixed name, author, version, id,
 * API version, file type and the dawproject extension. Each exportProject call hands the file and
 * project to a new DawProjectExporter. A single shared instance is available through getInstance.
 */
package com.drarovan.extensions.exporter.dawproject;

import com.drarovan.extension.api.project.Project;
import com.drarovan.extension.exporter.FileExporterExtensionDefinition;
import com.drarovan.extension.exporter.ProjectFileExporter;

import java.io.File;
import java.util.UUID;

import unnamed.FileMetadata;
import unnamed.FileTypes;

public class DawProjectExporterDefinition extends FileExporterExtensionDefinition implements ProjectFileExporter
{
    @Override
    public void exportProject(File file, Project project)
    {
        new DawProjectExporter(file, project).export();
    }
    
    @Override
    public String getName()
    {
        return "DAWproject exchange format";
    }
    
    @Override
    public String getAuthor()
    {
        return "Drarovan";
    }
    
    @Override
    public String getVersion()
    {
        return "1.0";
    }
    
    @Override
    public FileMetadata getFileType()
    {
        return FileTypes.dawProject();
    }
    
    @Override
    public UUID getId()
    {
        return uuid;
    }
    
    @Override
    public String[] getSupportedFileExtensions()
    {
        // Returns the static array itself, not a copy.
        return fileExtensions;
    }
    
    public static DawProjectExporterDefinition getInstance()
    {
        return INSTANCE;
    }
    
    @Override
    public int getRequiredAPIVersion()
    {
        return 11;
    }
    
    /**
     * The extension is given without a leading dot.
     */
    private static final String[] fileExtensions = new String[]{"dawproject"};
    /**
     * A fixed UUID keeps the same id for this extension across runs.
     */
    private static final UUID uuid = UUID.fromString("b4975d5a-b6e3-4837-81d0-5fb77b6a9548");
    private static final DawProjectExporterDefinition INSTANCE = new DawProjectExporterDefinition();
}
