/*
 * Contract for reading a file into a project through a factory, which may throw IOException;
 * settings default to an empty list and file type to null unless overridden.
 */
package com.drarovan.extension.importer;

import com.drarovan.extension.api.project.Factory;
import com.drarovan.extension.api.project.Project;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import unnamed.FileMetadata;

public interface ProjectFileImporter
{
    void importProject(File file, Factory factory, Project project) throws IOException;
    
    default List getSettings()
    {
        return Collections.emptyList();
    }
    
    default FileMetadata getFileType()
    {
        return null;
    }
}
