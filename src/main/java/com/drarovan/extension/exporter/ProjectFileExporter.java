/*
 * Contract for writing a project to a file; getFileType returns null unless an implementation
 * overrides it.
 */
package com.drarovan.extension.exporter;

import com.drarovan.extension.api.project.Project;

import java.io.File;

import unnamed.FileMetadata;

public interface ProjectFileExporter
{
    void exportProject(File file, Project project);
    
    default FileMetadata getFileType()
    {
        return null;
    }
}
