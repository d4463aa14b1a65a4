package com.drarovan.extension.api.project.file;

import java.io.File;

/** A sample file that notes play. */
public interface SampleReference
{
   File getFile();

   /** The length of the sample in seconds; 0 when not known. */
   double getDuration();
}
