package com.drarovan.extension.importer;

import java.io.File;
import java.io.IOException;

import com.drarovan.extension.api.project.Factory;
import com.drarovan.extension.api.project.track.Track;

/** An importer of files that hold clips: it reads the clips of a file into a track. */
public interface ClipFileImporter
{
   /** Reads the clips into the track; the tempo (beats per minute) is the project's, to place them in beats. */
   void importClips(File file, Factory factory, Track track, double tempo) throws IOException;
}
