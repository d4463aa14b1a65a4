/*
 * Writes a project as a DAWproject file. export copies ten metadata text fields into a MetaData
 * record, asks the project for its DAWproject model, saves that model with the metadata to the
 * output file, then validates the model. The same options map goes to both the model export and
 * the save.
 */
package com.drarovan.extensions.exporter.dawproject;

import com.drarovan.dawproject.DawProject;
import com.drarovan.dawproject.MetaData;
import com.drarovan.extension.api.project.Project;
import com.drarovan.extension.api.project.ProjectMetadata;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DawProjectExporter
{
    public DawProjectExporter(File outputFile, Project project)
    {
        this.outputFile = outputFile;
        this.project = project;
    }
    
    public void export()
    {
        // Each field is read by its ProjectMetadata key; songwriter comes from WRITER.
        final MetaData metaData = new MetaData();
        metaData.artist = project.getMetadataText(ProjectMetadata.ARTIST);
        metaData.comment = project.getMetadataText(ProjectMetadata.COMMENT);
        metaData.copyright = project.getMetadataText(ProjectMetadata.COPYRIGHT);
        metaData.genre = project.getMetadataText(ProjectMetadata.GENRE);
        metaData.album = project.getMetadataText(ProjectMetadata.ALBUM);
        metaData.originalArtist = project.getMetadataText(ProjectMetadata.ORIGINAL_ARTIST);
        metaData.producer = project.getMetadataText(ProjectMetadata.PRODUCER);
        metaData.title = project.getMetadataText(ProjectMetadata.TITLE);
        metaData.songwriter = project.getMetadataText(ProjectMetadata.WRITER);
        metaData.year = project.getMetadataText(ProjectMetadata.YEAR);
        
        dawProject = project.exportDawProject(exportOptions);
        DawProject.save(dawProject, metaData, exportOptions, outputFile);
        DawProject.validate(dawProject);
    }
    
    private final File outputFile;
    private final Project project;
    
    private Map exportOptions = new HashMap();
    /**
     * Holds the model built by the most recent export call.
     */
    private com.drarovan.dawproject.Project dawProject;
}
